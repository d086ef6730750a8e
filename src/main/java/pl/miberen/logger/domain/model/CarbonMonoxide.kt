/*
 * An integer carbon monoxide reading with the type fixed to CARBON_MONOXIDE.
 */
package pl.miberen.logger.domain.model

class CarbonMonoxide(
    override val value: Int,
    override val status: Status,
    override val accuracy: Accuracy,
    override val isValid: Boolean
) : Measurement<Int>(Type.CARBON_MONOXIDE) {
    override val doubleValue = value.toDouble()
    /**
     * Prints the bare number, so 12 gives "12".
     */
    override fun format() = value.toString()
}

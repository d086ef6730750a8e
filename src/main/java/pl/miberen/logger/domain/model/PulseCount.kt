/*
 * Holds an Int count as a PULSE_COUNT measurement; format prints the integer as is, and
 * doubleValue widens it to Double.
 */
package pl.miberen.logger.domain.model

class PulseCount(
    override val value: Int, override val status: Status, override val accuracy: Accuracy,
    override val isValid: Boolean
) : Measurement<Int>(Type.PULSE_COUNT) {

    override fun format(): String {
        return value.toString()
    }

    override val doubleValue: Double
        get() = value.toDouble()
}

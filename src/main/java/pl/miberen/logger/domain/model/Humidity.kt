/*
 * Wraps one integer humidity reading. doubleValue widens it to Double, and format prints the plain
 * integer.
 */
package pl.miberen.logger.domain.model

class Humidity(
    override val value: Int,
    override val status: Status,
    override val accuracy: Accuracy,
    override val isValid: Boolean,
) : Measurement<Int>(Type.HUMIDITY) {

    override val doubleValue: Double = value.toDouble()

    override fun format(): String = value.toString()
}

/*
 * Holds an integer differential-pressure reading tagged with its measurement type.
 */
package pl.miberen.logger.domain.model

class DifferentialPressure(
    override val value: Int,
    override val status: Measurement.Status,
    override val accuracy: Accuracy,
    override val isValid: Boolean,
) : Measurement<Int>(Measurement.Type.DIFFERENTIAL_PRESSURE) {
    /**
     * Both the double value and the formatted text are derived from the integer value.
     */
    override val doubleValue = value.toDouble()
    override fun format() = value.toString()
}

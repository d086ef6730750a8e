/*
 * Holds an integer watt-hour electricity reading tagged with its measurement type.
 */
package pl.miberen.logger.domain.model

class ElectricityUsageInWattHours(
    override val value: Int,
    override val status: Measurement.Status,
    override val accuracy: Accuracy,
    override val isValid: Boolean,
) : Measurement<Int>(Measurement.Type.ELECTRICITY_USAGE_IN_WATT_HOURS) {
    /**
     * The double value and formatted text come straight from the integer, so no unit is shown.
     */
    override val doubleValue = value.toDouble()
    override fun format() = value.toString()
}

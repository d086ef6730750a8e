/*
 * Defines the sealed base for sensor readings: each subclass fixes its Type and supplies a value,
 * status, accuracy, text form and Double form.
 */
package pl.miberen.logger.domain.model

sealed class Measurement<T>(val type: Type) {

    enum class Status {
        VALID, ERROR, NO_SENSOR, INCOMPLETE
    }

    enum class Type {
        TEMPERATURE, HUMIDITY, PRESSURE, DIFFERENTIAL_PRESSURE, ALARM, LEAKAGE, INTERNAL_AIR_QUALITY, PULSE_COUNT,
        ELECTRICITY_USAGE_IN_WATT_HOURS, WATER_USAGE, ELECTRICITY_USAGE_IN_WATTS, SOIL_WATER_TENSION,
        CARBON_MONOXIDE, NITROGEN_DIOXIDE, HYDROGEN_SULFIDE, AMBIENT_LIGHT, PM1, PM2_5, PM10
    }

    /**
     * True for any accuracy other than NOT_CALIBRATED.
     */
    val isCalibrationOk: Boolean get() = accuracy != Accuracy.NOT_CALIBRATED

    abstract val value: T
    abstract val status: Status
    abstract val accuracy: Accuracy
    abstract fun format(): String
    abstract val doubleValue: Double
    abstract val isValid: Boolean
}

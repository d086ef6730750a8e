/*
 * A sensor calibration record typed by its parameters, so data with specific parameters also
 * counts as CalibrationData of the base interface.
 */
package pl.miberen.logger.domain.model

sealed class CalibrationData<out CP : CalibrationParameters>(
    open val measurementType: Measurement.Type,
    open val sensorType: SensorType,
    open val lastCalibrationStatus: LastCalibrationStatus?,
    open val calibrationParameters: CP,
    open val sensorId: String
) {
    /**
     * A null lastCalibrationStatus is separate from NOT_CALIBRATED.
     */
    enum class LastCalibrationStatus {
        NOT_CALIBRATED, CALIBRATION_OK, CALIBRATION_FAILED
    }
}

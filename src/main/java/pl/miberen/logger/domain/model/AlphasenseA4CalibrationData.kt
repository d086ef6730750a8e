/*
 * Holds calibration data for an A4 sensor, with the parameter type fixed to
 * AlphasenseA4CalibrationParameters.
 */
package pl.miberen.logger.domain.model

/**
 * Each property is overridden and also passed to CalibrationData, so both the data-class equals,
 * hashCode and copy and the base class see the same values. lastCalibrationStatus may be null.
 */
data class AlphasenseA4CalibrationData(
    override val measurementType: Measurement.Type,
    override val sensorType: SensorType,
    override val lastCalibrationStatus: CalibrationData.LastCalibrationStatus?,
    override val calibrationParameters: AlphasenseA4CalibrationParameters,
    override val sensorId: String,
) : CalibrationData<AlphasenseA4CalibrationParameters>(
    measurementType = measurementType,
    sensorType = sensorType,
    lastCalibrationStatus = lastCalibrationStatus,
    calibrationParameters = calibrationParameters,
    sensorId = sensorId,
)

/*
 * Describes an A4 calibration procedure as a sensor type plus parameters that select either
 * electronic or sensitivity calibration.
 */
package pl.miberen.logger.domain.model

data class AlphasenseA4CalibrationProcedure(
    override val sensorType: SensorType,
    override val calibrationProcedureParameters: AlphasenseA4CalibrationProcedureParameters,
) : CalibrationProcedure<AlphasenseA4CalibrationProcedureParameters>(
    sensorType = sensorType,
    calibrationProcedureParameters = calibrationProcedureParameters,
)

/*
 * Pairs a sensor type with procedure parameters, and covariant CPP lets it widen to the base
 * interface.
 */
package pl.miberen.logger.domain.model

sealed class CalibrationProcedure<out CPP : CalibrationProcedureParameters>(
    open val sensorType: SensorType,
    open val calibrationProcedureParameters: CPP
)

/*
 * Picks an A4 calibration mode: electronic, which carries no data, or sensitivity, which carries
 * one parameter.
 */
package pl.miberen.logger.domain.model

sealed class AlphasenseA4CalibrationProcedureParameters : CalibrationProcedureParameters {
    /**
     * This is a singleton because the electronic mode holds no values.
     */
    object Electronic : AlphasenseA4CalibrationProcedureParameters()
    data class SensorSensitivity(
        val parameter: Double,
    ) : AlphasenseA4CalibrationProcedureParameters()
}

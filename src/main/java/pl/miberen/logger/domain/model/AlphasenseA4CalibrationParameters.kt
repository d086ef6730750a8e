/*
 * Stores an A4 sensor's working and auxiliary electrode zero currents and its sensitivity, and any
 * of them may be null.
 */
package pl.miberen.logger.domain.model

data class AlphasenseA4CalibrationParameters(
    val workingElectrodeSensorZeroCurrent: Int?,
    val auxiliaryElectrodeSensorZeroCurrent: Int?,
    val sensorSensitivity: Int?,
) : CalibrationParameters

/*
 * Converts Alphasense A4 calibration data, calibration status, parameters and procedures between
 * the SDK calibration types and the logger's domain model. The public map overloads dispatch on
 * the concrete type with when and hand the nested values to the private overloads, which Kotlin
 * picks by argument type. Sensor and measurement types go through SensorMapper. Reading from the
 * SDK is partial and returns null for unsupported data, while writing to the SDK must cover every
 * domain subtype.
 */
package pl.miberen.logger.device.service

import pl.miberen.logger.domain.model.AlphasenseA4CalibrationData
import pl.miberen.logger.domain.model.AlphasenseA4CalibrationProcedure
import pl.miberen.logger.domain.model.AlphasenseA4CalibrationProcedureParameters
import pl.miberen.sdk.api.connection.calibration.AlphasenseA4CalibrationParameters
import pl.miberen.sdk.api.connection.calibration.CalibrationData
import pl.miberen.sdk.api.connection.calibration.CalibrationParameters
import pl.miberen.sdk.api.connection.calibration.CalibrationProcedure

internal object CalibrationDataMapper {

    /**
     * A null last status stays null instead of being mapped. The measurement type is copied here,
     * but the reverse overload passes only sensor type, status, parameters and id to the SDK
     * factory.
     */
    private fun mapAlphaSense(
        model: pl.miberen.sdk.api.connection.calibration.AlphasenseA4CalibrationData,
    ) = AlphasenseA4CalibrationData(
        measurementType = SensorMapper.map(model.measurementType),
        sensorType = SensorMapper.map(model.sensorType),
        lastCalibrationStatus = model.lastCalibrationStatus?.let { map(it) },
        calibrationParameters = map(model.calibrationParameters),
        sensorId = model.sensorId,
    )

    /**
     * Any SDK calibration data other than Alphasense A4 yields null, so callers must handle
     * sensors this mapper does not support.
     */
    fun map(
        model: CalibrationData<CalibrationParameters>,
    ): pl.miberen.logger.domain.model.CalibrationData<*>? {
        return when (model) {
            is pl.miberen.sdk.api.connection.calibration.AlphasenseA4CalibrationData -> mapAlphaSense(model)
            else -> null
        }
    }

    /**
     * The when has no else, so as an expression it must cover every domain CalibrationData
     * subtype. Adding a subtype stops compilation here until a branch is added.
     */
    fun map(
        model: pl.miberen.logger.domain.model.CalibrationData<*>,
    ): CalibrationData<*> =
        when (model) {
            is AlphasenseA4CalibrationData -> pl.miberen.sdk.api.connection.calibration.AlphasenseA4CalibrationData.of(
                SensorMapper.map(model.sensorType),
                model.lastCalibrationStatus?.let { map(it) },
                map(model.calibrationParameters),
                model.sensorId,
            )
        }

    /**
     * This is a one-to-one copy of the enum constants. There is no else branch, so a new SDK
     * constant breaks compilation instead of being mapped silently.
     */
    private fun map(
        lastCalibrationStatus: CalibrationData.LastCalibrationStatus,
    ): pl.miberen.logger.domain.model.CalibrationData.LastCalibrationStatus =
        when (lastCalibrationStatus) {
            CalibrationData.LastCalibrationStatus.NOT_CALIBRATED -> pl.miberen.logger.domain.model.CalibrationData.LastCalibrationStatus.NOT_CALIBRATED
            CalibrationData.LastCalibrationStatus.CALIBRATION_OK -> pl.miberen.logger.domain.model.CalibrationData.LastCalibrationStatus.CALIBRATION_OK
            CalibrationData.LastCalibrationStatus.CALIBRATION_FAILED -> pl.miberen.logger.domain.model.CalibrationData.LastCalibrationStatus.CALIBRATION_FAILED
        }

    /**
     * This mirrors the SDK-to-domain status mapping constant for constant, so a status survives a
     * round trip unchanged.
     */
    private fun map(
        lastCalibrationStatus: pl.miberen.logger.domain.model.CalibrationData.LastCalibrationStatus,
    ): CalibrationData.LastCalibrationStatus =
        when (lastCalibrationStatus) {
            pl.miberen.logger.domain.model.CalibrationData.LastCalibrationStatus.NOT_CALIBRATED -> CalibrationData.LastCalibrationStatus.NOT_CALIBRATED
            pl.miberen.logger.domain.model.CalibrationData.LastCalibrationStatus.CALIBRATION_OK -> CalibrationData.LastCalibrationStatus.CALIBRATION_OK
            pl.miberen.logger.domain.model.CalibrationData.LastCalibrationStatus.CALIBRATION_FAILED -> CalibrationData.LastCalibrationStatus.CALIBRATION_FAILED
        }

    /**
     * The three calibration values are copied as they are, with no unit conversion.
     */
    private fun map(
        parameters: AlphasenseA4CalibrationParameters,
    ) = pl.miberen.logger.domain.model.AlphasenseA4CalibrationParameters(
        workingElectrodeSensorZeroCurrent = parameters.workingElectrodeSensorZeroCurrent,
        auxiliaryElectrodeSensorZeroCurrent = parameters.auxiliaryElectrodeSensorZeroCurrent,
        sensorSensitivity = parameters.sensorSensitivity,
    )

    /**
     * The arguments are positional and must follow the SDK constructor order: working electrode
     * zero current, auxiliary electrode zero current, then sensitivity.
     */
    private fun map(
        parameters: pl.miberen.logger.domain.model.AlphasenseA4CalibrationParameters,
    ) = AlphasenseA4CalibrationParameters(
        parameters.workingElectrodeSensorZeroCurrent,
        parameters.auxiliaryElectrodeSensorZeroCurrent,
        parameters.sensorSensitivity,
    )

    /**
     * Only the domain-to-SDK direction exists for procedures.
     */
    fun map(
        calibrationProcedure: pl.miberen.logger.domain.model.CalibrationProcedure<*>,
    ): CalibrationProcedure<*> =
        when (calibrationProcedure) {
            is AlphasenseA4CalibrationProcedure -> {
                // Electronic is matched by equality, not with is, because it carries no data.
                // SensorSensitivity forwards its parameter to the SDK factory.
                val parameter = when (val procedureParameters = calibrationProcedure.calibrationProcedureParameters) {
                    AlphasenseA4CalibrationProcedureParameters.Electronic -> pl.miberen.sdk.api.connection.calibration.AlphasenseA4CalibrationProcedureParameters.ELECTRONIC
                    is AlphasenseA4CalibrationProcedureParameters.SensorSensitivity -> pl.miberen.sdk.api.connection.calibration.AlphasenseA4CalibrationProcedureParameters.ofSensorSensitivityType(
                        procedureParameters.parameter,
                    )
                }
                // The procedure is built from the sensor type, mapped through SensorMapper, and
                // the parameter chosen above.
                pl.miberen.sdk.api.connection.calibration.AlphasenseA4CalibrationProcedure.of(
                    SensorMapper.map(calibrationProcedure.sensorType),
                    parameter,
                )
            }
        }
}

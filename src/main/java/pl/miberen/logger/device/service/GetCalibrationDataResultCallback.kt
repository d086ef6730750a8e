/*
 * Maps SDK calibration data to a domain CalibrationData and reports the outcome through exactly
 * one of two lambdas.
 */
package pl.miberen.logger.device.service

import pl.miberen.logger.domain.model.CalibrationData
import pl.miberen.sdk.api.connection.OnConnectionResultCallback
import pl.miberen.sdk.api.connection.calibration.CalibrationParameters
import pl.miberen.sdk.api.connection.calibration.CalibrationData as SdkCalibrationData

internal class GetCalibrationDataResultCallback(
    private val onSuccess: (CalibrationData<*>) -> Unit,
    private val onError: (Throwable) -> Unit,
) : OnConnectionResultCallback<SdkCalibrationData<CalibrationParameters>> {

    override fun onResult(it: SdkCalibrationData<CalibrationParameters>) {
        // CalibrationDataMapper returns null for an unsupported data type, which becomes an
        // IllegalStateException sent to onError; since onSuccess returns Unit, the elvis branch
        // runs only on that null, so both lambdas never fire for one result.
        CalibrationDataMapper.map(it)?.let(onSuccess)
            ?: run { onError(IllegalStateException("Calibration data type not supported")) }
    }
}

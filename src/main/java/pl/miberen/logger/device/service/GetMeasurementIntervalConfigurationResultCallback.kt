/*
 * Adapts the SDK's Int result callback to a plain (Int) -> Unit lambda for the measurement
 * interval, without range checks or unit conversion.
 */
package pl.miberen.logger.device.service

import pl.miberen.sdk.api.connection.OnConnectionResultCallback

internal class GetMeasurementIntervalConfigurationResultCallback(private val onSuccess: (Int) -> Unit) :
    OnConnectionResultCallback<Int> {

    /**
     * Passes the measurement interval through unchanged.
     */
    override fun onResult(it: Int) = onSuccess(it)
}

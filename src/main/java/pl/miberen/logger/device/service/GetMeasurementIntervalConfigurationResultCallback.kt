package pl.miberen.logger.device.service

import pl.miberen.sdk.api.connection.OnConnectionResultCallback

internal class GetMeasurementIntervalConfigurationResultCallback<RESULT>(private val onSuccess: (Int) -> Unit) :
    OnConnectionResultCallback<Int> {

    /**
     * Passes the measurement interval through unchanged; the type parameter is unused.
     */
    override fun onResult(it: Int) = onSuccess(it)
}

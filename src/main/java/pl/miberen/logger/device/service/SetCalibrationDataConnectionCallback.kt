/*
 * Adapts a no-argument lambda to the SDK completion callback, running it whenever onComplete is
 * called.
 */
package pl.miberen.logger.device.service

import pl.miberen.sdk.api.connection.OnConnectionCompleteCallback

internal class SetCalibrationDataConnectionCallback(
    private val onSuccess: () -> Unit,
) : OnConnectionCompleteCallback {
    override fun onComplete() {
        onSuccess()
    }
}

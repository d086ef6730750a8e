/*
 * Turns a no-argument lambda into the SDK completion callback; onComplete only invokes that
 * lambda.
 */
package pl.miberen.logger.device.service

import pl.miberen.sdk.api.connection.OnConnectionCompleteCallback

internal class SetAPNConnectionCallback(
    private val onSuccess: () -> Unit,
) : OnConnectionCompleteCallback {
    override fun onComplete() {
        onSuccess()
    }
}

/*
 * Adapts a no-argument lambda to the SDK completion callback, so each onComplete call runs that
 * lambda.
 */
package pl.miberen.logger.device.service

import pl.miberen.sdk.api.connection.OnConnectionCompleteCallback

internal class SetGatewayServerConfigurationConnectionCallback(
    private val onSuccess: () -> Unit,
) : OnConnectionCompleteCallback {
    override fun onComplete() {
        onSuccess()
    }
}

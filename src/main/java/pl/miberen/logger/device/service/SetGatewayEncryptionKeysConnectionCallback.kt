/*
 * Turns a no-argument lambda into the SDK completion callback; each onComplete call simply runs
 * that lambda.
 */
package pl.miberen.logger.device.service

import pl.miberen.sdk.api.connection.OnConnectionCompleteCallback

internal class SetGatewayEncryptionKeysConnectionCallback(
    private val onSuccess: () -> Unit,
) : OnConnectionCompleteCallback {
    override fun onComplete() {
        onSuccess()
    }
}

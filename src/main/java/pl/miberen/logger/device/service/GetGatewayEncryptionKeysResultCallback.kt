/*
 * Forwards the SDK's list of encryption key strings to the success lambda with no mapping or
 * filtering.
 */
package pl.miberen.logger.device.service

import pl.miberen.sdk.api.connection.OnConnectionResultCallback

internal class GetGatewayEncryptionKeysResultCallback(private val onSuccess: (List<String>) -> Unit) :
    OnConnectionResultCallback<List<String>> {

    override fun onResult(it: List<String>) = onSuccess(it)
}

package pl.miberen.logger.device.service

import pl.miberen.sdk.api.connection.OnConnectionResultCallback

/**
 * Bridges the SDK's String result callback to a Kotlin lambda.
 */
internal class TokenConnectionCallback(
    private val onSuccess: (String) -> Unit,
) : OnConnectionResultCallback<String> {
    override fun onResult(result: String) {
        onSuccess(result)
    }
}

package pl.miberen.logger.device.service

import pl.miberen.sdk.api.connection.OnConnectionResultCallback

/**
 * Bridges the SDK's String result callback to a Kotlin lambda; the RESULT type parameter is never
 * used.
 */
internal class TokenConnectionCallback<RESULT>(
    private val onSuccess: (String) -> Unit,
) : OnConnectionResultCallback<String> {
    override fun onResult(result: String) {
        onSuccess(result)
    }
}

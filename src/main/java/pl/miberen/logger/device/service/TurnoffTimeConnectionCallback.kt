package pl.miberen.logger.device.service

import pl.miberen.sdk.api.connection.OnConnectionResultCallback

/**
 * Forwards the Int result from the SDK unchanged.
 */
internal class TurnoffTimeConnectionCallback(
    private val onSuccess: (Int) -> Unit,
) : OnConnectionResultCallback<Int> {
    override fun onResult(result: Int) {
        onSuccess(result)
    }
}

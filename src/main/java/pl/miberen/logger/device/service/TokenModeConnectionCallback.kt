package pl.miberen.logger.device.service

import pl.miberen.sdk.api.connection.OnConnectionResultCallback
import pl.miberen.sdk.api.connection.nbiot.UUIDConfiguration

/**
 * Adapts the SDK UUID configuration result into the app's TokenMode before handing it on.
 */
internal class TokenModeConnectionCallback<RESULT>(
    private val onSuccess: (TokenMode?) -> Unit,
) : OnConnectionResultCallback<UUIDConfiguration> {
    override fun onResult(result: UUIDConfiguration) {
        // The mapper's result is passed as nullable, so onSuccess must accept null.
        onSuccess(TokenModeMapper.map(result))
    }
}

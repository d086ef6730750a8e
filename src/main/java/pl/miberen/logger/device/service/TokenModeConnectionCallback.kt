/*
 * Converts the SDK's UUIDConfiguration result into the domain TokenMode with TokenModeMapper, then
 * hands that mapped value to the onSuccess lambda.
 */
package pl.miberen.logger.device.service

import pl.miberen.logger.domain.model.TokenMode
import pl.miberen.sdk.api.connection.OnConnectionResultCallback
import pl.miberen.sdk.api.connection.nbiot.UUIDConfiguration

internal class TokenModeConnectionCallback(
    private val onSuccess: (TokenMode) -> Unit,
) : OnConnectionResultCallback<UUIDConfiguration> {
    override fun onResult(result: UUIDConfiguration) {
        onSuccess(TokenModeMapper.map(result))
    }
}

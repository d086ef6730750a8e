/*
 * Receives the SDK gateway ServerConfiguration, converts it with GatewayMapper into the domain
 * GatewayServerConfiguration and passes the result to the success lambda, with no error path.
 */
package pl.miberen.logger.device.service

import pl.miberen.logger.domain.model.GatewayServerConfiguration
import pl.miberen.sdk.api.connection.OnConnectionResultCallback
import pl.miberen.sdk.api.connection.gateway.ServerConfiguration as SdkServerConfiguration

internal class GetGatewayServerConfigurationResultCallback(
    private val onSuccess: (GatewayServerConfiguration) -> Unit
) : OnConnectionResultCallback<SdkServerConfiguration> {

    override fun onResult(it: SdkServerConfiguration) = onSuccess(GatewayMapper.map(it))
}

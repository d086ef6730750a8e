/*
 * Receives the SDK gateway NetworkConfiguration, converts it with GatewayMapper into the domain
 * GatewayNetworkConfiguration and passes the result to the success lambda, with no error path.
 */
package pl.miberen.logger.device.service

import pl.miberen.logger.domain.model.GatewayNetworkConfiguration
import pl.miberen.sdk.api.connection.OnConnectionResultCallback
import pl.miberen.sdk.api.connection.gateway.NetworkConfiguration as SdkNetworkConfiguration

internal class GetGatewayNetworkConfigurationResultCallback(
    private val onSuccess: (GatewayNetworkConfiguration) -> Unit
) : OnConnectionResultCallback<SdkNetworkConfiguration> {

    override fun onResult(it: SdkNetworkConfiguration) = onSuccess(GatewayMapper.map(it))
}

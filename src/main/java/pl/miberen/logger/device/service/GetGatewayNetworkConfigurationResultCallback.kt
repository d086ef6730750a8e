package pl.miberen.logger.device.service

import pl.miberen.sdk.api.connection.gateway.NetworkConfiguration
import pl.miberen.sdk.api.connection.OnConnectionResultCallback
import pl.miberen.sdk.api.connection.gateway.NetworkConfiguration as SdkNetworkConfiguration

internal class GetGatewayNetworkConfigurationResultCallback<RESULT>(
    private val onSuccess: (NetworkConfiguration) -> Unit
) : OnConnectionResultCallback<SdkNetworkConfiguration> {

    /**
     * The SDK network configuration is mapped through GatewayMapper before delivery, despite the
     * shared type name.
     */
    override fun onResult(it: SdkNetworkConfiguration) = onSuccess(GatewayMapper.map(it))
}

package pl.miberen.logger.ui.gateway.configuration.dialogs.dhcp

import pl.miberen.logger.domain.model.GatewayNetworkConfiguration

/**
 * Told when the user cancels, and of the configuration the gateway took on success.
 */
interface EnableDhcpListener {
    fun onDhcpEnableFailure()
    fun onNetworkConfigurationChanged(newConfiguration: GatewayNetworkConfiguration)
}

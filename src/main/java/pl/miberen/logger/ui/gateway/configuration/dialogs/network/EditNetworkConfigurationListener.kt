/*
 * Reports the dialog's outcome: the new configuration when it changed, or that it did not.
 */
package pl.miberen.logger.ui.gateway.configuration.dialogs.network

import pl.miberen.logger.domain.model.GatewayNetworkConfiguration

interface EditNetworkConfigurationListener {

    fun onNetworkConfigurationChanged(newConfiguration: GatewayNetworkConfiguration)

    fun onNetworkConfigurationNotChanged()
}

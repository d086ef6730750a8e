/*
 * Pairs a view told of DHCP success, failure or a rejected password with a presenter that enables
 * DHCP and saves or removes gateway passwords per serial.
 */
package pl.miberen.logger.ui.gateway.configuration.dialogs.dhcp

import pl.miberen.logger.domain.model.GatewayNetworkConfiguration

interface EnableDhcpContract {
    interface View {
        fun onEnableDhcpSuccess()
        fun onEnableDhcpError()
        fun onInvalidPassword()
    }

    interface Presenter {
        fun enableDhcp(serial: String, currentConfiguration: GatewayNetworkConfiguration)
        fun onCancel()
        fun saveGatewayPassword(serial: String, password: String)
        fun removeGatewayPassword(serial: String)
    }
}

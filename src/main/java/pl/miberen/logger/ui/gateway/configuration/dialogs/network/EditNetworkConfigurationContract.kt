/*
 * Declares the two sides of the gateway network-edit dialog. The presenter takes change requests
 * and gateway-password saves and removals for a serial, and the view gets success, failure and
 * invalid-password outcomes.
 */
package pl.miberen.logger.ui.gateway.configuration.dialogs.network

import pl.miberen.logger.domain.model.GatewayNetworkConfiguration

interface EditNetworkConfigurationContract {

    interface View {

        fun onNetworkConfigurationChanged()

        fun onNetworkConfigurationChangeFailure()

        fun onInvalidPassword()
    }

    interface Presenter {

        fun changeNetworkConfiguration(serial: String, newConfiguration: GatewayNetworkConfiguration)

        fun removeGatewayPassword(serial: String)

        fun onCancel()

        fun saveGatewayPassword(serial: String, password: String)
    }
}

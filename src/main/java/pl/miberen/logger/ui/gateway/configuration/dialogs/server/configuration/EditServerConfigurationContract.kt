/*
 * Defines the two-way exchange between the server configuration dialog and its presenter: the view
 * sends edits and password actions, and the presenter reports success, failure or a rejected
 * password.
 */
package pl.miberen.logger.ui.gateway.configuration.dialogs.server.configuration

import pl.miberen.logger.domain.model.GatewayServerConfiguration

interface EditServerConfigurationContract {
    interface Presenter {
        fun saveGatewayPassword(serial: String, password: String)
        /**
         * isTlsEnabled is null when the dialog's TLS option is hidden.
         */
        fun editServerConfiguration(
            serial: String,
            currentConfiguration: GatewayServerConfiguration,
            serverIp: String,
            serverPort: Int,
            isTlsEnabled: Boolean?
        )

        fun onCancel()
        fun removeGatewayPassword(serial: String)
    }

    interface View {
        fun onServerConfigurationChanged()
        fun onServerConfigurationFailure()
        fun onInvalidPassword()
    }
}

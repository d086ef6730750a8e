/*
 * Declares both sides of the organization token dialog. The view receives success, failure and
 * invalid-password outcomes, and the presenter runs the edit, the cancel and the stored-password
 * handling for a gateway serial.
 */
package pl.miberen.logger.ui.gateway.configuration.dialogs.server.token

import pl.miberen.logger.domain.model.GatewayServerConfiguration

interface EditOrganizationTokenContract {
    interface View {
        fun onOrganizationTokenChanged()
        fun onOrganizationTokenFailure()
        fun onInvalidPassword()
    }

    interface Presenter {
        fun editOrganizationToken(serial: String, currentConfiguration: GatewayServerConfiguration, newToken: String)
        fun onCancel()
        fun removeGatewayPassword(serial: String)
        fun saveGatewayPassword(serial: String, password: String)
    }
}

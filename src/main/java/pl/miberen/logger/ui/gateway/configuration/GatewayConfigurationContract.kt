/*
 * Defines the view, presenter and dialog-callback contract for the gateway configuration screen.
 * The view receives connection progress, then the whole configuration at once in onConnected, or a
 * connection error. It also shows the password dialog and the outcome of each attempt to leave
 * configuration mode. The presenter keeps the network, server and encryption key settings as
 * mutable properties that the dialogs edit.
 */
package pl.miberen.logger.ui.gateway.configuration

import pl.miberen.logger.domain.model.GatewayNetworkConfiguration
import pl.miberen.logger.domain.model.GatewayServerConfiguration
import pl.miberen.logger.ui.gateway.configuration.dialogs.dhcp.EnableDhcpListener
import pl.miberen.logger.ui.gateway.configuration.dialogs.encryption.EditEncryptionKeyListener
import pl.miberen.logger.ui.gateway.configuration.dialogs.network.EditNetworkConfigurationListener
import pl.miberen.logger.ui.gateway.configuration.dialogs.password.change.ChangePasswordListener
import pl.miberen.logger.ui.gateway.configuration.dialogs.password.enter.EnterGatewayPasswordListener
import pl.miberen.logger.ui.gateway.configuration.dialogs.server.configuration.EditServerConfigurationListener
import pl.miberen.logger.ui.gateway.configuration.dialogs.server.token.EditOrganizationTokenListener
import pl.miberen.logger.ui.gateway.configuration.utils.GatewayEncryptionKeyClickListener

interface GatewayConfigurationContract {
    interface View {

        fun onConnectStart()

        /**
         * Progress is a Float; the contract does not fix its scale.
         */
        fun onConnectedProgress(progress: Float)

        /**
         * isPasswordDefault lets the view prompt for a password change.
         */
        fun onConnected(isPasswordDefault: Boolean, networkConfiguration: GatewayNetworkConfiguration, serverConfiguration: GatewayServerConfiguration, encryptionKeys: List<String>)

        fun onConnectionError()

        fun isPasswordDialogDisplayed(): Boolean

        /**
         * alreadyHad defaults to false, so callers may omit it.
         */
        fun displayPasswordDialog(alreadyHad: Boolean = false)

        fun displayExitingConfigModeSuccess()

        /**
         * tryIndex identifies which attempt failed, so the view can report repeated failures.
         */
        fun displayExitingConfigModeError(tryIndex: Int)
    }

    interface Presenter {

        fun load()

        fun goBack()

        var networkConfiguration: GatewayNetworkConfiguration

        var serverConfiguration: GatewayServerConfiguration

        /**
         * A mutable list, so keys can be added or removed in place.
         */
        var encryptionKeys: MutableList<String>

        fun exitConfigurationMode()

        fun finalize()
    }

    /**
     * Combines eight dialog listener interfaces so that one object can act as the callback for
     * every configuration dialog.
     */
    interface DialogsListener : GatewayEncryptionKeyClickListener, EditNetworkConfigurationListener, EnableDhcpListener, EditEncryptionKeyListener, EditOrganizationTokenListener, EditServerConfigurationListener, EnterGatewayPasswordListener, ChangePasswordListener
}

/*
 * Defines the two sides of a dialog that reads and writes a sensor's server configuration, token
 * mode and token. The Presenter takes requests keyed by serial, encryption key and numeric
 * password. It reports each outcome back through a matching View callback, with one success or
 * error method per operation.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.communication.server

import pl.miberen.logger.domain.model.ServerConfiguration
import pl.miberen.logger.domain.model.TokenMode

interface ServerConfigurationContract {

    interface View {
        fun dismiss()

        fun onGetServerConfigurationError()

        fun onGetTokenError()

        fun onGetTokenModeError()

        fun onInvalidPassword()

        /**
         * A null password makes the dialog ask the user for one, while a non-null value is used
         * straight away to read the server configuration.
         */
        fun onPasswordFetched(sensorPassword: String?)

        fun onServerConfigurationFetched(serverConfiguration: ServerConfiguration)

        fun onSetServerConfigurationError()

        fun onSetServerConfigurationSuccess()

        fun onSetTokenError()

        fun onSetTokenModeError()

        fun onSetTokenModeSuccess()

        fun onSetTokenSuccess()

        fun onTokenFetched(token: String)

        fun onTokenModeFetched(tokenMode: TokenMode)
    }

    interface Presenter {
        fun doChangeServerConfiguration(serial: String, encryptionKey: String, password: Int, serverConfiguration: ServerConfiguration)

        fun doChangeToken(serial: String, encryptionKey: String, password: Int, token: String)

        fun doChangeTokenMode(serial: String, encryptionKey: String, password: Int, tokenMode: TokenMode)

        fun fetchPassword(serial: String)

        fun fetchServerConfiguration(serial: String, encryptionKey: String, password: Int)

        fun fetchToken(serial: String, encryptionKey: String, password: Int)

        fun fetchTokenConfiguration(serial: String, encryptionKey: String, password: Int)

        fun onCancel()

        fun saveSensorPassword(serial: String, password: String)
    }
}

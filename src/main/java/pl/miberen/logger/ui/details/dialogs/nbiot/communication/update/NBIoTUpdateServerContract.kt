/*
 * Declares both sides of the update-server dialog. The presenter takes requests to read or write a
 * sensor's update-server configuration, keyed by serial, encryption key and numeric password, and
 * to load or save a stored password. It answers through the view callbacks.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.communication.update

import pl.miberen.logger.domain.model.UpdateServerConfiguration

interface NBIoTUpdateServerContract {

    interface View {
        fun onServerConfigurationFetched(updateServerConfiguration: UpdateServerConfiguration)
        fun onGetUpdateServerConfigurationError(): Any
        fun onSetUpdateServerConfigurationError(): Any
        fun onSuccess()
        fun dismiss()
        fun onInvalidPassword()
        /**
         * A null password means none is stored, and the dialog then asks the user to type one.
         */
        fun onPasswordFetched(sensorPassword: String?)
    }

    interface Presenter {
        fun fetchUpdateServerConfiguration(serial: String, encryptionKey: String, password: Int)
        fun changeUpdateServerConfiguration(
            serial: String,
            encryptionKey: String,
            password: Int,
            updateServerConfiguration: UpdateServerConfiguration,
        )

        fun onCancel()
        fun fetchPassword(serial: String)
        fun saveSensorPassword(serial: String, password: String)
    }
}

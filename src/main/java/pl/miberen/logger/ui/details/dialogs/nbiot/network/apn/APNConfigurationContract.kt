/*
 * Defines the calls between the APN dialog and its presenter. The presenter reads, changes and
 * stores configuration for a sensor serial, and the view gets the results. Device calls take the
 * password as an Int, while stored passwords are Strings, and a null String means none is stored.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.network.apn

import pl.miberen.logger.domain.model.APNConfiguration

interface APNConfigurationContract {
    interface View {
        fun onAPNFetchError()
        fun onAPNFetched(apn: APNConfiguration)
        fun onChangeAPNSuccess()
        fun onError()
        fun onInvalidPassword()
        fun onPasswordFetched(sensorPassword: String?)
        fun dismiss()
    }

    interface Presenter {
        fun doChangeAPN(serial: String, encryptionKey: String, apnConfiguration: APNConfiguration, password: Int)
        fun fetchApn(serial: String, encryptionKey: String, password: Int)
        fun fetchPassword(serial: String)
        fun onCancel()
        fun saveSensorPassword(serial: String, password: String)
    }
}

/*
 * Pairs the encryption dialog's view callbacks with the presenter calls that fetch, save and clear
 * stored sensor credentials and switch encryption on or off. The presenter reports each outcome
 * back through the View methods: a fetched or missing password, success, failure or a rejected
 * password.
 */
package pl.miberen.logger.ui.details.dialogs.encryption.mode

interface SetEncryptionModeContract {
    interface View {
        fun onPasswordFetched(sensorPassword: String?)
        fun onSuccess()
        fun onError()
        fun onInvalidPassword()
        fun dismiss()
    }

    interface Presenter {
        fun fetchPassword(serial: String)

        fun saveSensorPassword(serial: String, password: String)

        fun saveEncryptionKey(serial: String, encryptionKey: String)

        fun removeEncryptionKey(serial: String)

        fun doTurnOnEncryption(
                address: String,
                encryptionKey: String,
                password: Int
        )

        fun doTurnOffEncryption(
                address: String,
                encryptionKey: String,
                password: Int
        )

        fun onCancel()
    }
}

/*
 * Defines the calls between the reset dialog and its presenter: the dialog asks for a password
 * lookup, a reset and a save, and the presenter reports each outcome back.
 */
package pl.miberen.logger.ui.details.dialogs.reset

interface ResetContract {

    interface Presenter {

        fun saveSensorPassword(serial: String, password: String)

        fun fetchPassword(serial: String)

        fun doReset(address: String, encryptionKey: String?, period: Int, password: Int)

        fun onCancel()
    }

    interface View {

        fun onPasswordFetched(sensorPassword: String?)

        fun onError()

        fun onInvalidPassword()

        fun onSuccess()

        fun dismiss()
    }
}

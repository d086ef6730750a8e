/*
 * Defines the contract between the dialog that reads and changes a sensor's PLMN code and its
 * presenter. The view sends serial, key and password to the presenter, and the presenter reports
 * each outcome back through the View callbacks.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.network.plmn

interface PlmnContract {

    interface View {
        fun onPasswordFetched(sensorPassword: String?)
        fun onInvalidPassword()
        fun onGetPlmnError()
        fun onSetPlmnError()
        fun onPlmnFetched(code: Int)
        fun onPlmnCodeChangeSuccess()
        fun dismiss()
    }

    interface Presenter {
        fun fetchPassword(serial: String)
        fun saveSensorPassword(serial: String, sensorPassword: String)
        fun fetchPlmnCode(serial: String, encryptionKey: String, sensorPassword: Int)
        fun doChangePlmnCode(serial: String, encryptionKey: String, sensorPassword: Int, code: Int)
        fun onCancel()
    }
}

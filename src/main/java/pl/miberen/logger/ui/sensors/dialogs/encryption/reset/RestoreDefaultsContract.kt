/*
 * Declares the calls between the restore-defaults dialog and its presenter: the dialog sends
 * requests for a sensor, and results come back through four view callbacks.
 */
package pl.miberen.logger.ui.sensors.dialogs.encryption.reset

interface RestoreDefaultsContract {
    interface View {
        fun dismiss()
        fun onError()
        fun onInvalidPassword()
        fun onSuccess()
    }

    interface Presenter {
        fun doRestoreDefaults(address: String, password: Int)
        fun onCancel()
        fun saveSensorPassword(serial: String, password: String)
        fun removeEncryptionKey(serial: String)
    }
}

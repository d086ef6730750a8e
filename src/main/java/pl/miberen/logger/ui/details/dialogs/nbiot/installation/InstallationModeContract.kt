/*
 * Declares the two-way contract between the installation-mode dialog and its presenter: the
 * presenter takes the dialog's requests, and reports password lookups, failures and status data
 * back through View.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.installation

import pl.miberen.logger.domain.model.InstallationData

interface InstallationModeContract {
    interface View {
        fun onInvalidPassword()
        fun onPasswordFetched(sensorPassword: String?)
        fun onError()
        fun updateData(data: InstallationData)
        fun dismiss()
    }

    interface Presenter {
        fun enterInstallationMode(serial: String, encryptionKey: String, sensorPassword: Int)
        fun onCancel()
        fun fetchPassword(serial: String)
        fun saveSensorPassword(serial: String, sensorPassword: String)
    }
}

/*
 * Defines the presenter and view interfaces for the thresholds dialog. The dialog asks the
 * presenter to look up a saved password, read thresholds, save the password and write thresholds,
 * and the presenter answers through the View callbacks.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.device.thresholds

import pl.miberen.logger.domain.model.Threshold

interface ThresholdsContract {
    interface Presenter {
        /**
         * The dialog passes its serial as address and the password already parsed to Int.
         */
        fun doChangeThresholds(
            address: String,
            encryptionKey: String,
            password: Int,
            thresholds: Map<Int, Threshold>
        )

        fun fetchPassword(serial: String)
        fun fetchThresholds(serial: String, encryptionKey: String, password: Int)
        fun onCancel()
        fun saveSensorPassword(serial: String, password: String)
    }

    interface View {
        fun dismiss()
        fun onError()
        fun onInvalidInputException()
        fun onInvalidPassword()
        /**
         * Null means no saved password, and the dialog then shows the password form.
         */
        fun onPasswordFetched(sensorPassword: String?)
        fun onSensorThresholdError()
        fun onSensorThresholdFetched(thresholds: Map<Int, Threshold>)
        fun onSuccess()
    }
}

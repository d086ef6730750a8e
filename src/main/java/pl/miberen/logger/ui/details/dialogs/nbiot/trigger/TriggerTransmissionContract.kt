/*
 * Pairs the trigger dialog with its presenter: the presenter fetches and saves the sensor password
 * and triggers transmission, and the view receives each outcome.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.trigger

interface TriggerTransmissionContract {

    interface View {

        fun dismiss()

        fun onPasswordFetched(sensorPassword: String?)

        fun onTransmissionTriggered()

        fun onInvalidPassword()

        fun onError()
    }

    interface Presenter {

        fun fetchPassword(serial: String)

        fun doTriggerTransmission(serial: String, encryptionKey: String, password: Int)

        fun onCancel()

        fun saveSensorPassword(serial: String, password: String)
    }
}

/*
 * Pairs the turnoff-time dialog view with its presenter. Presenter methods start the password
 * lookup, the turnoff-time read and write, and cancellation, and the view methods are the
 * callbacks that carry their results back.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.device.turnoff

interface TurnoffTimeContract {
    interface View {

        fun onGetTurnoffTimeError()

        fun onSetTurnoffTimeError()

        fun onTurnoffTimeFetched(time: Int)

        fun onTurnoffTimeChangeSuccess()

        fun onInvalidPassword()

        fun onPasswordFetched(sensorPassword: String?)

        fun dismiss()
    }

    interface Presenter {

        fun onCancel()

        fun fetchTurnoffTime(serial: String, encryptionKey: String, sensorPassword: Int)

        fun doChangeTurnoffTime(serial: String, encryptionKey: String, sensorPassword: Int, time: Int)

        fun saveSensorPassword(serial: String, sensorPassword: String)

        fun fetchPassword(serial: String)
    }
}

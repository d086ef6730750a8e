/*
 * Pairs a presenter and a view for setting a device clock: the view asks for a sensor password and
 * then a time change, and the presenter answers through the view callbacks.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.device.time

import java.util.Date

interface SetTimeContract {
    interface Presenter {
        fun onCancel()

        fun fetchPassword(serial: String)

        fun saveSensorPassword(serial: String, sensorPassword: String)

        fun doChangeTime(serial: String, encryptionKey: String, sensorPassword: Int, time: Date)
    }

    interface View {
        fun onPasswordFetched(sensorPassword: String?)

        fun onInvalidPassword()

        fun onTimeChangeSuccess()

        fun onSetTimeError()

        fun dismiss()
    }
}

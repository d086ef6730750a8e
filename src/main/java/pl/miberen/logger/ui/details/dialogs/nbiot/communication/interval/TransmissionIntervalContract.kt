/*
 * Pairs a presenter and a view for a dialog that reads and changes a sensor's measurement interval
 * and acknowledgement period, plus stored sensor password lookup and saving. Interval and ack
 * fetches and changes each have matching success and error callbacks on the view, and
 * onPasswordFetched accepts null.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.communication.interval

interface TransmissionIntervalContract {

    interface Presenter {
        fun fetchMeasurementInterval(serial: String, encryptionKey: String, password: Int)
        fun changeInterval(serial: String, encryptionKey: String, sensorPassword: Int, interval: Int)
        fun fetchAck(serial: String, encryptionKey: String, password: Int)
        fun changeAck(serial: String, encryptionKey: String, password: Int, ack: Int)
        fun fetchPassword(serial: String)
        fun saveSensorPassword(serial: String, sensorPassword: String)
        fun onCancel()
    }

    interface View {
        fun onIntervalFetched(interval: Int)
        fun onIntervalChangeError(): Any
        fun onIntervalChangeSuccess()
        fun onGetIntervalError()
        fun onAckFetched(ack: Int)
        fun onGetAckError()
        fun onAckChangeError()
        fun onAckChangeSuccess()
        fun onPasswordFetched(sensorPassword: String?)
        fun onInvalidPassword(): Any
        fun dismiss()
    }
}

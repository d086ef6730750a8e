/*
 * Defines the two sides of the calibration trigger flow. The presenter takes requests to look up
 * or save a sensor's password, read the sensor type for a slot, trigger a calibration procedure,
 * or cancel. The view declares a callback for each outcome.
 */
package pl.miberen.logger.ui.details.dialogs.calibration.trigger

import pl.miberen.logger.domain.model.CalibrationProcedure
import pl.miberen.logger.domain.model.SensorType

interface TriggerCalibrationContract {
    interface Presenter {
        fun fetchPassword(serial: String)
        fun saveSensorPassword(serial: String, password: String)
        /**
         * The password is an Int here but a String in fetchPassword and saveSensorPassword, so the
         * dialog converts its text with toInt.
         */
        fun fetchSensorType(serial: String, encryptionKey: String, password: Int, selectedSlot: Int)
        fun onCancel()
        fun triggerCalibration(
            serial: String,
            encryptionKey: String,
            password: Int,
            slot: Int,
            calibrationProcedure: CalibrationProcedure<*>
        )
    }

    interface View {
        fun onSensorTypeReadSuccess(sensorType: SensorType)
        fun onSensorTypeReadError()
        fun onCalibrationTriggerSuccess()
        fun onCalibrationTriggerError()
        fun onPasswordFetched(sensorPassword: String?)
        fun onInvalidPassword(): Any
        fun dismiss()
    }
}

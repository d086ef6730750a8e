/*
 * Defines the view and presenter halves of the sensor calibration dialog. The presenter takes
 * password and calibration read or write requests for a serial, and reports each outcome back
 * through a matching View callback.
 */
package pl.miberen.logger.ui.details.dialogs.calibration.parameter

import pl.miberen.logger.domain.model.CalibrationData

interface CalibrationParameterContract {
    interface View {
        fun onInvalidPassword(): Any
        fun onPasswordFetched(sensorPassword: String?)
        fun onCalibrationDataReadError()
        fun onCalibrationDataReadSuccess(calibrationData: CalibrationData<*>)
        fun onCalibrationDataUpdateError()
        fun onCalibrationDataUpdateSuccess()
        fun dismiss()
    }

    interface Presenter {
        fun fetchPassword(serial: String)
        fun saveSensorPassword(serial: String, password: String)
        /**
         * The password arrives here as an Int, while the stored sensor password is passed around
         * as a String.
         */
        fun fetchCalibrationData(serial: String, encryptionKey: String, password: Int, selectedSlot: Int)
        fun updateCalibrationData(
            serial: String,
            encryptionKey: String,
            password: Int,
            slot: Int,
            calibrationData: CalibrationData<*>
        )

        fun onCancel()
    }
}

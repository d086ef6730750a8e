/*
 * Defines the two-way contract for toggling a sensor slot's binary logic: the presenter fetches,
 * checks and saves the sensor password and reports each outcome through View callbacks.
 */
package pl.miberen.logger.ui.details.dialogs.binary.toggle

interface ToggleBinaryLogicContract {
    interface View {
        fun onPasswordFetched(sensorPassword: String?)
        fun onInvalidPassword(): Any
        fun onToggleChangeSuccess()
        fun onToggleChangeError(): Any
        fun dismiss()
    }

    interface Presenter {
        fun fetchPassword(serial: String)
        fun saveSensorPassword(serial: String, sensorPassword: String)
        fun toggleBinaryLogic(serial: String, encryptionKey: String, sensorPassword: Int, slot: Int)
        fun onCancel()
    }
}

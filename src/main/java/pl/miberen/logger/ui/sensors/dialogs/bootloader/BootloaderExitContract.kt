/*
 * Defines the calls between the bootloader exit dialog and its presenter, in both directions.
 */
package pl.miberen.logger.ui.sensors.dialogs.bootloader

interface BootloaderExitContract {
    interface View {
        fun onSuccess()
        fun onError()
    }

    interface Presenter {
        fun exitBootloader(serial: String)
        fun onCancel()
    }
}

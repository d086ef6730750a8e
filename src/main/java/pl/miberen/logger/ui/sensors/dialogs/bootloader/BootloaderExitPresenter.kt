/*
 * Sends the bootloader exit for a sensor serial through the injected use case and reports success
 * or failure to the view.
 */
package pl.miberen.logger.ui.sensors.dialogs.bootloader

import javax.inject.Inject

import pl.miberen.logger.domain.usecase.sensor.ExitBootloaderUseCase

import timber.log.Timber

class BootloaderExitPresenter @Inject constructor(private val view: BootloaderExitContract.View) : BootloaderExitContract.Presenter {

    @Inject
    lateinit var exitBootloaderUseCase: ExitBootloaderUseCase

    override fun exitBootloader(serial: String) {
        // Failures are logged with their exception before the view is told.
        exitBootloaderUseCase.invoke(serial, { view.onSuccess() }, {
            Timber.w(it, "Exception during bootloader exit")
            view.onError()
        })
    }

    override fun onCancel() {
        exitBootloaderUseCase.dispose()
    }

}

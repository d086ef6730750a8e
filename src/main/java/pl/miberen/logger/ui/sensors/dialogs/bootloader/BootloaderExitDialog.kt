/*
 * Shows a dialog that takes one sensor, given by its serial, out of bootloader mode. The view
 * helper holds the current state; the positive button acts on that state, starting the presenter's
 * exit call, and the presenter's onSuccess and onError callbacks move the helper to success or
 * error. Detaching the window cancels the presenter.
 */
package pl.miberen.logger.ui.sensors.dialogs.bootloader

import javax.inject.Inject
import pl.miberen.logger.di.application.activity.view.dialogs.bootloader.exit.BootloaderExitModule
import pl.miberen.logger.di.base.MiberenAlertDialog
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.ui.MainActivity
import pl.miberen.logger.ui.sensors.dialogs.bootloader.BootloaderExitDialogViewHelper.ViewState.CONFIRM
import pl.miberen.logger.ui.sensors.dialogs.bootloader.BootloaderExitDialogViewHelper.ViewState.ERROR
import pl.miberen.logger.ui.sensors.dialogs.bootloader.BootloaderExitDialogViewHelper.ViewState.PROGRESS
import pl.miberen.logger.ui.sensors.dialogs.bootloader.BootloaderExitDialogViewHelper.ViewState.SUCCESS
import timber.log.Timber

class BootloaderExitDialog(private val activity: MainActivity, private val sensorSerial: String) :
    MiberenAlertDialog(activity), BootloaderExitContract.View {

    @Inject
    lateinit var presenter: BootloaderExitContract.Presenter

    /**
     * Built with this dialog; it owns the layout and the state that button clicks read.
     */
    private val viewHelper = BootloaderExitDialogViewHelper(this)

    /**
     * Injection and view setup must come before showing; every show resets the dialog to the
     * confirm state.
     */
    init {
        injectFields()
        viewHelper.init()
        setOnShowListener { viewHelper.showConfirm() }
        Timber.i("BootloaderExitDialog created")
    }

    private fun injectFields() {
        activity.component.plus(BootloaderExitModule(this)).inject(this)
    }

    private fun resetBootloader() {
        viewHelper.showProgress()
        presenter.exitBootloader(sensorSerial)
    }

    /**
     * Runs on any dismissal, including after success, so onCancel is reached however the dialog
     * closes.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.onCancel()
    }

    override fun onError() {
        viewHelper.showError()
    }

    override fun onNegativeButtonClicked() {
        presenter.onCancel()
        dismiss()
    }

    /**
     * ERROR retries the same exit call as CONFIRM, and clicks during PROGRESS are ignored.
     */
    override fun onPositiveButtonClicked() {
        when (viewHelper.state) {
            CONFIRM -> resetBootloader()
            PROGRESS -> doNothing()
            ERROR -> resetBootloader()
            SUCCESS -> dismiss()
        }
    }

    override fun onSuccess() {
        viewHelper.showSuccess()
    }
}

/*
 * Runs a sensor reset as a step-by-step dialog: the user picks a logging period, the sensor
 * password is fetched or typed in, the user confirms, and the presenter performs the reset. The
 * helper's state decides what the positive button does. The presenter answers through the View
 * callbacks, which move the helper to its next state. The password is saved and the listener
 * notified only when the user taps OK on the success screen.
 */
package pl.miberen.logger.ui.details.dialogs.reset

import javax.inject.Inject
import pl.miberen.logger.di.application.activity.view.dialogs.reset.ResetModule
import pl.miberen.logger.di.base.MiberenAlertDialog
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.model.SensorData
import pl.miberen.logger.domain.model.SoftwareVersion
import pl.miberen.logger.ui.MainActivity
import pl.miberen.logger.ui.details.DetailsKey
import timber.log.Timber

class ResetDialog(
    private val activity: MainActivity,
    private val serial: String,
    private val encryptionKey: String,
    periodInSeconds: Int,
    capacity: Int,
    version: SoftwareVersion,
    isBinary: Boolean,
    private val listener: ResetListener
) : MiberenAlertDialog(activity), ResetContract.View {

    @Inject
    lateinit var presenter: ResetContract.Presenter

    private val viewHelper = ResetDialogViewHelper(this)

    constructor(
        activity: MainActivity,
        key: DetailsKey,
        sensorData: SensorData,
        listener: ResetListener
    ) : this(
        activity,
        key.serial,
        key.encryptionKey,
        sensorData.sensorDetails.period,
        sensorData.sensorDetails.capacity,
        key.softwareVersion,
        key.isBinary,
        listener
    )

    init {
        // Runs first so the presenter is set before any button or callback can reach it.
        injectFields()

        viewHelper.initPeriodPicker(periodInSeconds, capacity, version, isBinary)
        viewHelper.init()
        // The helper's lateinit state is first set here, when the dialog is shown, so no click can
        // read it before it has a value.
        setOnShowListener { viewHelper.showPeriod() }
        Timber.i("ResetDialog created")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Called on every detach, after a successful dismiss as well as a cancel, so the presenter
        // hears of it however the dialog closes.
        presenter.onCancel()
    }

    override fun onError() {
        viewHelper.showError()
    }

    override fun onInvalidPassword() {
        viewHelper.showInvalidPassword()
    }

    override fun onPasswordFetched(sensorPassword: String?) {
        // A null result sends the user to the password form, while a found password skips it and
        // goes straight to confirmation.
        if (sensorPassword == null) {
            viewHelper.showPasswordForm()
        } else {
            viewHelper.sensorPassword = sensorPassword
            viewHelper.showConfirm()
        }
    }

    override fun onPositiveButtonClicked() {
        // PROGRESS falls to the else branch, so taps during a running reset do nothing, and ERROR
        // repeats the reset with the same period and password.
        when (viewHelper.state) {
            ResetDialogViewHelper.ViewState.PERIOD -> verifyPeriod()
            ResetDialogViewHelper.ViewState.PASSWORD -> verifySensorPassword()
            ResetDialogViewHelper.ViewState.CONFIRM,
            ResetDialogViewHelper.ViewState.ERROR -> doReset()
            ResetDialogViewHelper.ViewState.INVALID_PASSWORD -> viewHelper.showPasswordForm()
            ResetDialogViewHelper.ViewState.SUCCESS -> saveAndDismiss()
            else -> doNothing()
        }
    }

    override fun onSuccess() {
        viewHelper.showSuccess()
    }

    private fun doReset() {
        viewHelper.showProgress()
        // The period is read from the picker now, and the password string is passed to the
        // presenter as an Int.
        presenter.doReset(
            serial,
            encryptionKey,
            viewHelper.periodInSeconds,
            viewHelper.sensorPassword.toInt()
        )
    }

    private fun injectFields() {
        // Builds a subcomponent from the activity's component with a module given this dialog,
        // then fills the presenter field.
        activity.component
            .plus(ResetModule(this))
            .inject(this)
    }

    private fun saveAndDismiss() {
        // Only reached from the SUCCESS state, so the password is saved after the presenter has
        // reported a successful reset.
        presenter.saveSensorPassword(serial, viewHelper.sensorPassword)
        listener.onResetSuccess()
        dismiss()
    }

    private fun verifyPeriod() {
        if (viewHelper.isPeriodValid()) {
            presenter.fetchPassword(serial)
        } else {
            doNothing()
        }
    }

    private fun verifySensorPassword() {
        // If the format check fails, the state stays PASSWORD and the form remains open.
        if (viewHelper.isSensorPasswordFormatCorrect()) {
            viewHelper.hideKeyboard()
            viewHelper.showConfirm()
        }
    }
}

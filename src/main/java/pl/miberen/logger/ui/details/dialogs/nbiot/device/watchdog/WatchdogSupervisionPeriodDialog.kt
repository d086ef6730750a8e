/*
 * Runs a multi-step dialog that reads and changes a device's watchdog supervision period. When
 * shown, it asks the presenter for a stored password. With one, it fetches the period at once;
 * without one, the user types a password first. The view helper holds the current ViewState and
 * the entered values, and the positive button acts on that state. Presenter results arrive through
 * the View callbacks, and each one moves the helper to its next screen.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.device.watchdog

import javax.inject.Inject

import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.watchdog.WatchdogSupervisionPeriodModule
import pl.miberen.logger.di.base.MiberenAlertDialog
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.ui.MainActivity
import pl.miberen.logger.ui.details.DetailsKey

import timber.log.Timber

/**
 * Dialog responsible for changing nb-iot watchdog supervision period of
the device.
 */
class WatchdogSupervisionPeriodDialog(private val activity: MainActivity, private val serial: String, private val encryptionKey: String) : MiberenAlertDialog(activity), WatchdogSupervisionPeriodContract.View {

    constructor(activity: MainActivity, key: DetailsKey) : this(
        activity,
        key.serial,
        key.encryptionKey
    )

    @Inject
    lateinit var presenter: WatchdogSupervisionPeriodContract.Presenter

    private val viewHelper = WatchdogSupervisionPeriodDialogViewHelper(this)

    /**
     * Injection must come first because presenter is lateinit and the show listener uses it.
     * viewHelper was already built by its field initializer above.
     */
    init {
        injectFields()
        viewHelper.init()
        // Loading starts only once the dialog is shown, not when it is constructed.
        setOnShowListener {
            viewHelper.showProgress()
            presenter.fetchPassword(serial)
        }
        Timber.i("WatchdogSupervisionPeriodDialog created")
    }

    /**
     * Cancels presenter work however the dialog leaves the window. After the negative button,
     * onCancel therefore runs twice.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.onCancel()
    }

    /**
     * PROGRESS ignores clicks. ERROR_GET retries the fetch with the held password. ERROR_SET and
     * EDIT both re-validate and resend the period. INVALID_PASSWORD returns to password entry.
     */
    override fun onPositiveButtonClicked() {
        when (viewHelper.state) {
            WatchdogSupervisionPeriodDialogViewHelper.ViewState.PASSWORD -> verifySensorPassword()
            WatchdogSupervisionPeriodDialogViewHelper.ViewState.PROGRESS -> doNothing()
            WatchdogSupervisionPeriodDialogViewHelper.ViewState.INVALID_PASSWORD -> viewHelper.showPassword()
            WatchdogSupervisionPeriodDialogViewHelper.ViewState.ERROR_GET -> fetchWatchdogSupervisionPeriod()
            WatchdogSupervisionPeriodDialogViewHelper.ViewState.ERROR_SET -> validateWatchdogSupervisionPeriod()
            WatchdogSupervisionPeriodDialogViewHelper.ViewState.EDIT -> validateWatchdogSupervisionPeriod()
            WatchdogSupervisionPeriodDialogViewHelper.ViewState.SUCCESS -> dismiss()
        }
    }

    override fun onNegativeButtonClicked() {
        presenter.onCancel()
        dismiss()
    }

    /**
     * A stored password skips the entry screen and goes straight to fetching the period.
     */
    override fun onPasswordFetched(sensorPassword: String?) {
        if (sensorPassword != null) {
            viewHelper.sensorPassword = sensorPassword
            fetchWatchdogSupervisionPeriod()
        } else {
            viewHelper.showPassword()
        }
    }

    override fun onInvalidPassword() {
        viewHelper.showInvalidPassword()
    }

    override fun onGetWatchdogSupervisionPeriodError() {
        viewHelper.showGetWatchdogSupervisionPeriodError()
    }

    /**
     * The password is saved only here, once a successful read shows the device accepted it.
     */
    override fun onWatchdogSupervisionPeriodFetched(period: Int) {
        presenter.saveSensorPassword(serial, viewHelper.sensorPassword)
        viewHelper.setPeriod(period)
        viewHelper.showEdit()
    }

    override fun onWatchdogSupervisionPeriodChangeSuccess() {
        viewHelper.showSuccess()
    }

    override fun onSetWatchdogSupervisionPeriodError() {
        viewHelper.showSetWatchdogSupervisionPeriodError()
    }

    private fun injectFields() {
        activity.component.plus(
            module = WatchdogSupervisionPeriodModule(this))
            .inject(this)
    }

    /**
     * If the format check fails, the dialog stays on the password screen and nothing is sent.
     */
    private fun verifySensorPassword() {
        if (viewHelper.isSensorPasswordFormatCorrect()) {
            viewHelper.hideKeyboard()
            fetchWatchdogSupervisionPeriod()
        }
    }

    /**
     * The held password is converted with toInt, so it must be a numeric string by this point.
     */
    private fun fetchWatchdogSupervisionPeriod() {
        viewHelper.showProgress()
        presenter.fetchWatchdogSupervisionPeriod(
            serial,
            encryptionKey,
            viewHelper.sensorPassword.toInt()
        )
    }

    private fun validateWatchdogSupervisionPeriod() {
        if (viewHelper.isWatchdogSupervisionPeriodCorrect()) changeWatchdogSupervisionPeriod()
    }

    /**
     * viewHelper.period is -1 when supervision is unchecked, so a disable request is sent as -1.
     */
    private fun changeWatchdogSupervisionPeriod() {
        viewHelper.showProgress()
        presenter.doChangeWatchdogSupervisionPeriod(
                serial, encryptionKey, viewHelper.sensorPassword.toInt(), viewHelper.period)
    }
}

/*
 * Shows an alert dialog that reads and changes a device's turnoff time, acting as the view for an
 * injected presenter. On show it looks up a stored password. If one is found it reads the time at
 * once, otherwise it asks the user for the password. What the positive button does depends on the
 * helper's current state, and each presenter callback moves the helper to a new state. Cancelling
 * or detaching calls the presenter's onCancel.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.device.turnoff

import javax.inject.Inject

import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.turnoff.TurnoffTimeModule
import pl.miberen.logger.di.base.MiberenAlertDialog
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.ui.MainActivity
import pl.miberen.logger.ui.details.DetailsKey

import timber.log.Timber

class TurnoffTimeDialog(
    private val activity: MainActivity,
    private val serial: String,
    private val encryptionKey: String
) : MiberenAlertDialog(activity), TurnoffTimeContract.View {
    @Inject
    lateinit var presenter: TurnoffTimeContract.Presenter
    private val viewHelper = TurnoffTimeDialogViewHelper(this)

    constructor(activity: MainActivity, key: DetailsKey) : this(activity, key.serial, key.encryptionKey)

    /**
     * injectFields runs first so the lateinit presenter is set before the show listener can use
     * it. Every show starts in progress with a stored-password lookup.
     */
    init {
        injectFields()
        viewHelper.init()
        setOnShowListener {
            viewHelper.showProgress()
            presenter.fetchPassword(serial)
        }
        Timber.i("TurnoffTimeDialog created")
    }

    override fun onNegativeButtonClicked() {
        presenter.onCancel()
        dismiss()
    }

    /**
     * Presses are ignored while a request is in flight. ERROR_SET retries through the same
     * validation as EDIT, and INVALID_PASSWORD goes back to password entry.
     */
    override fun onPositiveButtonClicked() {
        when (viewHelper.state) {
            TurnoffTimeDialogViewHelper.ViewState.PASSWORD -> verifySensorPassword()
            TurnoffTimeDialogViewHelper.ViewState.PROGRESS -> doNothing()
            TurnoffTimeDialogViewHelper.ViewState.INVALID_PASSWORD -> viewHelper.showPassword()
            TurnoffTimeDialogViewHelper.ViewState.ERROR_GET -> fetchTurnoffTime()
            TurnoffTimeDialogViewHelper.ViewState.SUCCESS -> dismiss()
            TurnoffTimeDialogViewHelper.ViewState.EDIT -> validateTurnoffTime()
            TurnoffTimeDialogViewHelper.ViewState.ERROR_SET -> validateTurnoffTime()
        }
    }

    override fun onTurnoffTimeChangeSuccess() {
        viewHelper.showSuccess()
    }

    override fun onSetTurnoffTimeError() {
        viewHelper.showSetTurnoffTimeError()
    }

    override fun onTurnoffTimeFetched(time: Int) {
        // Saving here means the password is stored only after it has produced a successful read.
        presenter.saveSensorPassword(serial, viewHelper.sensorPassword)
        viewHelper.time = time
        viewHelper.showEdit()
    }

    override fun onInvalidPassword() {
        viewHelper.showInvalidPassword()
    }

    override fun onPasswordFetched(sensorPassword: String?) {
        if (sensorPassword == null) viewHelper.showPassword()
        else {
            viewHelper.sensorPassword = sensorPassword
            fetchTurnoffTime()
        }
    }

    override fun onGetTurnoffTimeError() {
        viewHelper.showGetTurnoffTimeError()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.onCancel()
    }

    private fun validateTurnoffTime() {
        if (viewHelper.isTurnoffTimeCorrect) {
            changeTurnoffTime()
        }
    }

    private fun verifySensorPassword() {
        if (viewHelper.isSensorPasswordFormatCorrect()) {
            viewHelper.hideKeyboard()
            fetchTurnoffTime()
        }
    }

    private fun injectFields() {
        activity.component.plus(TurnoffTimeModule(this)).inject(this)
    }

    private fun fetchTurnoffTime() {
        viewHelper.showProgress()
        // The password string is converted to Int here. On the manual-entry path it has already
        // passed isSensorPasswordFormatCorrect.
        presenter.fetchTurnoffTime(
            serial,
            encryptionKey,
            viewHelper.sensorPassword.toInt()
        )
    }

    private fun changeTurnoffTime() {
        viewHelper.showProgress()
        presenter.doChangeTurnoffTime(
            serial,
            encryptionKey,
            viewHelper.sensorPassword.toInt(),
            viewHelper.time
        )
    }
}

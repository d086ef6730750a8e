/*
 * Dialog that sets a device's clock once a sensor password is known. When shown, it asks the
 * presenter for a password; if one comes back, the time change starts at once, otherwise the
 * password field is shown. Presenter callbacks switch the view helper's state, and the positive
 * button acts on that state. Detaching or pressing cancel tells the presenter to stop.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.device.time

import java.util.Date
import javax.inject.Inject
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.time.SetTimeModule
import pl.miberen.logger.di.base.MiberenAlertDialog
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.ui.MainActivity
import pl.miberen.logger.ui.details.DetailsKey
import timber.log.Timber

class SetTimeDialog(
    private val activity: MainActivity,
    private val serial: String,
    private val encryptionKey: String
) : MiberenAlertDialog(activity), SetTimeContract.View {

    constructor(activity: MainActivity, key: DetailsKey) : this(activity, key.serial, key.encryptionKey)

    @Inject
    lateinit var presenter: SetTimeContract.Presenter

    private val viewHelper = SetTimeDialogViewHelper(this)

    /**
     * Injection runs first because the show listener and the button handlers call the presenter.
     */
    init {
        injectFields()
        viewHelper.init()
        setOnShowListener {
            viewHelper.showProgress()
            presenter.fetchPassword(serial)
        }

        Timber.i("SetTimeDialog created")
    }

    private fun changeTime() {
        viewHelper.showProgress()
        // Date() is this phone's time when the request is made, so each retry sends a fresh time.
        presenter.doChangeTime(serial, encryptionKey, viewHelper.sensorPassword.toInt(), Date())
    }

    private fun injectFields() {
        activity.component.plus(SetTimeModule(this)).inject(this)
    }

    /**
     * Input that fails the format check leaves the password field showing.
     */
    private fun verifySensorPassword() {
        if (viewHelper.isSensorPasswordFormatCorrect()) {
            viewHelper.hideKeyboard()
            changeTime()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.onCancel()
    }

    override fun onInvalidPassword() {
        viewHelper.showInvalidPassword()
    }

    override fun onNegativeButtonClicked() {
        presenter.onCancel()
        dismiss()
    }

    /**
     * A null password sends the user to manual entry; otherwise the change starts with no input.
     */
    override fun onPasswordFetched(sensorPassword: String?) {
        if (sensorPassword == null) {
            viewHelper.showPassword()
        } else {
            viewHelper.sensorPassword = sensorPassword
            changeTime()
        }
    }

    override fun onPositiveButtonClicked() {
        when (viewHelper.state) {
            SetTimeDialogViewHelper.ViewState.PASSWORD -> verifySensorPassword()
            // Clicks while a request is running are ignored.
            SetTimeDialogViewHelper.ViewState.PROGRESS -> doNothing()
            SetTimeDialogViewHelper.ViewState.INVALID_PASSWORD -> viewHelper.showPassword()
            SetTimeDialogViewHelper.ViewState.SUCCESS -> dismiss()
            SetTimeDialogViewHelper.ViewState.ERROR_SET -> changeTime()
        }
    }

    override fun onSetTimeError() {
        viewHelper.showSetTurnoffTimeError()
    }

    override fun onTimeChangeSuccess() {
        viewHelper.showSuccess()
    }
}

/*
 * Runs a dialog that triggers a transmission for one serial and encryption key. When shown, it
 * asks the presenter for a stored password. The presenter's callbacks and the positive button move
 * the view helper between states, and the helper's state decides what each click does. A
 * successful trigger saves the password that was used.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.trigger

import javax.inject.Inject

import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.trigger.TriggerTransmissionModule
import pl.miberen.logger.di.base.MiberenAlertDialog
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.ui.MainActivity
import pl.miberen.logger.ui.details.DetailsKey
import pl.miberen.logger.ui.details.dialogs.nbiot.trigger.TriggerTransmissionDialogViewHelper.ViewState

import timber.log.Timber

class TriggerTransmissionDialog(
    private val activity: MainActivity,
    private val serial: String,
    private val encryptionKey: String
) : MiberenAlertDialog(activity), TriggerTransmissionContract.View {

    @Inject
    lateinit var presenter: TriggerTransmissionContract.Presenter

    private val viewHelper = TriggerTransmissionDialogViewHelper(this)

    constructor(activity: MainActivity, key: DetailsKey) : this(activity, key.serial, key.encryptionKey)

    /**
     * Injection has to come first because the show listener calls the presenter. Each time the
     * dialog is shown, the listener displays progress and starts the password fetch.
     */
    init {
        injectFields()
        viewHelper.init()

        setOnShowListener {
            viewHelper.showProgress()
            presenter.fetchPassword(serial)
        }
        Timber.i("TriggeringTransmissionDialog created")
    }

    /**
     * With no stored password, the user must type one. A known password is kept in the helper and
     * the dialog goes straight to confirmation.
     */
    override fun onPasswordFetched(sensorPassword: String?) {
        if (sensorPassword == null) {
            viewHelper.showPassword()
        } else {
            viewHelper.sensorPassword = sensorPassword
            viewHelper.showConfirm()
        }
    }

    override fun onTransmissionTriggered() {
        viewHelper.showSuccess()
        presenter.saveSensorPassword(serial, viewHelper.sensorPassword)
    }

    override fun onInvalidPassword() {
        viewHelper.showInvalidPassword()
    }

    override fun onError() {
        viewHelper.showError()
    }

    /**
     * Tells the presenter to cancel whenever the window goes away, not only when Cancel is
     * pressed.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.onCancel()
    }

    override fun onPositiveButtonClicked() {
        when (viewHelper.state) {
            ViewState.SUCCESS -> dismiss()
            ViewState.PROGRESS -> doNothing()
            ViewState.PASSWORD -> verifySensorPassword()
            // In ERROR, the retry reuses the same password. INVALID_PASSWORD goes back to an
            // emptied entry field.
            ViewState.CONFIRM, ViewState.ERROR -> doTriggerTransmission()
            ViewState.INVALID_PASSWORD -> viewHelper.showPassword()
        }
    }

    override fun onNegativeButtonClicked() {
        presenter.onCancel()
        dismiss()
    }

    /**
     * A badly formatted password leaves the dialog in PASSWORD state and nothing else happens.
     */
    private fun verifySensorPassword() {
        if (viewHelper.isSensorPasswordFormatCorrect()) {
            viewHelper.hideKeyboard()
            viewHelper.showConfirm()
        }
    }

    /**
     * The password is sent as the integer parsed from the helper's string, so "1234" becomes 1234.
     */
    private fun doTriggerTransmission() {
        viewHelper.showProgress()
        presenter.doTriggerTransmission(
            serial,
            encryptionKey,
            viewHelper.sensorPassword.toInt(),
        )
    }

    private fun injectFields() {
        activity.component.plus(TriggerTransmissionModule(this)).inject(this)
    }
}

/*
 * Runs a dialog that turns a sensor's encryption on or off, choosing the direction once from the
 * sensor's encryption status. Turning on asks for a key first and then fetches the stored
 * password. Turning off fetches the password as soon as the dialog shows. A missing password opens
 * the password form; otherwise the change is sent at once. Presenter callbacks move the view
 * helper between states, and the positive button acts on whichever state is current.
 */
package pl.miberen.logger.ui.details.dialogs.encryption.mode

import javax.inject.Inject

import pl.miberen.logger.R
import pl.miberen.logger.di.application.activity.view.dialogs.encryption.mode.TurnEncryptionModule
import pl.miberen.logger.di.base.MiberenAlertDialog
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.model.Sensor.EncryptionStatus
import pl.miberen.logger.domain.model.Sensor.EncryptionStatus.DISABLED
import pl.miberen.logger.domain.model.Sensor.EncryptionStatus.DISABLED_UNEXPECTED
import pl.miberen.logger.ui.MainActivity
import pl.miberen.logger.ui.details.DetailsKey
import pl.miberen.logger.ui.details.dialogs.encryption.mode.SetEncryptionModeDialogViewHelper.ViewState.*

import timber.log.Timber

class SetEncryptionModeDialog(
        private val activity: MainActivity,
        private val serial: String,
        encryptionStatus: EncryptionStatus,
        private val encryptionKey: String,
        private val listener: EncryptionChangedListener
) : MiberenAlertDialog(activity), SetEncryptionModeContract.View {

    @Inject
    lateinit var presenter: SetEncryptionModeContract.Presenter
    /**
     * Any status other than the two disabled ones counts as enabled, so the dialog turns
     * encryption off. For example, DISABLED_UNEXPECTED still leads to the turn-on flow.
     */
    private val isTurningOffEncryption = encryptionStatus !in listOf(DISABLED, DISABLED_UNEXPECTED)

    constructor(
            activity: MainActivity,
            key: DetailsKey,
            listener: EncryptionChangedListener): this(activity, key.serial, key.encryptionStatus, key.encryptionKey, listener)

    private val viewHelper = SetEncryptionModeDialogViewHelper(this)

    /**
     * Runs after the property initializers above, so the direction flag and view helper already
     * exist. Fields are injected first so the presenter is set before onShow can call it.
     */
    init {
        injectFields()
        setTitle()
        viewHelper.init()

        setOnShowListener { onShow() }
        Timber.i("SetEncryptionModeDialog created")
    }

    /**
     * A null password means none is stored, so the user is asked for one. Otherwise it is kept and
     * the change starts without a prompt.
     */
    override fun onPasswordFetched(sensorPassword: String?) {
        if (sensorPassword == null) {
            viewHelper.showPasswordForm()
        } else {
            viewHelper.sensorPassword = sensorPassword
            changeEncryption()
        }
    }

    override fun onSuccess() {
        viewHelper.showSuccess(isTurningOffEncryption)
    }

    override fun onError() {
        viewHelper.showError(isTurningOffEncryption)
    }

    override fun onInvalidPassword() {
        viewHelper.showInvalidPassword()
    }

    override fun onPositiveButtonClicked() {
        when (viewHelper.state) {
            KEY -> verifyEncryptionKey()
            PASSWORD -> verifySensorPassword()
            // Retry reuses the password and key the view helper already holds.
            ERROR -> changeEncryption()
            INVALID_PASSWORD -> viewHelper.showPasswordForm()
            SUCCESS -> saveAndDismiss()
            // Clicks are ignored while a presenter call is pending.
            PROGRESS -> doNothing()
        }
    }

    override fun onNegativeButtonClicked() {
        presenter.onCancel()
        dismiss()
    }

    private fun injectFields() {
        activity.component.plus(TurnEncryptionModule(this)).inject(this)
    }

    private fun onShow() {
        if (isTurningOffEncryption) {
            viewHelper.showProgress()
            presenter.fetchPassword(serial)
        } else {
            viewHelper.showEncryptionKeyForm()
        }
    }

    private fun verifyEncryptionKey() {
        if (viewHelper.isEncryptionKeyFormatCorrect) {
            presenter.fetchPassword(serial)
        }
    }

    private fun verifySensorPassword() {
        if (viewHelper.isSensorPasswordFormatCorrect()) {
            viewHelper.hideKeyboard()
            changeEncryption()
        }
    }

    private fun changeEncryption() {
        viewHelper.showProgress()
        if (isTurningOffEncryption) {
            // Turning off uses the key given at construction, while turning on uses the key the
            // user typed.
            presenter.doTurnOffEncryption(serial, encryptionKey, viewHelper.sensorPassword.toInt())
        } else {
            presenter.doTurnOnEncryption(serial, viewHelper.encryptionKey, viewHelper.sensorPassword.toInt())
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This runs on every close, including after a save, so pressing Cancel sends onCancel to
        // the presenter twice.
        presenter.onCancel()
    }

    private fun saveAndDismiss() {
        presenter.saveSensorPassword(serial, viewHelper.sensorPassword)
        // Turning off reports an empty key to the listener and removes the stored key instead of
        // saving one.
        val encryptionKey = if (isTurningOffEncryption) {
            ""
        } else {
            viewHelper.encryptionKey
        }
        if (isTurningOffEncryption) {
            presenter.removeEncryptionKey(serial)
        } else {
            presenter.saveEncryptionKey(serial, encryptionKey)
        }
        listener.onEncryptionModeChanged(!isTurningOffEncryption, encryptionKey)
        dismiss()
    }

    fun setTitle() {
        setTitle(if (isTurningOffEncryption) R.string.dialog_turn_off_encryption_title else R.string.dialog_turn_on_encryption_title)
    }
}

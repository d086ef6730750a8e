/*
 * Walks the user through reading and then changing a sensor's update-server settings. When the
 * dialog is shown, it asks the presenter for a saved password. If one exists it reads the
 * configuration at once; otherwise it opens the password screen. The positive button acts on the
 * helper's current state, and each presenter callback moves the helper to its next state. Cancel,
 * or any detach of the window, tells the presenter to cancel.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.communication.update

import android.content.DialogInterface
import javax.inject.Inject
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.update.NBIoTUpdateServerModule
import pl.miberen.logger.di.base.MiberenAlertDialog
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.model.UpdateServerConfiguration
import pl.miberen.logger.ui.MainActivity
import pl.miberen.logger.ui.details.DetailsKey
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.update.NBIoTUpdateServerDialogViewHelper.ViewState.*
import timber.log.Timber

class NBIoTUpdateServerDialog(private val activity: MainActivity, private val serial: String, private val encryptionKey: String) :
    MiberenAlertDialog(activity), NBIoTUpdateServerContract.View {

    constructor(activity: MainActivity, key: DetailsKey) : this(activity, key.serial, key.encryptionKey)

    @Inject
    lateinit var presenter: NBIoTUpdateServerContract.Presenter

    /**
     * Initialized before the init block below, which calls into the helper.
     */
    private val viewHelper = NBIoTUpdateServerDialogViewHelper(this)

    init {
        // Must run before the show listener is registered, since that listener reads the lateinit
        // presenter.
        injectFields()
        viewHelper.init()
        // Loading starts only once the dialog is visible, not when it is constructed.
        setOnShowListener {
            viewHelper.showProgress()
            presenter.fetchPassword(serial)
        }

        Timber.i("NBIoTUpdateServerDialog created")
    }

    private fun injectFields() {
        activity.component
            .plus(NBIoTUpdateServerModule(this))
            .inject(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Runs on every removal of the window, including the dismiss() after SUCCESS.
        presenter.onCancel()
    }

    override fun onPositiveButtonClicked() {
        // ERROR_SET goes back through validate(), so the edited fields are checked again before a
        // resend. INVALID_PASSWORD returns to an emptied password field.
        when (viewHelper.state) {
            PASSWORD -> verifySensorPassword()
            PROGRESS -> doNothing()
            INVALID_PASSWORD -> viewHelper.showPassword()
            ERROR_GET -> fetchUpdateServerConfiguration()
            SUCCESS -> dismiss()
            EDIT -> validate()
            ERROR_SET -> validate()
        }
    }

    private fun validate() {
        if (viewHelper.validate()) {
            changeUpdateServerConfiguration()
        }
    }

    private fun fetchUpdateServerConfiguration() {
        viewHelper.showProgress()
        presenter.fetchUpdateServerConfiguration(
            serial,
            encryptionKey,
            viewHelper.sensorPassword.toInt()
        )
    }

    private fun changeUpdateServerConfiguration() {
        viewHelper.showProgress()
        presenter.changeUpdateServerConfiguration(
            serial,
            encryptionKey,
            viewHelper.sensorPassword.toInt(),
            viewHelper.updateServerConfiguration
        )
    }

    private fun verifySensorPassword() {
        if (viewHelper.isSensorPasswordFormatCorrect()) {
            viewHelper.hideKeyboard()
            fetchUpdateServerConfiguration()
        }
    }

    override fun onNegativeButtonClicked() {
        presenter.onCancel()
        dismiss()
    }

    override fun onServerConfigurationFetched(updateServerConfiguration: UpdateServerConfiguration) {
        // Saved only after a read with this password has succeeded, so a password that ended in
        // onInvalidPassword is not stored here.
        presenter.saveSensorPassword(serial, viewHelper.sensorPassword)
        viewHelper.updateServerConfiguration = updateServerConfiguration
        viewHelper.showEdit()
    }

    /**
     * The expression bodies return the helper's Unit result, which satisfies the contract's Any
     * return type.
     */
    override fun onGetUpdateServerConfigurationError() = viewHelper.showGetConfigurationError()

    override fun onSetUpdateServerConfigurationError() = viewHelper.showSetConfigurationError()

    override fun onSuccess() {
        viewHelper.showSuccess()
    }

    override fun onInvalidPassword() {
        viewHelper.showInvalidPassword()
    }

    override fun onPasswordFetched(sensorPassword: String?) {
        // A stored password skips the password screen and goes straight to reading the
        // configuration.
        sensorPassword?.let {
            viewHelper.sensorPassword = it
            fetchUpdateServerConfiguration()
        } ?: viewHelper.showPassword()
    }
}

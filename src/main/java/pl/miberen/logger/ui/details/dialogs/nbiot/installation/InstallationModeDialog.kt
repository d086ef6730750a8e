/*
 * Drives an alert dialog that puts a sensor, given by serial and encryption key, into installation
 * mode and then shows its status. Once the dialog is shown, it asks the presenter for a stored
 * sensor password; a found password is used straight away, otherwise the user types one. The
 * presenter's callbacks move the view helper's ViewState, and each button's action is picked from
 * that state. The password is saved through the presenter whenever status data arrives, and
 * leaving the window in SUCCESS brings up a reset notice.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.installation

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import javax.inject.Inject
import pl.miberen.logger.R
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.installation.InstallationModeModule
import pl.miberen.logger.di.base.MiberenAlertDialog
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.model.InstallationData
import pl.miberen.logger.ui.MainActivity
import pl.miberen.logger.ui.details.DetailsKey
import pl.miberen.logger.ui.details.dialogs.nbiot.installation.InstallationModeDialogViewHelper.ViewState
import timber.log.Timber

class InstallationModeDialog(
    private val activity: MainActivity,
    private val serial: String,
    private val encryptionKey: String,
) : MiberenAlertDialog(activity), InstallationModeContract.View {
    /**
     * Takes the serial and encryption key from a DetailsKey.
     */
    constructor(activity: MainActivity, key: DetailsKey) : this(activity, key.serial, key.encryptionKey)

    private val viewHelper = InstallationModeDialogViewHelper(this)

    @Inject
    lateinit var presenter: InstallationModeContract.Presenter

    /**
     * Injection must come first because the show listener uses presenter; showProgress in that
     * listener also sets the lateinit state before any button can read it.
     */
    init {
        injectFields()
        viewHelper.init()
        setOnShowListener {
            viewHelper.showProgress()
            presenter.fetchPassword(serial)
        }
        Timber.i("NBIoTStatisticsDialog created")
    }

    private fun injectFields() {
        activity.component.plus(InstallationModeModule(this)).inject(this)
    }

    /**
     * Runs on every detach, so onCancel is reached here even after onNegativeButtonClicked has
     * already called it.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.onCancel()
        if (viewHelper.state == ViewState.SUCCESS) {
            showInformationDialog()
        }
    }

    override fun onPositiveButtonClicked() {
        when (viewHelper.state) {
            ViewState.PASSWORD -> verifySensorPassword()
            ViewState.PROGRESS -> doNothing()
            // A retry from ERROR reuses the password the helper already holds and does not ask
            // again.
            ViewState.ERROR -> enterConfigurationMode()
            // Leads back to the empty password field rather than retrying, since the held password
            // was rejected.
            ViewState.INVALID_PASSWORD -> viewHelper.showPassword()
            ViewState.SUCCESS -> dismiss()
        }
    }

    override fun onNeutralButtonClicked() {
        when (viewHelper.state) {
            ViewState.SUCCESS -> {
                viewHelper.copyToClipboard()
                Toast.makeText(context, R.string.dialog_installation_mode_copied, Toast.LENGTH_SHORT).show()
            }
            else -> doNothing()
        }
    }

    override fun onNegativeButtonClicked() {
        presenter.onCancel()
        dismiss()
    }

    private fun enterConfigurationMode() {
        viewHelper.showProgress()
        // toInt throws NumberFormatException if the held password text is not an integer.
        presenter.enterInstallationMode(serial, encryptionKey, viewHelper.sensorPassword.toInt())
    }

    private fun verifySensorPassword() {
        if (viewHelper.isSensorPasswordFormatCorrect()) {
            viewHelper.hideKeyboard()
            enterConfigurationMode()
        }
    }

    private fun showInformationDialog() {
        AlertDialog.Builder(context)
            .setTitle(R.string.dialog_installation_mode_information_reset_title)
            .setMessage(R.string.dialog_installation_mode_information_reset_message)
            .setPositiveButton(R.string.all_dialog_ok) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    override fun onError() {
        viewHelper.showError()
    }

    override fun onInvalidPassword() {
        viewHelper.showInvalidPassword()
    }

    override fun updateData(data: InstallationData) {
        // Runs on every status update, so a password that got the sensor into installation mode is
        // stored for the next fetchPassword.
        presenter.saveSensorPassword(serial, sensorPassword = viewHelper.sensorPassword)
        viewHelper.updateData(data)
    }

    override fun onPasswordFetched(sensorPassword: String?) {
        // Null means no stored password, so the user is asked to type one.
        if (sensorPassword == null) {
            viewHelper.showPassword()
        } else {
            viewHelper.sensorPassword = sensorPassword
            enterConfigurationMode()
        }
    }
}

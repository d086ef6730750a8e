/*
 * Shows a dialog that reads and changes a sensor's APN configuration. When shown, it first asks
 * for a stored password. If one exists, it reads the APN at once; otherwise it asks the user for
 * one. After a successful read, the password is saved and the edit form is shown, and the positive
 * button then acts according to the helper's current state.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.network.apn

import android.annotation.SuppressLint
import javax.inject.Inject
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.network.apn.APNConfigurationModule
import pl.miberen.logger.di.base.MiberenAlertDialog
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.model.APNConfiguration
import pl.miberen.logger.ui.MainActivity
import pl.miberen.logger.ui.details.DetailsKey
import pl.miberen.logger.ui.details.dialogs.nbiot.network.apn.APNConfigurationDialogViewHelper.ViewState
import timber.log.Timber

@SuppressLint("ViewConstructor")
class APNConfigurationDialog(
    private val activity: MainActivity,
    private val serial: String,
    private val encryptionKey: String
) : MiberenAlertDialog(activity),
    APNConfigurationContract.View {
    @Inject
    lateinit var presenter: APNConfigurationContract.Presenter
    private val viewHelper = APNConfigurationDialogViewHelper(this)

    constructor(activity: MainActivity, key: DetailsKey) : this(activity, key.serial, key.encryptionKey)

    /**
     * Injection must finish here, before the show listener can fire, because that listener and
     * every later step use the lateinit presenter.
     */
    init {
        injectFields()
        viewHelper.init()
        setOnShowListener {
            viewHelper.showProgress()
            viewHelper.addRadioButtonListener()
            presenter.fetchPassword(serial)
        }
        Timber.i("APNConfigurationDialog created")
    }

    private fun doChangeAPN() {
        viewHelper.showProgress()
        // This relies on sensorPassword holding digits; toInt throws NumberFormatException
        // otherwise. The value comes from a format-checked entry or from the stored password.
        presenter.doChangeAPN(serial, encryptionKey, viewHelper.createAPNConfiguration(), viewHelper.sensorPassword.toInt())
    }

    private fun fetchAPN() {
        viewHelper.showProgress()
        presenter.fetchApn(serial, encryptionKey, viewHelper.sensorPassword.toInt())
    }

    private fun injectFields() {
        activity.component.plus(APNConfigurationModule(this)).inject(this)
    }

    private fun verifyAPN() {
        if (viewHelper.isDataFormatCorrect()) {
            viewHelper.hideKeyboard()
            doChangeAPN()
        }
    }

    private fun verifySensorPassword() {
        if (viewHelper.isSensorPasswordFormatCorrect()) {
            viewHelper.hideKeyboard()
            fetchAPN()
        }
    }

    override fun onAPNFetched(apn: APNConfiguration) {
        viewHelper.setAPNConfiguration(apn)
        // The password is saved only after the sensor accepted it for a read, so a rejected
        // password is never stored.
        presenter.saveSensorPassword(serial, viewHelper.sensorPassword)
        viewHelper.showEditConfiguration()
    }

    override fun onAPNFetchError() {
        viewHelper.showFetchingError()
    }

    override fun onChangeAPNSuccess() {
        viewHelper.showSuccess()
    }

    /**
     * Cancels the pending request when the dialog leaves the window by any route, not only through
     * the negative button.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.onCancel()
    }

    override fun onError() {
        viewHelper.showError()
    }

    override fun onInvalidPassword() {
        viewHelper.showInvalidPassword()
    }

    override fun onNegativeButtonClicked() {
        presenter.onCancel()
        dismiss()
    }

    /**
     * A null result means no stored password, so the user is asked for one. A stored value skips
     * that step and reads the APN directly.
     */
    override fun onPasswordFetched(sensorPassword: String?) {
        if (sensorPassword == null) {
            viewHelper.showPassword()
        } else {
            viewHelper.sensorPassword = sensorPassword
            fetchAPN()
        }
    }

    /**
     * For example, ERROR retries the change using the current form values, FETCHING_ERROR retries
     * the read, and INVALID_PASSWORD returns to password entry.
     */
    override fun onPositiveButtonClicked() {
        when (viewHelper.state) {
            ViewState.EDIT -> verifyAPN()
            ViewState.PASSWORD -> verifySensorPassword()
            ViewState.PROGRESS -> doNothing()
            ViewState.ERROR -> doChangeAPN()
            ViewState.INVALID_PASSWORD -> viewHelper.showPassword()
            ViewState.SUCCESS -> dismiss()
            ViewState.FETCHING_ERROR -> fetchAPN()
        }
    }
}

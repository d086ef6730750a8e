/*
 * Drives a dialog that reads and then rewrites a sensor's server configuration, token mode and
 * token as chained steps. Each presenter callback starts the next step: stored password, server
 * configuration, token mode, token, then an edit form. Saving writes the server configuration,
 * token mode and token in that order. The view helper holds the form values and a ViewState, and
 * the positive button acts on that state, so each ERROR_ state re-sends only its matching request.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.communication.server

import javax.inject.Inject

import pl.miberen.logger.R
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.server.ServerConfigurationModule
import pl.miberen.logger.di.base.MiberenAlertDialog
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.model.MiberenServerConfiguration
import pl.miberen.logger.domain.model.OtherServerConfiguration
import pl.miberen.logger.domain.model.ServerConfiguration
import pl.miberen.logger.domain.model.TokenMode
import pl.miberen.logger.ui.MainActivity
import pl.miberen.logger.ui.details.DetailsKey
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.server.ServerConfigurationDialogViewHelper.ViewState

import timber.log.Timber

class ServerConfigurationDialog(
    private val activity: MainActivity,
    private val serial: String,
    private val encryptionKey: String
) : MiberenAlertDialog(activity), ServerConfigurationContract.View {

    @Inject
    lateinit var presenter: ServerConfigurationContract.Presenter
    /**
     * Built during property initialisation, before the init block runs, so init can already call
     * it.
     */
    private val viewHelper: ServerConfigurationDialogViewHelper = ServerConfigurationDialogViewHelper(this)

    init {
        // Injection must come first because presenter is lateinit and the show listener below uses
        // it.
        injectFields()
        viewHelper.init()

        setOnShowListener {
            viewHelper.showProgress()
            viewHelper.addRadioButtonListener()
            // Starts the read chain, and the result arrives in onPasswordFetched.
            presenter.fetchPassword(serial)
        }
        Timber.i("IPAddressDialog created")
    }

    constructor(activity: MainActivity, key: DetailsKey) : this(
        activity = activity,
        serial = key.serial,
        encryptionKey = key.encryptionKey
    )

    private fun createServerConfiguration(): ServerConfiguration {
        // The checked cloud radio button picks the type. Port text must parse as Int or toInt
        // throws NumberFormatException, and any other selection throws IllegalStateException.
        return when (viewHelper.cloudSelection) {
            R.id.other_cloud -> OtherServerConfiguration(
                ipAddress = viewHelper.ipAddress,
                port = viewHelper.port.toInt())
            R.id.miberen_cloud -> MiberenServerConfiguration
            else -> throw IllegalStateException()
        }
    }

    /**
     * Called from EDIT after validation and as the retry for ERROR_SERVER_SET, and success
     * continues in onSetServerConfigurationSuccess.
     */
    private fun doChangeServerConfiguration() {
        viewHelper.showProgress()
        // sensorPassword is held as text but sent as Int, so it must be numeric here or toInt
        // throws.
        presenter.doChangeServerConfiguration(
            serial = serial,
            encryptionKey = encryptionKey,
            password = viewHelper.sensorPassword.toInt(),
            serverConfiguration = createServerConfiguration())
    }

    /**
     * Last save step, reached from onSetTokenModeSuccess or the ERROR_TOKEN_SET retry.
     */
    private fun doChangeToken() {
        viewHelper.showProgress()
        presenter.doChangeToken(
            serial = serial,
            encryptionKey = encryptionKey,
            password = viewHelper.sensorPassword.toInt(),
            token = viewHelper.token)
    }

    private fun doChangeTokenConfiguration() {
        viewHelper.showProgress()
        presenter.doChangeTokenMode(
            serial = serial,
            encryptionKey = encryptionKey,
            password = viewHelper.sensorPassword.toInt(),
            tokenMode = viewHelper.tokenMode)
    }

    /**
     * Entry to the read chain from a stored password, a validated typed one, or a retry.
     */
    private fun fetchServerConfiguration() {
        viewHelper.showProgress()
        presenter.fetchServerConfiguration(
            serial = serial,
            encryptionKey = encryptionKey,
            password = viewHelper.sensorPassword.toInt())
    }

    private fun fetchToken() {
        viewHelper.showProgress()
        presenter.fetchToken(
            serial = serial,
            encryptionKey = encryptionKey,
            password = viewHelper.sensorPassword.toInt())
    }

    private fun fetchTokenConfiguration() {
        viewHelper.showProgress()
        presenter.fetchTokenConfiguration(
            serial = serial,
            encryptionKey = encryptionKey,
            password = viewHelper.sensorPassword.toInt())
    }

    private fun injectFields() {
        activity.component
            .plus(ServerConfigurationModule(this))
            .inject(this)
    }

    /**
     * When isDataFormatCorrect is false, nothing is sent and the form stays as it is.
     */
    private fun verifyConfiguration() {
        if (viewHelper.isDataFormatCorrect()) {
            viewHelper.hideKeyboard()
            doChangeServerConfiguration()
        }
    }

    /**
     * Used in the PASSWORD state, so a typed password goes through the same read chain as a stored
     * one.
     */
    private fun verifySensorPassword() {
        if (viewHelper.isSensorPasswordFormatCorrect()) {
            viewHelper.hideKeyboard()
            fetchServerConfiguration()
        }
    }

    /**
     * Cancels presenter work whenever the dialog leaves the window, not only through the negative
     * button.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.onCancel()
    }

    override fun onGetServerConfigurationError() {
        viewHelper.showGetServerConfigurationError()
    }

    override fun onGetTokenError() {
        viewHelper.showGetTokenError()
    }

    override fun onGetTokenModeError() {
        viewHelper.showGetTokenConfigurationError()
    }

    override fun onInvalidPassword() {
        viewHelper.showInvalidPassword()
    }

    override fun onNegativeButtonClicked() {
        presenter.onCancel()
        dismiss()
    }

    /**
     * null means no stored password, so the user is asked to type one.
     */
    override fun onPasswordFetched(sensorPassword: String?) {
        if (sensorPassword == null) {
            viewHelper.showPassword()
        } else {
            viewHelper.sensorPassword = sensorPassword
            fetchServerConfiguration()
        }
    }

    /**
     * For example, if the state is ERROR_TOKEN_CONF_SET, pressing the button re-sends only the
     * token-mode write and leaves the already written server configuration alone.
     */
    override fun onPositiveButtonClicked() {
        when (viewHelper.state) {
            // DO nothing if in Progress state
            ViewState.PROGRESS -> doNothing()
            ViewState.PASSWORD -> {
                verifySensorPassword()
            }
            ViewState.INVALID_PASSWORD -> {
                // Returns to the password form instead of retrying with the same rejected
                // password.
                viewHelper.showPassword()
            }
            ViewState.ERROR_SERVER_GET -> {
                fetchServerConfiguration()
            }
            ViewState.ERROR_TOKEN_CONF_GET -> {
                fetchTokenConfiguration()
            }
            ViewState.ERROR_TOKEN_GET -> {
                fetchToken()
            }
            ViewState.EDIT -> {
                verifyConfiguration()
            }
            ViewState.ERROR_TOKEN_CONF_SET -> {
                doChangeTokenConfiguration()
            }
            ViewState.ERROR_SERVER_SET -> {
                doChangeServerConfiguration()
            }
            ViewState.ERROR_TOKEN_SET -> {
                doChangeToken()
            }
            ViewState.SUCCESS -> {
                dismiss()
            }
        }
    }

    override fun onServerConfigurationFetched(serverConfiguration: ServerConfiguration) {
        viewHelper.displayServerConfiguration(serverConfiguration)
        // The password is saved only after a successful read with it.
        presenter.saveSensorPassword(
            serial = serial,
            password = viewHelper.sensorPassword)
        fetchTokenConfiguration()
    }

    override fun onSetServerConfigurationError() {
        viewHelper.showSetServerConfigurationError()
    }

    override fun onSetServerConfigurationSuccess() {
        doChangeTokenConfiguration()
    }

    override fun onSetTokenError() {
        viewHelper.showSetTokenError()
    }

    override fun onSetTokenModeError() {
        viewHelper.showSetTokenConfigurationError()
    }

    override fun onSetTokenModeSuccess() {
        doChangeToken()
    }

    override fun onSetTokenSuccess() {
        // End of the save chain, after which the next positive press dismisses the dialog.
        viewHelper.showSuccess()
    }

    override fun onTokenFetched(token: String) {
        viewHelper.token = token
        // The form becomes editable only now, once the server configuration, token mode and token
        // are all loaded.
        viewHelper.showEditConfiguration()
    }

    override fun onTokenModeFetched(tokenMode: TokenMode) {
        viewHelper.tokenMode = tokenMode
        fetchToken()
    }
}

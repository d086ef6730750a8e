/*
 * Runs a modal dialog that edits one gateway's server address, port or TLS flag as a small state
 * machine. Injection wires the presenter, the view helper binds the current configuration, and the
 * show listener opens the edit pane. The positive button acts on the helper's current state:
 * validate and submit, wait, retry, ask for a password, or report the new values to the listener
 * and close. The presenter answers through the View callbacks, which move the helper to the
 * success, error or password pane.
 */
package pl.miberen.logger.ui.gateway.configuration.dialogs.server.configuration

import javax.inject.Inject
import pl.miberen.logger.R
import pl.miberen.logger.di.application.activity.view.dialogs.gateway.server.configuration.GatewayEditServerConfigurationModule
import pl.miberen.logger.di.base.MiberenAlertDialog
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.model.GatewayServerConfiguration
import pl.miberen.logger.ui.MainActivity
import timber.log.Timber

class EditServerConfigurationDialog(
    private val activity: MainActivity,
    private val serial: String,
    private val currentConfiguration: GatewayServerConfiguration,
    private val type: Type,
    private val listener: EditServerConfigurationListener
) : MiberenAlertDialog(activity),
    EditServerConfigurationContract.View {

    enum class Type {
        SERVER_IP,
        SERVER_PORT,
        SERVER_TLS
    }

    @Inject lateinit var presenter: EditServerConfigurationContract.Presenter

    private val viewHelper = EditServerConfigurationDialogViewHelper(this)

    /**
     * Injection runs first so the presenter exists before any button can call it.
     */
    init {
        injectFields()
        viewHelper.init(currentConfiguration)
        // The show listener sets the first state; until it runs, the helper's lateinit state is
        // unset.
        setOnShowListener {
            viewHelper.showEditView()
            when (type) {
                Type.SERVER_IP -> viewHelper.showKeyboard(findViewById(R.id.edit_server_ip_address)!!)
                Type.SERVER_PORT -> viewHelper.showKeyboard(findViewById(R.id.edit_server_port)!!)
                Type.SERVER_TLS -> doNothing()
            }
        }
        Timber.i("EditServerConfigurationDialog created")
    }

    private fun injectFields() {
        activity.component.plus(GatewayEditServerConfigurationModule(this)).inject(this)
    }

    /**
     * The port is converted with toInt without checking, so callers must reach this only after
     * checkInput has passed in the EDIT state.
     */
    private fun editServerConfiguration() {
        viewHelper.showProgressView()
        presenter.editServerConfiguration(
            serial,
            currentConfiguration,
            viewHelper.serverIp,
            viewHelper.serverPort.toInt(),
            viewHelper.isTlsEnabled
        )
    }

    /**
     * The presenter is told to cancel whenever the dialog leaves the window, including after
     * saveAndDismiss.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.onCancel()
    }

    override fun onInvalidPassword() {
        viewHelper.showInvalidPassword()
        // The stored password for this serial is dropped so the next attempt uses the one the user
        // types.
        presenter.removeGatewayPassword(serial)
    }

    override fun onPositiveButtonClicked() {
        when (viewHelper.state) {
            EditServerConfigurationDialogViewHelper.ViewState.EDIT -> {
                // Failed validation keeps the EDIT state, with the field errors already shown by
                // checkInput.
                if (viewHelper.checkInput()) {
                    editServerConfiguration()
                } else {
                    doNothing()
                }
            }
            EditServerConfigurationDialogViewHelper.ViewState.PROGRESS -> doNothing()
            EditServerConfigurationDialogViewHelper.ViewState.SUCCESS -> saveAndDismiss()
            EditServerConfigurationDialogViewHelper.ViewState.INVALID_PASSWORD -> saveNewGatewayPassword()
            EditServerConfigurationDialogViewHelper.ViewState.ERROR -> editServerConfiguration()
        }
    }

    /**
     * This runs only from the SUCCESS state, and the values are read back from the fields rather
     * than taken from the presenter.
     */
    private fun saveAndDismiss() {
        listener.onServerConfigurationChanged(
            viewHelper.serverIp,
            viewHelper.serverPort.toInt(),
            viewHelper.isTlsEnabled
        )
        dismiss()
    }

    private fun saveNewGatewayPassword() {
        // If the password is empty, the dialog stays in INVALID_PASSWORD with an error shown and
        // nothing is sent.
        if (viewHelper.checkPassword()) {
            presenter.saveGatewayPassword(serial, viewHelper.gatewayPassword)
            editServerConfiguration()
        }
    }

    override fun onServerConfigurationChanged() {
        viewHelper.showSuccessView()
    }

    override fun onServerConfigurationFailure() {
        viewHelper.showErrorView()
    }
}

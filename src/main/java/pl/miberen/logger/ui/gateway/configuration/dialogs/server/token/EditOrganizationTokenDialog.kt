/*
 * Shows a dialog for changing a gateway's organization token and moves through the helper's view
 * states each time the positive button is pressed. What a press does depends on the current state:
 * in edit it checks the input and submits, in error it retries, in invalid password it stores the
 * new password and submits again, and in success it passes the token to the listener and closes
 * the dialog. The presenter reports each outcome through the view callbacks, which switch the
 * helper to the next state.
 */
package pl.miberen.logger.ui.gateway.configuration.dialogs.server.token

import javax.inject.Inject

import pl.miberen.logger.di.application.activity.view.dialogs.gateway.server.token.GatewayEditOrganizationTokenModule
import pl.miberen.logger.di.base.MiberenAlertDialog
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.model.GatewayServerConfiguration
import pl.miberen.logger.ui.MainActivity
import pl.miberen.logger.ui.gateway.configuration.dialogs.server.token.EditOrganizationTokenDialogViewHelper.ViewState

import timber.log.Timber

class EditOrganizationTokenDialog constructor(
    private val activity: MainActivity,
    private val serial: String,
    private val currentConfiguration: GatewayServerConfiguration,
    private val listener: EditOrganizationTokenListener
) : MiberenAlertDialog(activity), EditOrganizationTokenContract.View {
    @Inject
    lateinit var presenter: EditOrganizationTokenContract.Presenter

    private val viewHelper: EditOrganizationTokenDialogViewHelper = EditOrganizationTokenDialogViewHelper(this)

    /**
     * Injection must run before anything uses presenter. The edit view, and with it the first
     * state that the positive button reads, is set only once the dialog is shown.
     */
    init {
        injectFields()
        viewHelper.init(currentConfiguration)
        setOnShowListener { viewHelper.showEditView() }
        Timber.i("EditOrganizationTokenDialog created")
    }

    /**
     * This runs whenever the dialog leaves the window, whether after success, on cancel or on
     * dismissal, and it tells the presenter to cancel any pending request.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.onCancel()
    }

    override fun onOrganizationTokenChanged() {
        viewHelper.showSuccessView()
    }

    override fun onOrganizationTokenFailure() {
        viewHelper.showErrorView()
    }

    /**
     * The stored password was rejected, so it is removed here, and the view now asks the user to
     * enter a new one.
     */
    override fun onInvalidPassword() {
        viewHelper.showInvalidPassword()
        presenter.removeGatewayPassword(serial)
    }

    override fun onPositiveButtonClicked() {
        when (viewHelper.state) {
            ViewState.EDIT -> if (viewHelper.checkInput()) {
                editOrganizationToken()
            } else {
                doNothing()
            }
            ViewState.PROGRESS -> doNothing()
            ViewState.SUCCESS -> saveAndDismiss()
            ViewState.INVALID_PASSWORD -> saveNewGatewayPassword()
            ViewState.ERROR -> editOrganizationToken()
        }
    }

    private fun injectFields() {
        activity.component.plus(GatewayEditOrganizationTokenModule(this)).inject(this)
    }

    private fun editOrganizationToken() {
        viewHelper.showProgressView()
        presenter.editOrganizationToken(serial, currentConfiguration, viewHelper.newToken)
    }

    private fun saveAndDismiss() {
        listener.onOrganizationTokenChanged(viewHelper.newToken)
        dismiss()
    }

    private fun saveNewGatewayPassword() {
        if (viewHelper.checkPassword()) {
            presenter.saveGatewayPassword(serial, viewHelper.gatewayPassword)
            editOrganizationToken()
        }
    }
}

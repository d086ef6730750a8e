/*
 * Runs a dialog that changes one gateway's password. It injects its presenter, lets the view
 * helper build the layout, and drives a small state machine from the positive button. Valid input
 * moves from edit to progress and calls the presenter. The presenter's callbacks switch the dialog
 * to success, to error, or back to edit. Confirming success saves the new password, tells the
 * listener and closes the dialog.
 */
package pl.miberen.logger.ui.gateway.configuration.dialogs.password.change

import javax.inject.Inject

import pl.miberen.logger.di.application.activity.view.dialogs.gateway.password.change.GatewayChangePasswordModule
import pl.miberen.logger.di.base.MiberenAlertDialog
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.ui.MainActivity
import pl.miberen.logger.ui.gateway.configuration.dialogs.password.change.ChangePasswordDialogViewHelper.ViewState.*

import timber.log.Timber

class ChangePasswordDialog(
    private val activity: MainActivity,
    private val serial: String,
    private val listener: ChangePasswordListener,
) : MiberenAlertDialog(activity), ChangePasswordContract.View {

    @Inject
    lateinit var presenter: ChangePasswordContract.Presenter

    private val viewHelper = ChangePasswordDialogViewHelper(this)

    /**
     * The edit view, which first sets the helper's state, is shown only when the dialog appears,
     * so state must not be read before then.
     */
    init {
        injectFields()
        viewHelper.init()
        setOnShowListener { viewHelper.showEditView() }
        Timber.i("ChangePasswordDialog created")
    }

    private fun injectFields() {
        activity.component
            .plus(GatewayChangePasswordModule(this))
            .inject(this)
    }

    private fun changePassword() {
        viewHelper.showProgressView()
        presenter.changePassword(serial, viewHelper.oldPassword, viewHelper.newPassword)
    }

    private fun saveAndDismiss() {
        presenter.saveGatewayPassword(serial, viewHelper.newPassword)
        listener.onPasswordChanged(viewHelper.newPassword)
        dismiss()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.onCancel()
    }

    override fun onPasswordChanged() {
        viewHelper.showSuccessView()
    }

    /**
     * A rejected old password also removes the stored password for this serial.
     */
    override fun onInvalidPassword() {
        viewHelper.showEditView(true)
        presenter.removeGatewayPassword(serial)
    }

    override fun onPasswordChangeFailure() {
        viewHelper.showErrorView()
    }

    override fun onPositiveButtonClicked() {
        when (viewHelper.state) {
            EDIT -> if (viewHelper.checkInput()) changePassword() else doNothing()
            PROGRESS -> doNothing()
            SUCCESS -> saveAndDismiss()
            // A retry resends the current fields without validating them again.
            ERROR -> changePassword()
        }
    }
}

/*
 * Runs a modal edit of one key in a gateway's encryption-key list, with each positive-button press
 * acting on the view helper's current state. A valid key is written into the shared list and the
 * whole list goes to the presenter, whose View callbacks switch the helper to success, error or
 * password entry. A rejected stored password is deleted, and a newly typed one is saved before the
 * list is sent again. Only a press after SUCCESS hands the key to the listener and closes the
 * dialog; detaching from the window calls the presenter's onCancel.
 */
package pl.miberen.logger.ui.gateway.configuration.dialogs.encryption

import javax.inject.Inject

import pl.miberen.logger.di.application.activity.view.dialogs.gateway.encryption.GatewayEditEncryptionKeyModule
import pl.miberen.logger.di.base.MiberenAlertDialog
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.ui.MainActivity
import pl.miberen.logger.ui.gateway.configuration.dialogs.encryption.EditEncryptionKeyDialogViewHelper.ViewState

import timber.log.Timber

class EditEncryptionKeyDialog(
    private val activity: MainActivity,
    private val serial: String,
    private val position: Int,
    internal val keys: MutableList<String>,
    private val listener: EditEncryptionKeyListener
) : MiberenAlertDialog(activity), EditEncryptionKeyContract.View {

    @Inject
    lateinit var presenter: EditEncryptionKeyContract.Presenter

    private val viewHelper = EditEncryptionKeyDialogViewHelper(this)

    init {
        injectFields()
        // A position past the end, such as position 3 with two keys, starts the field at "-",
        // which checkEncryptionKey refuses, so the user must type a new key.
        viewHelper.init(currentKey = if (keys.size > position) keys[position] else "-")
        setOnShowListener {
            viewHelper.showEditView()
        }
        Timber.i("EditEncryptionKeyDialog created")
    }

    override fun onPositiveButtonClicked() {
        when (viewHelper.state) {
            ViewState.EDIT -> if (viewHelper.checkEncryptionKey()) {
                editEncryptionKey()
            } else {
                doNothing()
            }
            // Presses are ignored while a request is pending.
            ViewState.PROGRESS -> doNothing()
            // Retry writes the unchanged field into the same slot and sends the list again.
            ViewState.ERROR -> editEncryptionKey()
            ViewState.INVALID_PASSWORD -> saveNewGatewayPassword()
            ViewState.SUCCESS -> saveAndDismiss()
        }
    }

    private fun editEncryptionKey() {
        viewHelper.showProgressView()
        // Writes into the shared list before sending; on failure the list keeps the new value, and
        // a position past the end appends the key.
        if (position < keys.size) keys[position] = viewHelper.getNewEncryptionKey()
        else keys.add(viewHelper.getNewEncryptionKey())
        presenter.editEncryptionKey(serial, keys)
    }

    private fun injectFields() {
        activity.component.plus(GatewayEditEncryptionKeyModule(this)).inject(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.onCancel()
    }

    override fun onEncryptionKeyChanged() {
        viewHelper.showSuccessView()
    }

    override fun onEncryptionKeyChangeFailure() {
        viewHelper.showErrorView()
    }

    override fun onInvalidPassword() {
        viewHelper.showInvalidPassword()
        presenter.removeGatewayPassword(serial)
    }

    private fun saveAndDismiss() {
        listener.onEncryptionKeyEdited(position, viewHelper.getNewEncryptionKey())
        dismiss()
    }

    private fun saveNewGatewayPassword() {
        if (viewHelper.checkPassword()) {
            presenter.saveGatewayPassword(serial, viewHelper.getGatewayPassword())
            editEncryptionKey()
        }
    }
}

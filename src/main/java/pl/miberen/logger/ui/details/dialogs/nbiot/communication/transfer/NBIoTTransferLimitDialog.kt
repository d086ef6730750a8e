/*
 * Drives the transfer limit dialog as a small state machine. When the dialog is shown, it asks the
 * presenter for a stored password. With a password, it fetches the current limit; without one, it
 * shows password entry. Presenter callbacks switch the view helper between states. The positive
 * button acts according to the current state. Detaching or pressing the negative button cancels
 * the presenter's work.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.communication.transfer

import javax.inject.Inject

import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.transfer.NBIoTTransferLimitModule
import pl.miberen.logger.di.base.MiberenAlertDialog
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.model.SoftwareVersion
import pl.miberen.logger.domain.model.TransferLimitConfiguration
import pl.miberen.logger.ui.MainActivity
import pl.miberen.logger.ui.details.DetailsKey

import timber.log.Timber

class NBIoTTransferLimitDialog(
    private val activity: MainActivity,
    private val serial: String,
    private val encryptionKey: String,
    softwareVersion: SoftwareVersion
) : MiberenAlertDialog(activity), NBIoTTransferLimitContract.View {
    constructor(
        activity: MainActivity,
        key: DetailsKey
    ) : this(activity, key.serial, key.encryptionKey, key.softwareVersion)

    /**
     * This property is initialised before the init block runs, because it is declared above it.
     * The init block calls it, so it must stay declared first.
     */
    private val viewHelper: NBIoTTransferLimitDialogViewHelper =
        NBIoTTransferLimitDialogViewHelper(this)

    @Inject
    lateinit var presenter: NBIoTTransferLimitContract.Presenter


    init {
        // Injection has to come first. Both the show listener and every callback use the lateinit
        // presenter, which throws if it is read before it is assigned.
        injectFields()
        // Passes whether the sensor's software is at least version 5.4, as judged by isAtLeast.
        viewHelper.init(softwareVersion.isAtLeast(SoftwareVersion(5, 4)))
        setOnShowListener {
            viewHelper.showProgress()
            presenter.fetchPassword(serial)
        }
        Timber.i("NBIoTTransferLimitDialog created")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After the negative button this runs a second time, because that handler already called
        // onCancel before dismiss.
        presenter.onCancel()
    }

    private fun changeTransferLimit() {
        viewHelper.showProgress()
        presenter.changeTransferLimit(
            serial,
            encryptionKey,
            viewHelper.sensorPassword.toInt(),
            viewHelper.transferLimitConfiguration
        )
    }

    private fun fetchTransferLimit() {
        viewHelper.showProgress()
        presenter.fetchTransferLimit(serial, encryptionKey, viewHelper.sensorPassword.toInt())
    }

    private fun injectFields() {
        activity.component.plus(NBIoTTransferLimitModule(this)).inject(this)
    }

    private fun validate() {
        if (viewHelper.validate()) {
            changeTransferLimit()
        }
    }

    private fun verifySensorPassword() {
        if (viewHelper.isSensorPasswordFormatCorrect()) {
            viewHelper.hideKeyboard()
            fetchTransferLimit()
        }
    }

    // NBIoTTransferLimitContract.View implementation

    override fun onGetTransferLimitError() {
        viewHelper.showGetTransferLimitError()
    }

    override fun onInvalidPassword() {
        viewHelper.showInvalidPassword()
    }

    override fun onNegativeButtonClicked() {
        presenter.onCancel()
        dismiss()
    }

    override fun onPasswordFetched(sensorPassword: String?) {
        // A stored password skips the prompt. A null one makes the user enter it.
        when (sensorPassword) {
            null -> viewHelper.showPassword()
            else -> {
                viewHelper.sensorPassword = sensorPassword
                fetchTransferLimit()
            }
        }
    }

    override fun onPositiveButtonClicked() {
        // Each state gives the one button its own meaning. It is ignored while a request is in
        // progress. After an invalid password, it returns to password entry. After a failed read,
        // it retries the fetch. After success, it closes the dialog.
        when (viewHelper.state) {
            NBIoTTransferLimitDialogViewHelper.ViewState.PASSWORD -> verifySensorPassword()
            NBIoTTransferLimitDialogViewHelper.ViewState.PROGRESS -> doNothing()
            NBIoTTransferLimitDialogViewHelper.ViewState.INVALID_PASSWORD -> viewHelper.showPassword()
            NBIoTTransferLimitDialogViewHelper.ViewState.ERROR_GET -> fetchTransferLimit()
            NBIoTTransferLimitDialogViewHelper.ViewState.SUCCESS -> dismiss()
            // Both editing and a failed write validate the input and then send it, so a failed
            // write is retried with the current input.
            NBIoTTransferLimitDialogViewHelper.ViewState.EDIT -> validate()
            NBIoTTransferLimitDialogViewHelper.ViewState.ERROR_SET -> validate()
        }
    }

    override fun onSetTransferLimitError() {
        viewHelper.showSetTransferLimitError()
    }

    override fun onSuccess() {
        viewHelper.showSuccess()
    }

    override fun onTransferLimitFetched(transferLimitConfiguration: TransferLimitConfiguration) {
        // The password is saved only after a fetch that used it has succeeded, so a password that
        // failed is never stored.
        presenter.saveSensorPassword(serial, viewHelper.sensorPassword)
        viewHelper.transferLimitConfiguration = transferLimitConfiguration
        viewHelper.showEdit()
    }
}

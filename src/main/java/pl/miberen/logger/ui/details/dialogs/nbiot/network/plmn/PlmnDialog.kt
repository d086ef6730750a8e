/*
 * Runs a dialog that reads a sensor's PLMN code and then changes it, moving to the next step after
 * each presenter callback. When the dialog is shown it asks the presenter for a stored password.
 * If none comes back, the user types one; otherwise the code is fetched at once. A fetched code
 * makes the presenter save the password and opens the edit view, whose positive button sends the
 * new code. Each request first moves the view helper to its progress state, and the one positive
 * button acts according to the helper's current state.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.network.plmn

import javax.inject.Inject

import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.network.plmn.PlmnModule
import pl.miberen.logger.di.base.MiberenAlertDialog
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.ui.MainActivity
import pl.miberen.logger.ui.details.DetailsKey

import timber.log.Timber

class PlmnDialog(private val activity: MainActivity,
                 private val serial: String,
                 private val encryptionKey: String) : MiberenAlertDialog(activity), PlmnContract.View {

    constructor(activity: MainActivity, key: DetailsKey) : this(activity, key.serial, key.encryptionKey)

    @Inject
    lateinit var presenter: PlmnContract.Presenter
    private val viewHelper = PlmnDialogViewHelper(this)

    init {
        // Injection has to run before the show listener fires, because that listener uses the
        // lateinit presenter.
        injectFields()
        viewHelper.init()
        setOnShowListener {
            viewHelper.showProgress()
            presenter.fetchPassword(serial)
        }
        Timber.i("PlmnDialog created")
    }

    private fun changeCode() {
        viewHelper.showProgress()
        // The password field holds text, so it is turned into an Int here. The code is -1 when
        // automatic selection is checked.
        presenter.doChangePlmnCode(serial, encryptionKey, viewHelper.sensorPassword.toInt(), viewHelper.code)
    }

    private fun fetchPlmn() {
        viewHelper.showProgress()
        presenter.fetchPlmnCode(serial, encryptionKey, viewHelper.sensorPassword.toInt())
    }

    private fun injectFields() {
        activity.component.plus(PlmnModule(this)).inject(this)
    }

    private fun validatePlmnCode() {
        if (viewHelper.isCodeCorrect()) changeCode()
    }

    private fun verifySensorPassword() {
        if (viewHelper.isSensorPasswordFormatCorrect()) {
            viewHelper.hideKeyboard()
            fetchPlmn()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling here as well means that closing the dialog by any path reaches the presenter,
        // not only the negative button.
        presenter.onCancel()
    }

    override fun onGetPlmnError() {
        viewHelper.showGetPlmnError()
    }

    override fun onInvalidPassword() {
        viewHelper.showInvalidPassword()
    }

    override fun onNegativeButtonClicked() {
        presenter.onCancel()
        dismiss()
    }

    override fun onPasswordFetched(sensorPassword: String?) {
        when (sensorPassword) {
            // No stored password, so the user is asked to enter one.
            null -> viewHelper.showPassword()
            else -> {
                viewHelper.sensorPassword = sensorPassword
                fetchPlmn()
            }
        }
    }

    override fun onPlmnCodeChangeSuccess() {
        viewHelper.showSuccess()
    }

    override fun onPlmnFetched(code: Int) {
        // The password is saved only after a read with it has succeeded, so a rejected password is
        // never stored.
        presenter.saveSensorPassword(serial, viewHelper.sensorPassword)
        viewHelper.code = code
        viewHelper.showEdit()
    }

    override fun onPositiveButtonClicked() {
        when (viewHelper.state) {
            PlmnDialogViewHelper.ViewState.PASSWORD -> verifySensorPassword()
            // Taps while a request is running are ignored.
            PlmnDialogViewHelper.ViewState.PROGRESS -> doNothing()
            PlmnDialogViewHelper.ViewState.INVALID_PASSWORD -> viewHelper.showPassword()
            // Retrying a failed read reuses the password that the helper still holds.
            PlmnDialogViewHelper.ViewState.ERROR_GET -> fetchPlmn()
            // A failed write is validated again and then sent with the current field values.
            PlmnDialogViewHelper.ViewState.ERROR_SET -> validatePlmnCode()
            PlmnDialogViewHelper.ViewState.EDIT -> validatePlmnCode()
            PlmnDialogViewHelper.ViewState.SUCCESS -> dismiss()
        }
    }

    override fun onSetPlmnError() {
        viewHelper.showSetPlmnError()
    }
}

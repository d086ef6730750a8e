/*
 * Runs a dialog that reads and then changes a sensor's conversion ratio in steps. The current step
 * lives in the view helper's state. When the dialog is shown, it asks the presenter for a saved
 * password: with one it fetches the ratio at once, and without one it asks the user for it. The
 * presenter answers through the View callbacks, and each callback moves the helper to a new state.
 * The positive button picks its action from that state.
 */
package pl.miberen.logger.ui.details.dialogs.convertion

import javax.inject.Inject

import pl.miberen.logger.di.application.activity.view.dialogs.conversion.ConversionRatioModule
import pl.miberen.logger.di.base.MiberenAlertDialog
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.ui.MainActivity
import pl.miberen.logger.ui.details.DetailsKey

import timber.log.Timber

class ConversionRatioDialog(private val activity: MainActivity, private val serial: String, private val encryptionKey: String) : MiberenAlertDialog(activity), ConversionRatioContract.View {
    /**
     * Takes the serial and encryption key from a DetailsKey.
     */
    constructor(activity: MainActivity, key: DetailsKey) : this(activity, key.serial, key.encryptionKey)

    @Inject
    lateinit var presenter: ConversionRatioContract.Presenter

    private val viewHelper = ConversionRatioDialogViewHelper(this)

    override fun onNegativeButtonClicked() {
        presenter.onCancel()
        dismiss()
    }

    /**
     * Injection comes first, so presenter is set before the button or show callbacks can read this
     * lateinit field.
     */
    init {
        injectFields()
        viewHelper.init()

        setOnShowListener {
            viewHelper.showProgress()
            presenter.fetchPassword(serial)
        }
        Timber.i("ConversionRatioDialog created")
    }

    /**
     * Retry after ERROR sends the update again with the same inputs, retry after FETCHING_ERROR
     * fetches again, and clicks during PROGRESS do nothing.
     */
    override fun onPositiveButtonClicked() {
        when (viewHelper.state) {
            ConversionRatioDialogViewHelper.ViewState.EDIT -> verifyConversionRatio()
            ConversionRatioDialogViewHelper.ViewState.PASSWORD -> verifySensorPassword()
            ConversionRatioDialogViewHelper.ViewState.ERROR -> doChangeConversionRatio()
            ConversionRatioDialogViewHelper.ViewState.INVALID_PASSWORD -> viewHelper.showPassword()
            ConversionRatioDialogViewHelper.ViewState.SUCCESS -> dismiss()
            ConversionRatioDialogViewHelper.ViewState.FETCHING_ERROR -> fetchConversionRatio()
            ConversionRatioDialogViewHelper.ViewState.PROGRESS -> doNothing()
        }
    }

    /**
     * Runs on any detach, including a dismiss after success, so the presenter is told to cancel
     * however the dialog closes.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        presenter.onCancel()
    }

    private fun injectFields() {
        activity.component.plus(ConversionRatioModule(this)).inject(this)
    }

    private fun verifyConversionRatio() {
        if (viewHelper.isDataFormatCorrect()) {
            viewHelper.hideKeyboard()
            doChangeConversionRatio()
        }
    }

    private fun verifySensorPassword() {
        if (viewHelper.isSensorPasswordFormatCorrect()) {
            viewHelper.hideKeyboard()
            fetchConversionRatio()
        }
    }

    private fun doChangeConversionRatio() {
        viewHelper.showProgress()
        // sensorPassword holds either text the user entered or the stored password, and toInt
        // turns it into the numeric form the presenter takes.
        presenter.updateConversionRatio(serial, encryptionKey, viewHelper.sensorPassword.toInt(), viewHelper.getConversionRatio())
    }

    private fun fetchConversionRatio() {
        viewHelper.showProgress()
        presenter.fetchConversionRatio(serial, encryptionKey, viewHelper.sensorPassword.toInt())
    }

    override fun onConversionRatioFetchError() {
        viewHelper.showFetchingError()
    }

    override fun onChangeConversionRatioSuccess() {
        viewHelper.showSuccess()
    }

    override fun onConversionRatioFetched(conversionRatio: Int) {
        // The password is saved only after a fetch with it has succeeded.
        presenter.saveSensorPassword(serial, viewHelper.sensorPassword)
        viewHelper.showEdit(conversionRatio)
    }

    override fun onError() {
        viewHelper.showError()
    }

    override fun onInvalidPassword() {
        viewHelper.showInvalidPassword()
    }

    override fun onPasswordFetched(sensorPassword: String?) {
        // Null means no password is stored, so the user must type one. Otherwise the stored one is
        // used and the password step is skipped.
        if (sensorPassword == null) {
            viewHelper.showPassword()
        } else {
            viewHelper.sensorPassword = sensorPassword
            fetchConversionRatio()
        }
    }

}

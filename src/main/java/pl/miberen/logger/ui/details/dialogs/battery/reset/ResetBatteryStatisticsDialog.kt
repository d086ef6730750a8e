/*
 * Dialog that resets a sensor's battery statistics, driving a presenter through states kept in its
 * view helper. When shown, it enters progress and asks for a stored password. A stored password
 * starts the reset at once; otherwise the user types one. The positive button's action depends on
 * the helper's current state, and presenter callbacks move the helper to a new state. Cancelling
 * or detaching from the window tells the presenter to cancel.
 */
package pl.miberen.logger.ui.details.dialogs.battery.reset

import java.util.Date
import javax.inject.Inject
import pl.miberen.logger.di.application.activity.view.dialogs.battery.reset.ResetBatteryStatisticsModule
import pl.miberen.logger.di.base.MiberenAlertDialog
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.ui.MainActivity
import pl.miberen.logger.ui.details.DetailsKey
import timber.log.Timber

class ResetBatteryStatisticsDialog(
    private val activity: MainActivity,
    private val serial: String,
    private val encryptionKey: String
) : MiberenAlertDialog(activity), ResetBatteryStatisticsContract.View {

    constructor(activity: MainActivity, key: DetailsKey) : this(
        activity,
        key.serial,
        key.encryptionKey
    )

    @Inject
    lateinit var presenter: ResetBatteryStatisticsContract.Presenter

    /**
     * Property initializers and init blocks run in declaration order, so the helper exists before
     * the init block calls it.
     */
    private val viewHelper = ResetBatteryStatisticsDialogViewHelper(this)

    init {
        // Injection comes first so that the lateinit presenter is set before the show listener can
        // use it.
        injectFields()
        viewHelper.init()
        setOnShowListener {
            viewHelper.showProgress()
            presenter.fetchPassword(serial)
        }
        Timber.i("ResetBatteryStatisticsDialog created")
    }

    override fun onPositiveButtonClicked() {
        // Password entry verifies the input, progress ignores the click, an invalid password
        // returns to entry, success closes, and error retries with the password still in the
        // field.
        when (viewHelper.state) {
            ResetBatteryStatisticsDialogViewHelper.ViewState.PASSWORD -> verifySensorPassword()
            ResetBatteryStatisticsDialogViewHelper.ViewState.PROGRESS -> doNothing()
            ResetBatteryStatisticsDialogViewHelper.ViewState.INVALID_PASSWORD -> viewHelper.showPassword()
            ResetBatteryStatisticsDialogViewHelper.ViewState.SUCCESS -> dismiss()
            ResetBatteryStatisticsDialogViewHelper.ViewState.ERROR -> resetBatteryStatistics()
        }
    }

    override fun onNegativeButtonClicked() {
        presenter.onCancel()
        dismiss()
    }

    /**
     * A stored password is placed in the field so that a later retry, and the save on success,
     * read it from there.
     */
    override fun onPasswordFetched(sensorPassword: String?) {
        if (sensorPassword == null) {
            viewHelper.showPassword()
        } else {
            viewHelper.sensorPassword = sensorPassword
            resetBatteryStatistics()
        }
    }

    override fun onInvalidPassword() {
        viewHelper.showInvalidPassword()
    }

    override fun onSuccess() {
        // Saves the password read back from the field, which is the one the successful reset used.
        presenter.saveSensorPassword(serial, viewHelper.sensorPassword)
        viewHelper.showSuccess()
    }

    override fun onError() {
        viewHelper.showError()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.onCancel()
    }

    /**
     * A wrong length leaves the dialog in password entry with no message.
     */
    private fun verifySensorPassword() {
        if (viewHelper.isSensorPasswordFormatCorrect()) {
            viewHelper.hideKeyboard()
            resetBatteryStatistics()
        }
    }

    private fun resetBatteryStatistics() {
        viewHelper.showProgress()
        // The password is converted to Int, so "0042" is sent as 42; the current time is sent
        // along with it.
        presenter.doResetBatteryStatistics(
            serial,
            encryptionKey,
            viewHelper.sensorPassword.toInt(),
            Date()
        )
    }

    private fun injectFields() {
        // Builds a subcomponent bound to this dialog and injects the presenter into it.
        activity.component
            .plus(ResetBatteryStatisticsModule(this))
            .inject(this)
    }
}

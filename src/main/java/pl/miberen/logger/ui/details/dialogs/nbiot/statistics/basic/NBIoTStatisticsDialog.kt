/*
 * Drives the NB-IoT statistics dialog. When the dialog is shown, it asks the presenter for a
 * stored password, then either prompts the user for one or fetches statistics straight away. Each
 * button press is routed by the view helper's current state, and the password is saved only after
 * statistics arrive. Cancelling, or any removal from the window, tells the presenter to stop.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.statistics.basic

import android.widget.Toast
import javax.inject.Inject
import pl.miberen.logger.R
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.statistics.basic.NBIoTStatisticsModule
import pl.miberen.logger.di.base.MiberenAlertDialog
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.model.NBIoTStats
import pl.miberen.logger.ui.MainActivity
import pl.miberen.logger.ui.details.DetailsKey
import timber.log.Timber

class NBIoTStatisticsDialog(
    private val activity: MainActivity,
    private val serial: String,
    private val encryptionKey: String
) : MiberenAlertDialog(activity), NBIoTStatisticsContract.View {

    constructor(activity: MainActivity, key: DetailsKey) : this(activity, key.serial, key.encryptionKey)

    @Inject
    lateinit var presenter: NBIoTStatisticsContract.Presenter

    /**
     * Declared above init because Kotlin runs initializers in declaration order, and init calls it
     * straight away.
     */
    private val viewHelper = NBIoTStatisticsDialogViewHelper(this)

    init {
        // Must run first, because the show listener and all button handlers use the lateinit
        // presenter.
        injectFields()
        viewHelper.init()
        // The password lookup starts only once the dialog is shown; progress is shown until its
        // answer sets the next state.
        setOnShowListener {
            viewHelper.showProgress()
            presenter.fetchPassword(serial)
        }
        Timber.i("NBIoTStatisticsDialog created")
    }

    private fun fetchStatistics() {
        viewHelper.showProgress()
        // A typed password reaches here only after the format check, and Retry from ERROR calls
        // this again with whatever password the helper still holds.
        presenter.fetchStatistics(serial, encryptionKey, viewHelper.sensorPassword.toInt())
    }

    private fun injectFields() {
        activity.component.plus(NBIoTStatisticsModule(this)).inject(this)
    }

    private fun verifySensorPassword() {
        if (viewHelper.isSensorPasswordFormatCorrect()) {
            viewHelper.hideKeyboard()
            fetchStatistics()
        }
    }

    /**
     * Any removal from the window, not only Cancel, tells the presenter to stop.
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

    override fun onNeutralButtonClicked() =
        when (viewHelper.state) {
            NBIoTStatisticsDialogViewHelper.ViewState.SUCCESS -> {
                viewHelper.copyToClipboard()
                Toast.makeText(context, R.string.dialog_nbiot_statistics_copied, Toast.LENGTH_SHORT).show()
            }
            else -> doNothing()
        }

    /**
     * A null answer means nothing is stored, so the user is asked for a password; a stored value
     * such as "1234" skips the prompt and fetches at once.
     */
    override fun onPasswordFetched(sensorPassword: String?) {
        if (sensorPassword == null) {
            viewHelper.showPassword()
        } else {
            viewHelper.sensorPassword = sensorPassword
            fetchStatistics()
        }
    }

    /**
     * Next checks the typed password, Retry from INVALID_PASSWORD reopens an empty prompt, Retry
     * from ERROR fetches again, and OK closes the dialog; taps during PROGRESS are ignored.
     */
    override fun onPositiveButtonClicked() =
        when (viewHelper.state) {
            NBIoTStatisticsDialogViewHelper.ViewState.PASSWORD -> verifySensorPassword()
            NBIoTStatisticsDialogViewHelper.ViewState.PROGRESS -> doNothing()
            NBIoTStatisticsDialogViewHelper.ViewState.INVALID_PASSWORD -> viewHelper.showPassword()
            NBIoTStatisticsDialogViewHelper.ViewState.ERROR -> fetchStatistics()
            NBIoTStatisticsDialogViewHelper.ViewState.SUCCESS -> dismiss()
        }

    override fun onStatsFetched(stats: NBIoTStats) {
        presenter.saveSensorPassword(serial, viewHelper.sensorPassword)
        viewHelper.showSuccess(stats)
    }
}

/*
 * Runs the flow for reading a sensor's cellular statistics. When the dialog is shown, it asks the
 * presenter for a stored password. If one exists, statistics are requested at once; otherwise the
 * view helper shows a password field. Presenter results arrive through the View callbacks, which
 * switch the helper to its error, invalid-password or success screen. Each button click is routed
 * by the helper's current state, and the password is saved only after statistics have been fetched
 * with it.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.statistics.cellular

import android.widget.Toast
import javax.inject.Inject
import pl.miberen.logger.R
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.statistics.cellular.CellularStatisticsModule
import pl.miberen.logger.di.base.MiberenAlertDialog
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.model.CellularStats
import pl.miberen.logger.ui.MainActivity
import pl.miberen.logger.ui.details.DetailsKey
import pl.miberen.logger.ui.details.dialogs.nbiot.statistics.cellular.CellularStatisticsDialogViewHelper.ViewState.ERROR
import pl.miberen.logger.ui.details.dialogs.nbiot.statistics.cellular.CellularStatisticsDialogViewHelper.ViewState.INVALID_PASSWORD
import pl.miberen.logger.ui.details.dialogs.nbiot.statistics.cellular.CellularStatisticsDialogViewHelper.ViewState.PASSWORD
import pl.miberen.logger.ui.details.dialogs.nbiot.statistics.cellular.CellularStatisticsDialogViewHelper.ViewState.PROGRESS
import pl.miberen.logger.ui.details.dialogs.nbiot.statistics.cellular.CellularStatisticsDialogViewHelper.ViewState.SUCCESS
import timber.log.Timber

class CellularStatisticsDialog(
    private val activity: MainActivity,
    private val serial: String,
    private val encryptionKey: String,
) : MiberenAlertDialog(activity), CellularStatisticsContract.View {

    /**
     * Built before injection runs; its state is set only when a show method runs.
     */
    private val viewHelper = CellularStatisticsDialogViewHelper(this)

    init {
        injectFields()
        viewHelper.init()
        // Fetching starts when the dialog is shown rather than in init, so the progress view is
        // already visible while the presenter works.
        setOnShowListener {
            viewHelper.showProgress()
            presenter.fetchPassword(serial = serial)
        }
        Timber.i("CellularStatisticsDialog created")
    }

    constructor(activity: MainActivity, key: DetailsKey) : this(activity, key.serial, key.encryptionKey)

    @Inject
    lateinit var presenter: CellularStatisticsContract.Presenter

    private fun fetchStatistics() {
        viewHelper.showProgress()
        // The password text is converted to Int here; on the manual-entry path,
        // verifySensorPassword has checked its format before this call.
        presenter.fetchStatistics(serial, encryptionKey, viewHelper.sensorPassword.toInt())
    }

    private fun injectFields() {
        activity.component.plus(CellularStatisticsModule(this)).inject(this)
    }

    private fun verifySensorPassword() {
        // A badly formatted entry leaves the dialog in PASSWORD state, with no request sent.
        if (viewHelper.isSensorPasswordFormatCorrect().not()) return
        viewHelper.hideKeyboard()
        fetchStatistics()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels pending presenter work whenever the window goes away, including after a dismiss
        // from the SUCCESS state.
        presenter.onCancel()
    }

    override fun onError() = viewHelper.showError()

    override fun onInvalidPassword() = viewHelper.showInvalidPassword()

    override fun onNegativeButtonClicked() {
        presenter.onCancel()
        dismiss()
    }

    override fun onNeutralButtonClicked() {
        // Copying is offered only in SUCCESS, when the formatted statistics text has been stored.
        when (viewHelper.state) {
            SUCCESS -> {
                viewHelper.copyToClipboard()
                Toast.makeText(context, R.string.dialog_cellular_statistics_copied, Toast.LENGTH_SHORT).show()
            }
            else -> doNothing()
        }
    }

    override fun onPasswordFetched(sensorPassword: String?) {
        if (sensorPassword == null) {
            viewHelper.showPassword()
        } else {
            viewHelper.sensorPassword = sensorPassword
            fetchStatistics()
        }
    }

    /**
     * For example, after a failed fetch the state is ERROR, so the Retry button calls
     * fetchStatistics again with the password already held by the helper.
     */
    override fun onPositiveButtonClicked() {
        when (viewHelper.state) {
            PASSWORD -> verifySensorPassword()
            PROGRESS -> doNothing()
            INVALID_PASSWORD -> viewHelper.showPassword()
            ERROR -> fetchStatistics()
            SUCCESS -> dismiss()
        }
    }

    override fun onStatsFetched(stats: CellularStats) {
        // Reached only with a password that produced statistics, so an entry rejected through
        // onInvalidPassword is never saved.
        presenter.saveSensorPassword(serial, viewHelper.sensorPassword)
        viewHelper.showSuccess(stats)
    }
}

/*
 * Runs the battery statistics dialog, driving a password-then-fetch flow through the injected
 * presenter and drawing each step through the view helper. When the dialog is shown, it displays
 * progress and asks the presenter for a stored sensor password. A known password goes straight to
 * a statistics fetch; otherwise the user is asked to type one. Button clicks are routed by the
 * helper's current state, and a successful fetch saves the password that worked. Injection has to
 * run before the show listener fires, because that listener uses the presenter.
 */
package pl.miberen.logger.ui.details.dialogs.battery.statistics

import android.widget.Toast
import javax.inject.Inject
import pl.miberen.logger.R
import pl.miberen.logger.di.application.activity.view.dialogs.battery.statistics.BatteryStatisticsModule
import pl.miberen.logger.di.base.MiberenAlertDialog
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.model.BatteryStatistics
import pl.miberen.logger.ui.MainActivity
import pl.miberen.logger.ui.details.DetailsKey
import timber.log.Timber

class BatteryStatisticsDialog(
    private val activity: MainActivity,
    private val serial: String,
    private val encryptionKey: String,
) : MiberenAlertDialog(activity), BatteryStatisticsContract.View {

    @Inject
    lateinit var presenter: BatteryStatisticsContract.Presenter
    private val viewHelper: BatteryStatisticsDialogViewHelper = BatteryStatisticsDialogViewHelper(this)

    constructor(activity: MainActivity, key: DetailsKey) : this(activity, key.serial, key.encryptionKey)

    init {
        injectFields()
        viewHelper.init()
        setOnShowListener {
            viewHelper.showProgress()
            presenter.fetchPassword(serial)
        }
        Timber.i("BatteryStatisticsDialog created")
    }

    override fun onError() = viewHelper.showError()

    /**
     * A null password means none is stored, so the user must enter one; otherwise the stored value
     * is put into the field and used at once.
     */
    override fun onPasswordFetched(sensorPassword: String?) {
        if (sensorPassword == null) {
            viewHelper.showPassword()
        } else {
            viewHelper.sensorPassword = sensorPassword
            fetchStatistics()
        }
    }

    override fun onStatsFetched(stats: BatteryStatistics) {
        // The password is saved only here, so it is saved only once it has produced statistics; a
        // wrong entry never reaches this call.
        presenter.saveSensorPassword(serial, viewHelper.sensorPassword)
        viewHelper.showSuccess(stats)
    }

    override fun onInvalidPassword() {
        viewHelper.showInvalidPassword()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.onCancel()
    }

    override fun onPositiveButtonClicked() {
        // While the state is PROGRESS, the positive button does nothing, so a second request
        // cannot start; in ERROR, it retries with the same password.
        when (viewHelper.state) {
            BatteryStatisticsDialogViewHelper.ViewState.PASSWORD -> verifySensorPassword()
            BatteryStatisticsDialogViewHelper.ViewState.PROGRESS -> doNothing()
            BatteryStatisticsDialogViewHelper.ViewState.INVALID_PASSWORD -> viewHelper.showPassword()
            BatteryStatisticsDialogViewHelper.ViewState.ERROR -> fetchStatistics()
            BatteryStatisticsDialogViewHelper.ViewState.SUCCESS -> dismiss()
        }
    }

    override fun onNeutralButtonClicked() {
        when (viewHelper.state) {
            BatteryStatisticsDialogViewHelper.ViewState.SUCCESS -> {
                viewHelper.copyToClipboard()
                Toast.makeText(context, R.string.dialog_battery_statistics_copied, Toast.LENGTH_SHORT).show()
            }
            else -> doNothing()
        }
    }

    override fun onNegativeButtonClicked() {
        presenter.onCancel()
        dismiss()
    }

    private fun verifySensorPassword() {
        if (viewHelper.isSensorPasswordFormatCorrect()) {
            viewHelper.hideKeyboard()
            fetchStatistics()
        }
    }

    private fun fetchStatistics() {
        // Progress is shown before the request so the positive button is already in its progress
        // form while the presenter works.
        viewHelper.showProgress()
        presenter.fetchStatistics(serial, encryptionKey, viewHelper.sensorPassword.toInt())
    }

    private fun injectFields() {
        activity.component.plus(BatteryStatisticsModule(this)).inject(this)
    }
}

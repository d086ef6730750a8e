/*
 * Runs the sensor-threshold editing flow as an alert dialog that acts as the contract's View. When
 * shown, it displays progress and asks the presenter for a saved password. With one, it fetches
 * thresholds; otherwise it asks the user for the password. Fetched thresholds fill the adapter and
 * switch to editing, after which the positive button validates and sends all thresholds. Each
 * presenter result maps to one view-helper show method, whose recorded state decides what the
 * positive button does.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.device.thresholds

import javax.inject.Inject

import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.thresholds.ThresholdsModule
import pl.miberen.logger.di.base.MiberenAlertDialog
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.model.SoftwareVersion
import pl.miberen.logger.domain.model.Threshold
import pl.miberen.logger.ui.MainActivity
import pl.miberen.logger.ui.details.DetailsKey
import pl.miberen.logger.ui.details.dialogs.nbiot.device.thresholds.utils.ThresholdAdapter

import timber.log.Timber

class ThresholdsDialog(
    private val activity: MainActivity,
    private val serial: String,
    private val encryptionKey: String,
    private val softwareVersion: SoftwareVersion
) : MiberenAlertDialog(activity), ThresholdsContract.View {

    /**
     * Builds the dialog from a details key by taking its serial, encryption key and software
     * version.
     */
    constructor(activity: MainActivity, key: DetailsKey)
            : this(activity, key.serial, key.encryptionKey, key.softwareVersion)

    /**
     * injectFields sets this in the init block, before the show listener can call it.
     */
    @Inject
    lateinit var presenter: ThresholdsContract.Presenter

    /**
     * The property initializer runs before the init block below, so viewHelper is ready when init
     * calls it.
     */
    private val viewHelper: ThresholdDialogViewHelper = ThresholdDialogViewHelper(this)
    private val adapter: ThresholdAdapter = ThresholdAdapter()

    /**
     * The order matters here: injection supplies presenter, and init must attach the layout before
     * the adapter is bound.
     */
    init {
        injectFields()
        viewHelper.init()
        viewHelper.setThresholdsAdapter(adapter)
        // Every time the dialog is shown, the flow restarts from the password lookup.
        setOnShowListener {
            viewHelper.showProgress()
            presenter.fetchPassword(serial)
        }
        Timber.i("ThresholdsDialog created")
    }

    private fun doChangeThresholds() {
        viewHelper.showProgress()
        presenter.doChangeThresholds(
            serial,
            encryptionKey,
            Integer.parseInt(viewHelper.sensorPassword),
            adapter.getAllThresholds()
        )
    }

    private fun fetchThresholds() {
        viewHelper.showProgress()
        presenter.fetchThresholds(
            serial,
            encryptionKey,
            Integer.parseInt(viewHelper.sensorPassword)
        )
    }

    private fun injectFields() {
        // Builds a subcomponent from the activity's component with a module that receives this
        // dialog, then injects this dialog's fields.
        with(activity.component.plus(ThresholdsModule(this))) {
            inject(this@ThresholdsDialog)
        }
    }

    private fun verifySensorPassword() {
        // If the format check fails, nothing else happens here and the form stays on screen.
        if (viewHelper.isSensorPasswordFormatCorrect()) {
            viewHelper.hideKeyboard()
            fetchThresholds()
        }
    }

    private fun verifyThresholds() {
        if (adapter.verifyThresholdsFormatCorrect()) {
            viewHelper.hideKeyboard()
            doChangeThresholds()
        }
    }

    /**
     * Presenter work is cancelled whenever the window goes away, including after a normal dismiss.
     * The negative button also calls onCancel before dismissing, so onCancel can run twice.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.onCancel()
    }

    override fun onError() {
        viewHelper.showError()
    }

    override fun onInvalidInputException() {
        viewHelper.showInternalError()
    }

    override fun onInvalidPassword() {
        viewHelper.showInvalidPassword()
    }

    override fun onNegativeButtonClicked() {
        presenter.onCancel()
        dismiss()
    }

    override fun onPasswordFetched(sensorPassword: String?) {
        // A known password skips the form and goes straight to fetching.
        if (sensorPassword != null) {
            viewHelper.sensorPassword = sensorPassword
            fetchThresholds()
        } else {
            viewHelper.showPasswordForm()
        }
    }

    override fun onPositiveButtonClicked() {
        // The when covers all eight states. For example, after an INVALID_PASSWORD reply, the
        // button returns to an empty password form. After an ERROR while writing, it resends the
        // same password and adapter values.
        when (viewHelper.state) {
            ThresholdDialogViewHelper.ViewState.PASSWORD -> verifySensorPassword()
            ThresholdDialogViewHelper.ViewState.EDIT_THRESHOLDS -> verifyThresholds()
            ThresholdDialogViewHelper.ViewState.ERROR -> doChangeThresholds()
            ThresholdDialogViewHelper.ViewState.INVALID_PASSWORD -> viewHelper.showPasswordForm()
            ThresholdDialogViewHelper.ViewState.SUCCESS -> dismiss()
            ThresholdDialogViewHelper.ViewState.PROGRESS, ThresholdDialogViewHelper.ViewState.INTERNAL_ERROR -> doNothing()
            ThresholdDialogViewHelper.ViewState.FETCHING_ERROR -> fetchThresholds()
        }
    }

    override fun onSensorThresholdError() {
        viewHelper.showFetchingError()
    }

    override fun onSensorThresholdFetched(thresholds: Map<Int, Threshold>) {
        // The password is saved only here, once a threshold fetch using it has succeeded.
        presenter.saveSensorPassword(serial, viewHelper.sensorPassword)
        // softwareVersion is handed to the adapter along with the fetched values.
        adapter.update(thresholds, softwareVersion)
        viewHelper.showEdit()
    }

    override fun onSuccess() {
        viewHelper.showSuccess()
    }
}

/*
 * Runs sensor calibration as a step-by-step dialog. When shown, it asks the presenter for a stored
 * password: a missing one leads to password entry, and a found one goes straight to slot
 * selection. Each positive-button press is routed by the view helper's current state to the next
 * step, and presenter callbacks move the helper on to the state that follows. The helper holds the
 * password, slot and procedure between steps. Both the cancel button and detaching from the window
 * call presenter.onCancel.
 */
package pl.miberen.logger.ui.details.dialogs.calibration.trigger

import javax.inject.Inject
import pl.miberen.logger.di.application.activity.view.dialogs.calibration.trigger.TriggerCalibrationModule
import pl.miberen.logger.di.base.MiberenAlertDialog
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.model.Measurement
import pl.miberen.logger.domain.model.SensorData
import pl.miberen.logger.domain.model.SensorType
import pl.miberen.logger.ui.MainActivity
import pl.miberen.logger.ui.details.DetailsKey
import timber.log.Timber

class TriggerCalibrationDialog : MiberenAlertDialog, TriggerCalibrationContract.View {

    @Inject
    lateinit var presenter: TriggerCalibrationContract.Presenter
    private val viewHelper: TriggerCalibrationDialogViewHelper

    private val activity: MainActivity
    private val serial: String
    private val encryptionKey: String
    val measurementTypes: Map<Int, Measurement.Type>

    /**
     * The helper is built and the presenter injected before the show listener is set, because the
     * listener calls the lateinit presenter.
     */
    constructor(activity: MainActivity, serial: String, encryptionKey: String, measurementTypes: Map<Int, Measurement.Type>) : super(activity) {
        this.activity = activity
        this.serial = serial
        this.encryptionKey = encryptionKey
        this.measurementTypes = measurementTypes
        viewHelper = TriggerCalibrationDialogViewHelper(this)
        injectFields()
        viewHelper.init(measurementTypes)
        setOnShowListener {
            viewHelper.showProgress()
            presenter.fetchPassword(serial)
        }
        Timber.i("TriggerCalibrationDialog created")
    }

    /**
     * Takes the serial and key from the details key and the measurement types from the sensor
     * details.
     */
    constructor(activity: MainActivity, key: DetailsKey, sensorData: SensorData) : this(
        activity,
        key.serial,
        key.encryptionKey,
        sensorData.sensorDetails.measurementTypes
    )

    /**
     * Reached only from SLOT_SELECTION or READ_ERROR, so the password text has either passed the
     * format check or come from the presenter before toInt runs.
     */
    private fun fetchSensorType() {
        viewHelper.showProgress()
        presenter.fetchSensorType(
            serial,
            encryptionKey,
            viewHelper.sensorPassword.toInt(),
            viewHelper.selectedSlot
        )
    }

    private fun injectFields() {
        activity.component.plus(TriggerCalibrationModule(this)).inject(this)
    }

    /**
     * If the procedure input is rejected, the state stays at EDIT and the press has no effect.
     * Otherwise it either shows the confirmation, whose next press arrives as CONFIRMATION and
     * triggers, or triggers at once.
     */
    private fun requestConfirmationOrTriggerCalibration() {
        if (viewHelper.isCalibrationProcedureCorrect()) {
            if (viewHelper.requiresConfirmation()) viewHelper.showConfirmation() else triggerCalibration()
        }
    }

    private fun triggerCalibration() {
        viewHelper.showProgress()
        presenter.triggerCalibration(
            serial,
            encryptionKey,
            viewHelper.sensorPassword.toInt(),
            viewHelper.selectedSlot,
            viewHelper.getCalibrationProcedure()
        )
    }

    private fun verifySensorPassword() {
        if (viewHelper.isSensorPasswordFormatCorrect()) {
            viewHelper.hideKeyboard()
            viewHelper.showSlotSelection()
        }
    }

    override fun onCalibrationTriggerError() {
        viewHelper.showErrorOnSet()
    }

    /**
     * The password is saved only after a successful trigger, so a password that never worked is
     * not stored.
     */
    override fun onCalibrationTriggerSuccess() {
        presenter.saveSensorPassword(serial, viewHelper.sensorPassword)
        viewHelper.showSuccess()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.onCancel()
    }

    override fun onInvalidPassword(): Any {
        showInvalidPassword()
        return Unit
    }

    override fun onNegativeButtonClicked() {
        presenter.onCancel()
        dismiss()
    }

    /**
     * A null result means no password is stored, so the user must type one. A non-null result is
     * kept in the helper and skips the entry step.
     */
    override fun onPasswordFetched(sensorPassword: String?) {
        when (sensorPassword) {
            null -> viewHelper.showPassword()
            else -> {
                viewHelper.sensorPassword = sensorPassword
                viewHelper.showSlotSelection()
            }
        }
    }

    /**
     * For example, a press in SET_ERROR retries the trigger with the same slot and procedure,
     * READ_ERROR retries the type read, and PROGRESS ignores presses while a request is pending.
     */
    override fun onPositiveButtonClicked() = when (viewHelper.state) {
        TriggerCalibrationDialogViewHelper.ViewState.PROGRESS -> doNothing()
        TriggerCalibrationDialogViewHelper.ViewState.PASSWORD -> verifySensorPassword()
        TriggerCalibrationDialogViewHelper.ViewState.INVALID_PASSWORD -> viewHelper.showPassword()
        TriggerCalibrationDialogViewHelper.ViewState.SLOT_SELECTION -> fetchSensorType()
        TriggerCalibrationDialogViewHelper.ViewState.READ_ERROR -> fetchSensorType()
        TriggerCalibrationDialogViewHelper.ViewState.SET_ERROR -> triggerCalibration()
        TriggerCalibrationDialogViewHelper.ViewState.EDIT -> requestConfirmationOrTriggerCalibration()
        TriggerCalibrationDialogViewHelper.ViewState.SUCCESS -> dismiss()
        TriggerCalibrationDialogViewHelper.ViewState.CONFIRMATION -> triggerCalibration()
    }

    override fun onSensorTypeReadError() {
        viewHelper.showErrorOnRead()
    }

    override fun onSensorTypeReadSuccess(sensorType: SensorType) {
        viewHelper.showEdit(sensorType)
    }

    fun showInvalidPassword() {
        viewHelper.showInvalidPassword()
    }
}

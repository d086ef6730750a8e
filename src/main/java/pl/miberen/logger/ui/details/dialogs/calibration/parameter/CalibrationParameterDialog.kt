/*
 * Runs a dialog that takes one sensor through password entry, slot selection, reading calibration
 * data, editing it and writing it back. The view helper holds the current state and the values the
 * user entered. The positive button acts on that state, and presenter callbacks move the helper to
 * the next state. Injection has to finish in init before the show listener calls the presenter.
 * After a successful write, the password is stored for the serial.
 */
package pl.miberen.logger.ui.details.dialogs.calibration.parameter

import javax.inject.Inject

import pl.miberen.logger.di.application.activity.view.dialogs.calibration.parameter.CalibrationParameterModule
import pl.miberen.logger.di.base.MiberenAlertDialog
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.model.CalibrationData
import pl.miberen.logger.domain.model.Measurement
import pl.miberen.logger.domain.model.SensorData
import pl.miberen.logger.ui.MainActivity
import pl.miberen.logger.ui.details.DetailsKey
import pl.miberen.logger.ui.details.dialogs.calibration.parameter.CalibrationParameterDialogViewHelper.ViewState.EDIT
import pl.miberen.logger.ui.details.dialogs.calibration.parameter.CalibrationParameterDialogViewHelper.ViewState.INVALID_PASSWORD
import pl.miberen.logger.ui.details.dialogs.calibration.parameter.CalibrationParameterDialogViewHelper.ViewState.PASSWORD
import pl.miberen.logger.ui.details.dialogs.calibration.parameter.CalibrationParameterDialogViewHelper.ViewState.PROGRESS
import pl.miberen.logger.ui.details.dialogs.calibration.parameter.CalibrationParameterDialogViewHelper.ViewState.READ_ERROR
import pl.miberen.logger.ui.details.dialogs.calibration.parameter.CalibrationParameterDialogViewHelper.ViewState.SET_ERROR
import pl.miberen.logger.ui.details.dialogs.calibration.parameter.CalibrationParameterDialogViewHelper.ViewState.SLOT_SELECTION
import pl.miberen.logger.ui.details.dialogs.calibration.parameter.CalibrationParameterDialogViewHelper.ViewState.SUCCESS

import timber.log.Timber

class CalibrationParameterDialog(
    private val activity: MainActivity,
    private val serial: String,
    private val encryptionKey: String,
    val measurementTypes: Map<Int, Measurement.Type>,
) : MiberenAlertDialog(activity), CalibrationParameterContract.View {
    @Inject
    lateinit var presenter: CalibrationParameterContract.Presenter

    /**
     * Built at field initialisation, before the init block, so viewHelper.init can use it right
     * away.
     */
    private val viewHelper: CalibrationParameterDialogViewHelper = CalibrationParameterDialogViewHelper(this)

    /**
     * The show listener runs later than init, so the presenter is already injected when
     * fetchPassword is called.
     */
    init {
        injectFields()
        viewHelper.init(measurementTypes)
        setOnShowListener {
            viewHelper.showProgress()
            presenter.fetchPassword(serial)
        }
        Timber.i("CalibrationParameterDialog created")
    }

    /**
     * Takes the serial and encryption key from the DetailsKey, and the measurement type map from
     * the sensor's details.
     */
    constructor(
        activity: MainActivity,
        key: DetailsKey,
        sensorData: SensorData,
    ) : this(activity, key.serial, key.encryptionKey, sensorData.sensorDetails.measurementTypes)

    override fun onInvalidPassword() {
        viewHelper.showInvalidPassword()
    }

    /**
     * After the negative button, onCancel runs twice: once in that handler, and again here when
     * dismiss detaches the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.onCancel()
    }

    /**
     * A null result means no password is stored for this serial, so the user has to type one.
     * Otherwise the stored password is kept and password entry is skipped.
     */
    override fun onPasswordFetched(sensorPassword: String?) {
        if (sensorPassword == null) {
            viewHelper.showPassword()
        } else {
            viewHelper.sensorPassword = sensorPassword
            viewHelper.showSlotSelection()
        }
    }

    override fun onCalibrationDataReadError() {
        viewHelper.showErrorOnRead()
    }

    override fun onCalibrationDataReadSuccess(calibrationData: CalibrationData<*>) {
        viewHelper.showEdit(calibrationData)
    }

    override fun onCalibrationDataUpdateError() {
        viewHelper.showErrorOnSet()
    }

    /**
     * The password is saved only after the sensor has accepted a write made with it.
     */
    override fun onCalibrationDataUpdateSuccess() {
        presenter.saveSensorPassword(serial, viewHelper.sensorPassword)
        viewHelper.showSuccess()
    }

    override fun onNegativeButtonClicked() {
        presenter.onCancel()
        dismiss()
    }

    /**
     * The positive button's meaning follows the state: READ_ERROR repeats the read, and SET_ERROR
     * resends the edited data. In PROGRESS it does nothing, so a request can't be started twice.
     */
    override fun onPositiveButtonClicked() {
        when (viewHelper.state) {
            PROGRESS -> doNothing()
            PASSWORD -> verifySensorPassword()
            INVALID_PASSWORD -> viewHelper.showPassword()
            SLOT_SELECTION -> fetchCalibrationData()
            READ_ERROR -> fetchCalibrationData()
            SET_ERROR -> updateCalibrationData()
            EDIT -> updateCalibrationData()
            SUCCESS -> dismiss()
        }
    }

    /**
     * toInt() throws if the password text is not a decimal integer. A typed password reaches this
     * point only after passing isSensorPasswordFormatCorrect.
     */
    private fun fetchCalibrationData() {
        viewHelper.showProgress()
        presenter.fetchCalibrationData(
            serial,
            encryptionKey,
            viewHelper.sensorPassword.toInt(),
            viewHelper.selectedSlot
        )
    }

    private fun injectFields() {
        activity.component.plus(CalibrationParameterModule(this)).inject(this)
    }

    /**
     * If the edited data fails the check, no request is sent and the state stays EDIT or
     * SET_ERROR.
     */
    private fun updateCalibrationData() {
        if (viewHelper.isCalibrationDataCorrect()) {
            viewHelper.showProgress()
            presenter.updateCalibrationData(
                serial,
                encryptionKey,
                viewHelper.sensorPassword.toInt(),
                viewHelper.selectedSlot,
                viewHelper.calibrationData
            )
        }
    }

    /**
     * A badly formatted password leaves the dialog in PASSWORD, so the user can correct it and
     * press again.
     */
    private fun verifySensorPassword() {
        if (viewHelper.isSensorPasswordFormatCorrect()) {
            viewHelper.hideKeyboard()
            viewHelper.showSlotSelection()
        }
    }
}

/*
 * Drives a sensor calibration dialog: it loads a stored sensor password, reads the sensor type,
 * triggers calibration and saves a password, passing each outcome to the view. The view arrives
 * through the constructor, while the use cases are field-injected lateinit properties that must be
 * set before any method runs. Failures in reading and triggering go to the global exception
 * handler first. If it reports them handled, the dialog closes. Otherwise an InvalidPinException
 * asks for a new password and any other error shows a failure state. onCancel disposes the reading
 * and triggering use cases.
 */
package pl.miberen.logger.ui.details.dialogs.calibration.trigger

import javax.inject.Inject

import pl.miberen.logger.domain.InvalidPinException
import pl.miberen.logger.domain.model.CalibrationProcedure
import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase
import pl.miberen.logger.domain.usecase.sensor.GetCalibrationDataUseCase
import pl.miberen.logger.domain.usecase.sensor.TriggerCalibrationUseCase
import pl.miberen.logger.ui.GlobalExceptionHandler

import timber.log.Timber

class TriggerCalibrationPresenter @Inject constructor(private val view: TriggerCalibrationContract.View) :
    TriggerCalibrationContract.Presenter {

    @Inject
    lateinit var getCalibrationDataUseCase: GetCalibrationDataUseCase

    @Inject
    lateinit var getSensorPasswordUseCase: GetSensorPasswordUseCase

    @Inject
    lateinit var globalExceptionHandler: GlobalExceptionHandler

    @Inject
    lateinit var saveSensorPasswordUseCase: SaveSensorPasswordUseCase

    @Inject
    lateinit var triggerCalibrationUseCase: TriggerCalibrationUseCase

    override fun fetchPassword(serial: String) {
        // A failed lookup is logged and sent to the view as a null password, so the view gets
        // onPasswordFetched on both paths.
        getSensorPasswordUseCase(
            serial,
            onSuccess = { password ->
                view.onPasswordFetched(password)
            },
            onError = { Timber.e(it); view.onPasswordFetched(null) }
        )
    }

    override fun fetchSensorType(serial: String, encryptionKey: String, password: Int, selectedSlot: Int) {
        getCalibrationDataUseCase(
            GetCalibrationDataUseCase.Params(serial, encryptionKey, password, selectedSlot),
            onSuccess = { calibrationDataResponse ->
                view.onSensorTypeReadSuccess(calibrationDataResponse.sensorType)
            },
            onError = { throwable ->
                Timber.w(throwable, "Exception during reading sensor type")
                when {
                    // Branch order matters: an InvalidPinException that the global handler reports
                    // as handled dismisses the dialog instead of reaching onInvalidPassword.
                    globalExceptionHandler.handle(throwable) -> view.dismiss()
                    throwable is InvalidPinException -> view.onInvalidPassword()
                    else -> view.onSensorTypeReadError()
                }
            }
        )
    }

    /**
     * The password fetch and save use cases are not disposed here, so their callbacks can still
     * reach the view after cancelling.
     */
    override fun onCancel() {
        getCalibrationDataUseCase.dispose()
        triggerCalibrationUseCase.dispose()
    }

    override fun saveSensorPassword(serial: String, password: String) {
        // The view is never told the outcome: success does nothing and a failure is only logged.
        saveSensorPasswordUseCase(
            SaveSensorPasswordUseCase.Params(serial, password),
            onSuccess = {},
            onError = { Timber.e(it) }
        )
    }

    override fun triggerCalibration(
        serial: String,
        encryptionKey: String,
        password: Int,
        slot: Int,
        calibrationProcedure: CalibrationProcedure<*>
    ) {
        triggerCalibrationUseCase(
            TriggerCalibrationUseCase.Params(
                serial,
                encryptionKey,
                password,
                slot,
                calibrationProcedure
            ),
            onSuccess = { view.onCalibrationTriggerSuccess() },
            onError = { throwable ->
                Timber.w(throwable, "Exception during triggering calibration")
                when {
                    // Uses the same precedence as fetchSensorType: the global handler wins over
                    // the invalid PIN check.
                    globalExceptionHandler.handle(throwable) -> view.dismiss()
                    throwable is InvalidPinException -> view.onInvalidPassword()
                    else -> view.onCalibrationTriggerError()
                }
            }
        )
    }
}

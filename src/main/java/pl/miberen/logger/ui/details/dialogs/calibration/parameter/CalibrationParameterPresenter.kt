/*
 * Forwards sensor calibration reads and writes, plus stored sensor password lookups and saves, to
 * injected use cases, and turns their callback results into view calls. Calibration errors go
 * first to the global handler: if it claims one, the view is dismissed. Otherwise a wrong PIN
 * leads to onInvalidPassword, and any other failure to a read or update error. The use cases are
 * field-injected, so injection must finish before any method runs.
 */
package pl.miberen.logger.ui.details.dialogs.calibration.parameter

import javax.inject.Inject
import pl.miberen.logger.domain.InvalidPinException
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.model.CalibrationData
import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase
import pl.miberen.logger.domain.usecase.sensor.GetCalibrationDataUseCase
import pl.miberen.logger.domain.usecase.sensor.SetCalibrationDataUseCase
import pl.miberen.logger.ui.GlobalExceptionHandler
import timber.log.Timber

class CalibrationParameterPresenter @Inject constructor(view: CalibrationParameterContract.View) :
    CalibrationParameterContract.Presenter {

    /**
     * Like the other lateinit fields, using it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var getCalibrationDataUseCase: GetCalibrationDataUseCase

    @Inject
    lateinit var getSensorPasswordUseCase: GetSensorPasswordUseCase

    @Inject
    lateinit var setCalibrationDataUseCase: SetCalibrationDataUseCase

    @Inject
    lateinit var saveSensorPasswordUseCase: SaveSensorPasswordUseCase

    @Inject
    lateinit var globalExceptionHandler: GlobalExceptionHandler

    private val view = view

    override fun fetchCalibrationData(serial: String, encryptionKey: String, password: Int, selectedSlot: Int) {
        getCalibrationDataUseCase.invoke(GetCalibrationDataUseCase.Params(serial, encryptionKey, password, selectedSlot),
            { view.onCalibrationDataReadSuccess(it) },
            {
                Timber.w(it, "Exception during current calibration data")
                // A true result means the handler took the error, so the dialog closes and the PIN
                // and error branches below are skipped.
                if (globalExceptionHandler.handle(it)) {
                    view.dismiss()
                                // The labelled return exits only the error lambda, not
                                // fetchCalibrationData.
                                return@invoke
                }
                when (it) {
                    is InvalidPinException -> view.onInvalidPassword()
                    else -> view.onCalibrationDataReadError()
                }
            }
        )
    }

    /**
     * A failed lookup still calls onPasswordFetched, with null, so the view is always answered.
     */
    override fun fetchPassword(serial: String) {
        getSensorPasswordUseCase.invoke(serial,
            { view.onPasswordFetched(it) },
            { Timber.e(it); view.onPasswordFetched(null) })
    }

    /**
     * Only the two calibration use cases are disposed; the password use cases keep running.
     */
    override fun onCancel() {
        getCalibrationDataUseCase.dispose()
        setCalibrationDataUseCase.dispose()
    }

    /**
     * Success needs no view update, and a failure is only logged.
     */
    override fun saveSensorPassword(serial: String, password: String) {
        saveSensorPasswordUseCase.invoke(SaveSensorPasswordUseCase.Params(serial, password),
            { doNothing() }, { Timber.e(it) })
    }

    override fun updateCalibrationData(
        serial: String,
        encryptionKey: String,
        password: Int,
        slot: Int,
        calibrationData: CalibrationData<*>
    ) {
        setCalibrationDataUseCase.invoke(
            SetCalibrationDataUseCase.Params(serial, encryptionKey, password, slot, calibrationData),
            { view.onCalibrationDataUpdateSuccess() },
            {
                Timber.w(it, "Exception during updating calibration data")
                if (globalExceptionHandler.handle(it)) {
                    view.dismiss()
                                // Leaves just this error lambda, so the error branches below never
                                // run after a dismiss.
                                return@invoke
                }
                // A wrong PIN is reported as on reading; other failures get the update error.
                when (it) {
                    is InvalidPinException -> view.onInvalidPassword()
                    else -> view.onCalibrationDataUpdateError()
                }
            }
        )
    }
}

/*
 * Drives a set-time dialog view. It sends a new device time through the injected set-time use case
 * and turns the result into view callbacks. It also reads and stores a sensor password for each
 * serial through the persistence use cases. The view arrives through the constructor, but the use
 * cases and the exception handler are field-injected, so injection must be done before any method
 * here is called. Cancelling disposes only the set-time use case.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.device.time

import java.util.Date

import javax.inject.Inject

import pl.miberen.logger.domain.InvalidPinException
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetTimeUseCase
import pl.miberen.logger.ui.GlobalExceptionHandler

import timber.log.Timber

class SetTimePresenter @Inject constructor(private val view: SetTimeContract.View) : SetTimeContract.Presenter {
    @Inject
    lateinit var setTimeUseCase: SetTimeUseCase

    @Inject
    lateinit var getSensorPasswordUseCase: GetSensorPasswordUseCase

    @Inject
    lateinit var saveSensorPasswordUseCase: SaveSensorPasswordUseCase

    @Inject
    lateinit var globalExceptionHandler: GlobalExceptionHandler

    override fun doChangeTime(serial: String, encryptionKey: String, sensorPassword: Int, time: Date) {
        setTimeUseCase(
            SetTimeUseCase.Params(serial, encryptionKey, sensorPassword, time),
            {
                view.onTimeChangeSuccess()
            },
            {
                Timber.w(it, "Exception during setting time")
                // The global handler is asked first. If it reports the error as handled, the
                // dialog is dismissed, so even an InvalidPinException it claims never reaches the
                // invalid-password branch.
                when {
                    globalExceptionHandler.handle(it) -> {
                        view.dismiss()
                    }
                    it is InvalidPinException -> {
                        view.onInvalidPassword()
                    }
                    else -> {
                        view.onSetTimeError()
                    }
                }
            }
        )
    }

    override fun onCancel() {
        setTimeUseCase.dispose()
    }

    override fun fetchPassword(serial: String) {
        // A missing stored password is delivered to the view as null, and so is a failed lookup,
        // after it is logged.
        getSensorPasswordUseCase(
            serial,
            view::onPasswordFetched,
            { Timber.e(it); view.onPasswordFetched(null) }
        )
    }

    /**
     * Success needs no action and a failure is only logged, so the view never learns how the save
     * went.
     */
    override fun saveSensorPassword(serial: String, sensorPassword: String) {
        saveSensorPasswordUseCase(
            SaveSensorPasswordUseCase.Params(serial, sensorPassword),
            ::doNothing,
            Timber::e
        )
    }
}

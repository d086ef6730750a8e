/*
 * Reads and changes a sensor's watchdog supervision period for a dialog view, passing each request
 * to a use case together with a success lambda and an error lambda. The stored sensor password is
 * fetched first and handed to the view as a value or null. The view then sends serial, encryption
 * key and password back for the read or the change. Errors go to the global handler first, then
 * map to an invalid-password or a generic error callback. onCancel disposes the read and change
 * use cases.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.device.watchdog

import javax.inject.Inject

import pl.miberen.logger.domain.InvalidPinException
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetWatchdogSupervisionPeriodUseCase
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetWatchdogSupervisionPeriodUseCase
import pl.miberen.logger.ui.GlobalExceptionHandler

import timber.log.Timber

/**
 * The view arrives through the constructor, but the use cases are injected into lateinit fields,
 * so calling any method before injection throws UninitializedPropertyAccessException.
 */
class WatchdogSupervisionPeriodPresenter @Inject constructor(private val view: WatchdogSupervisionPeriodContract.View) :
    WatchdogSupervisionPeriodContract.Presenter {

    @Inject
    lateinit var getSensorPasswordUseCase: GetSensorPasswordUseCase

    @Inject
    lateinit var getWatchdogSupervisionPeriodUseCase: GetWatchdogSupervisionPeriodUseCase

    @Inject
    lateinit var globalExceptionHandler: GlobalExceptionHandler

    @Inject
    lateinit var saveSensorPasswordUseCase: SaveSensorPasswordUseCase

    @Inject
    lateinit var setWatchdogSupervisionPeriodUseCase: SetWatchdogSupervisionPeriodUseCase

    override fun doChangeWatchdogSupervisionPeriod(serial: String, encryptionKey: String, sensorPassword: Int, period: Int) {
        setWatchdogSupervisionPeriodUseCase(
            SetWatchdogSupervisionPeriodUseCase.Params(serial, encryptionKey, sensorPassword, period),
            { view.onWatchdogSupervisionPeriodChangeSuccess() },
            { throwable ->
                Timber.w(throwable, "Exception during setting watchodg supervision period")
                // The order matters: if the global handler returns true, the dialog is dismissed,
                // even for an InvalidPinException, and no error callback reaches the view.
                when {
                    globalExceptionHandler.handle(throwable) -> view.dismiss()
                    throwable is InvalidPinException -> view.onInvalidPassword()
                    else -> view.onSetWatchdogSupervisionPeriodError()
                }
            })
    }

    override fun fetchPassword(serial: String) {
        // A failed password fetch is logged and treated as no stored password.
        getSensorPasswordUseCase(serial,
            { password -> view.onPasswordFetched(password) },
            { throwable ->
                Timber.e(throwable)
                // Null here also stands for a failed fetch.
                view.onPasswordFetched(null)
            })
    }

    override fun fetchWatchdogSupervisionPeriod(serial: String, encryptionKey: String, sensorPassword: Int) {
        getWatchdogSupervisionPeriodUseCase(GetWatchdogSupervisionPeriodUseCase.Params(serial, encryptionKey, sensorPassword),
            { watchdogSupervisionPeriod -> view.onWatchdogSupervisionPeriodFetched(watchdogSupervisionPeriod) },
            { throwable ->
                Timber.w(throwable, "Exception during getting watchdog supervision period")
                // The same mapping as in doChangeWatchdogSupervisionPeriod, except that the
                // generic case reports a read error.
                when {
                    globalExceptionHandler.handle(throwable) -> view.dismiss()
                    throwable is InvalidPinException -> view.onInvalidPassword()
                    else -> view.onGetWatchdogSupervisionPeriodError()
                }
            })
    }

    /**
     * The password use cases are not disposed, so a pending fetch or save can still finish after
     * cancel.
     */
    override fun onCancel() {
        getWatchdogSupervisionPeriodUseCase.dispose()
        setWatchdogSupervisionPeriodUseCase.dispose()
    }

    /**
     * The password is taken as a String here, while the device calls take it as an Int. A failed
     * save is only logged, and the view is never told.
     */
    override fun saveSensorPassword(serial: String, sensorPassword: String) {
        saveSensorPasswordUseCase(SaveSensorPasswordUseCase.Params(serial, sensorPassword),
            { doNothing() },
            { throwable ->
                Timber.e(throwable)
            })
    }

}

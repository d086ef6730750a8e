/*
 * Connects a battery statistics dialog to sensor use cases and reports their results back to the
 * view. Fetching the stored password, saving it and fetching statistics each call one use case,
 * passing success and error callbacks. Statistics errors go through one handler, which can dismiss
 * the dialog or report a wrong password.
 */
package pl.miberen.logger.ui.details.dialogs.battery.statistics

import javax.inject.Inject
import pl.miberen.logger.domain.InvalidPinException
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase
import pl.miberen.logger.domain.usecase.sensor.GetBatteryStatisticsUseCase
import pl.miberen.logger.ui.GlobalExceptionHandler
import timber.log.Timber

class BatteryStatisticsPresenter @Inject constructor(
    private val view: BatteryStatisticsContract.View
) : BatteryStatisticsContract.Presenter {
    /**
     * These lateinit fields are injected after construction, so calling any method before
     * injection throws.
     */
    @Inject
    lateinit var getSensorPasswordUseCase: GetSensorPasswordUseCase

    @Inject
    lateinit var saveSensorPasswordUseCase: SaveSensorPasswordUseCase

    @Inject
    lateinit var globalExceptionHandler: GlobalExceptionHandler

    @Inject
    lateinit var getBatteryStatisticsUseCase: GetBatteryStatisticsUseCase

    private fun handleError(throwable: Throwable) {
        Timber.w(throwable, "Exception during Battery stats fetching")
        // The global handler is checked first, so an InvalidPinException it handles dismisses the
        // dialog instead of reporting a wrong password.
        if (globalExceptionHandler.handle(throwable)) {
            view.dismiss()
        } else {
            if (throwable is InvalidPinException) {
                view.onInvalidPassword()
            } else {
                view.onError()
            }
        }
    }

    override fun fetchPassword(serial: String) {
        getSensorPasswordUseCase(
            params = serial,
            onSuccess = view::onPasswordFetched,
            onError = {
                Timber.e(it)
                view.onPasswordFetched(null)
            },
        )
    }

    override fun fetchStatistics(serial: String, encryptionKey: String, sensorPassword: Int) {
        getBatteryStatisticsUseCase(
            params = GetBatteryStatisticsUseCase.Params(
                address = serial,
                encryptionKey = encryptionKey,
                password = sensorPassword,
            ),
            onSuccess = view::onStatsFetched,
            onError = ::handleError
        )
    }

    override fun onCancel() {
        // Only the statistics request is disposed here, not the password fetch or save.
        getBatteryStatisticsUseCase.dispose()
    }

    override fun saveSensorPassword(serial: String, sensorPassword: String) {
        // Success is ignored and errors are only logged, so the view is never told whether saving
        // worked.
        saveSensorPasswordUseCase(
            params = SaveSensorPasswordUseCase.Params(serial, sensorPassword),
            onSuccess = ::doNothing,
            onError = { Timber.e(it) }
        )
    }
}

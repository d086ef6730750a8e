/*
 * Drives the cellular statistics dialog by loading and saving a per-serial sensor password and
 * fetching statistics, reporting each result back to the view. Each use case is called with
 * onSuccess and onError callbacks. Statistics failures go through handleError, which chooses
 * between dismissing the dialog, flagging an invalid password and a generic error.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.statistics.cellular

import javax.inject.Inject

import pl.miberen.logger.domain.InvalidPinException
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetCellularStatisticsUseCase
import pl.miberen.logger.ui.GlobalExceptionHandler

import timber.log.Timber

class CellularStatisticsPresenter @Inject constructor(
    private val view: CellularStatisticsContract.View
) : CellularStatisticsContract.Presenter {

    @Inject
    lateinit var fetchStatisticsUseCase: GetCellularStatisticsUseCase

    @Inject
    lateinit var getSensorPasswordUseCase: GetSensorPasswordUseCase

    @Inject
    lateinit var globalExceptionHandler: GlobalExceptionHandler

    @Inject
    lateinit var saveSensorPasswordUseCase: SaveSensorPasswordUseCase

    /**
     * The global handler is asked first, so an error it handles dismisses the dialog even when it
     * is an InvalidPinException. Only errors it does not handle reach the PIN check.
     */
    private fun handleError(throwable: Throwable) {
        Timber.w(throwable, "Exception during cellular stats fetching")
        when {
            globalExceptionHandler.handle(throwable) -> view.dismiss()
            throwable is InvalidPinException -> view.onInvalidPassword()
            else -> view.onError()
        }
    }

    override fun fetchPassword(serial: String) {
        // A failed password lookup is logged and treated as no stored password.
        getSensorPasswordUseCase(serial, onSuccess = {
            view.onPasswordFetched(it)
        }, onError = {
            Timber.e(it)
            view.onPasswordFetched(null)
        })
    }

    override fun fetchStatistics(serial: String, encryptionKey: String, sensorPassword: Int) {
        fetchStatisticsUseCase(
            params = GetCellularStatisticsUseCase.Params(serial, encryptionKey, sensorPassword),
            onSuccess = { view.onStatsFetched(it) },
            onError = { handleError(it) }
        )
    }

    /**
     * Only the statistics fetch is disposed here. Password lookups and saves are not cancelled.
     */
    override fun onCancel() {
        fetchStatisticsUseCase.dispose()
    }

    /**
     * A failed save is only logged, and the view is not told of success or failure.
     */
    override fun saveSensorPassword(serial: String, sensorPassword: String) {
        saveSensorPasswordUseCase(
            params = SaveSensorPasswordUseCase.Params(serial, sensorPassword),
            onSuccess = { doNothing() },
            onError = { Timber.e(it) }
        )
    }
}

/*
 * Passes an NB-IoT statistics dialog's requests to injected use cases and reports the results back
 * to the view through callbacks. A statistics fetch takes a serial, an encryption key and a sensor
 * password. Its failures go to the global exception handler first, and otherwise end as an
 * invalid-password or generic error. A failed password load reaches the view as null, so the view
 * always gets an answer.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.statistics.basic

import javax.inject.Inject

import pl.miberen.logger.domain.InvalidPinException
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetStatisticsUseCase
import pl.miberen.logger.ui.GlobalExceptionHandler

import timber.log.Timber

class NBIoTStatisticsPresenter @Inject constructor(
    private val view: NBIoTStatisticsContract.View
) : NBIoTStatisticsContract.Presenter {

    /**
     * Field-injected after construction, so these must be set before any method runs; reading an
     * unset lateinit throws.
     */
    @Inject
    lateinit var fetchStatisticsUseCase: GetStatisticsUseCase

    @Inject
    lateinit var getSensorPasswordUseCase: GetSensorPasswordUseCase

    @Inject
    lateinit var globalExceptionHandler: GlobalExceptionHandler

    @Inject
    lateinit var saveSensorPasswordUseCase: SaveSensorPasswordUseCase

    override fun fetchStatistics(
        serial: String,
        encryptionKey: String,
        sensorPassword: Int
    ) {
        fetchStatisticsUseCase.invoke(
            params = GetStatisticsUseCase.Params(serial, encryptionKey, sensorPassword),
            onSuccess = { view.onStatsFetched(it) },
            onError = { handleError(it) }
        )
    }

    override fun fetchPassword(serial: String) {
        getSensorPasswordUseCase.invoke(
            params = serial,
            onSuccess = { view.onPasswordFetched(it) },
            onError = { Timber.e(it); view.onPasswordFetched(null) }
        )
    }

    override fun saveSensorPassword(serial: String, sensorPassword: String) {
        saveSensorPasswordUseCase.invoke(
            params = SaveSensorPasswordUseCase.Params(
                serial = serial,
                password = sensorPassword
            ),
            onSuccess = { doNothing() },
            onError = {
                Timber.e(it)
            }
        )
    }

    /**
     * Only the statistics call is disposed; password loads and saves started earlier are not.
     */
    override fun onCancel() {
        fetchStatisticsUseCase.dispose()
    }

    private fun handleError(throwable: Throwable) {
        Timber.w(throwable, "Exception during stats fetching")
        // A true result means the global handler took the error, so the dialog closes and no
        // specific error is shown.
        if (globalExceptionHandler.handle(throwable)) {
            view.dismiss()
            return
        }
        if (throwable is InvalidPinException) {
            view.onInvalidPassword()
        } else {
            view.onError()
        }
    }
}

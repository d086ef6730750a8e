/*
 * Presents the dialog that resets a sensor's battery statistics. Each action starts a use case
 * with a success callback and a failure callback, and the result goes back to the view. Fetching,
 * saving and resetting are separate calls, and the view decides their order. Cancelling disposes
 * the reset use case and nothing else.
 */
package pl.miberen.logger.ui.details.dialogs.battery.reset

import java.util.Date

import javax.inject.Inject

import pl.miberen.logger.domain.InvalidPinException
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase
import pl.miberen.logger.domain.usecase.sensor.ResetBatteryStatisticsUseCase
import pl.miberen.logger.ui.GlobalExceptionHandler

import timber.log.Timber

class ResetBatteryStatisticsPresenter @Inject constructor(private val view: ResetBatteryStatisticsContract.View) :
    ResetBatteryStatisticsContract.Presenter {

    /**
     * These lateinit fields are filled by injection after construction, so a call made before that
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var getSensorPasswordUseCase: GetSensorPasswordUseCase

    @Inject
    lateinit var globalExceptionHandler: GlobalExceptionHandler

    @Inject
    lateinit var resetBatteryStatisticsUseCase: ResetBatteryStatisticsUseCase

    @Inject
    lateinit var saveSensorPasswordUseCase: SaveSensorPasswordUseCase

    override fun doResetBatteryStatistics(
        serial: String,
        encryptionKey: String,
        sensorPassword: Int,
        time: Date,
    ) {
        resetBatteryStatisticsUseCase(
            ResetBatteryStatisticsUseCase.Params(
                serial,
                encryptionKey,
                sensorPassword,
                time,
            ),
            { view.onSuccess() },
            { throwable ->
                Timber.w(throwable, "Exception during resetting battery statistics")
                // The order of these checks matters. If the global handler accepts an
                // InvalidPinException, the dialog is dismissed and the invalid-password prompt is
                // not shown.
                when {
                    globalExceptionHandler.handle(throwable) -> view.dismiss()
                    throwable is InvalidPinException -> view.onInvalidPassword()
                    else -> view.onError()
                }
            }
        )
    }

    /**
     * A failed lookup is logged and treated as no stored password, so the view asks for one.
     */
    override fun fetchPassword(serial: String) {
        getSensorPasswordUseCase(
            serial,
            { password -> view.onPasswordFetched(password) },
            { e ->
                Timber.e(e)
                view.onPasswordFetched(null)
            }
        )
    }

    /**
     * A fetch or save that is still pending is not cancelled by this call.
     */
    override fun onCancel() = resetBatteryStatisticsUseCase.dispose()

    override fun saveSensorPassword(serial: String, sensorPassword: String) {
        // The view gets no callback on either outcome; a failure is only logged.
        saveSensorPasswordUseCase(
            SaveSensorPasswordUseCase.Params(serial, sensorPassword),
            { doNothing() },
            { e -> Timber.e(e) }
        )
    }
}

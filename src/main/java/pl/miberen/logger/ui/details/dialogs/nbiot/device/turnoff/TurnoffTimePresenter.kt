/*
 * Reads and writes a sensor's turnoff time and loads and stores its password, forwarding each
 * outcome to the dialog view. Every method hands a use case its parameters plus a success and an
 * error callback, and the callbacks report back through view methods. The get and set error paths
 * share one order of checks: global handling first, then a wrong PIN, then a generic error.
 * onCancel only disposes the two turnoff-time use cases.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.device.turnoff

import javax.inject.Inject
import pl.miberen.logger.domain.InvalidPinException
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetTurnoffTimeUseCase
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetTurnoffTimeUseCase
import pl.miberen.logger.ui.GlobalExceptionHandler
import timber.log.Timber

/**
 * Only the view comes through the constructor; the use cases and handler are field-injected, so
 * reading one before injection throws UninitializedPropertyAccessException.
 */
class TurnoffTimePresenter @Inject constructor(
    private val view: TurnoffTimeContract.View,
) : TurnoffTimeContract.Presenter {

    @Inject
    lateinit var getTurnoffTimeUseCase: GetTurnoffTimeUseCase

    @Inject
    lateinit var setTurnoffTimeUseCase: SetTurnoffTimeUseCase

    @Inject
    lateinit var getSensorPasswordUseCase: GetSensorPasswordUseCase

    @Inject
    lateinit var saveSensorPasswordUseCase: SaveSensorPasswordUseCase

    @Inject
    lateinit var globalExceptionHandler: GlobalExceptionHandler

    override fun fetchTurnoffTime(serial: String, encryptionKey: String, sensorPassword: Int) {
        getTurnoffTimeUseCase.invoke(
            GetTurnoffTimeUseCase.Params(serial, encryptionKey, sensorPassword),
            {
                view.onTurnoffTimeFetched(it)
            },
            {
                Timber.w(it, "Exception during getting BLE turnoff time")
                when {
                    // When the global handler claims the error, the dialog is dismissed and the
                    // PIN check below is skipped, even for an InvalidPinException.
                    globalExceptionHandler.handle(it) -> view.dismiss()
                    it is InvalidPinException -> view.onInvalidPassword()
                    else -> view.onGetTurnoffTimeError()
                }
            }
        )
    }

    override fun doChangeTurnoffTime(serial: String, encryptionKey: String, sensorPassword: Int, time: Int) {
        setTurnoffTimeUseCase.invoke(
            SetTurnoffTimeUseCase.Params(serial, encryptionKey, sensorPassword, time),
            {
                view.onTurnoffTimeChangeSuccess()
            },
            {
                Timber.w(it, "Exception during setting BLE turnoff time")
                when {
                    // Same order as in fetchTurnoffTime: a handled error dismisses the dialog
                    // before the PIN check.
                    globalExceptionHandler.handle(it) -> view.dismiss()
                    it is InvalidPinException -> view.onInvalidPassword()
                    else -> view.onSetTurnoffTimeError()
                }
            }
        )
    }

    override fun fetchPassword(serial: String) {
        getSensorPasswordUseCase.invoke(
            serial,
            {
                view.onPasswordFetched(it)
            },
            {
                // A failed password fetch is logged and treated as no stored password.
                Timber.e(it)
                view.onPasswordFetched(null)
            }
        )
    }

    override fun saveSensorPassword(serial: String, sensorPassword: String) {
        saveSensorPasswordUseCase.invoke(
            SaveSensorPasswordUseCase.Params(serial, sensorPassword),
            {
                // A successful save needs no view update, and a failed one is only logged, so the
                // view never learns of either.
                doNothing()
            },
            {
                Timber.e(it)
            }
        )
    }

    /**
     * The password get and save use cases are not disposed here.
     */
    override fun onCancel() {
        getTurnoffTimeUseCase.dispose()
        setTurnoffTimeUseCase.dispose()
    }
}

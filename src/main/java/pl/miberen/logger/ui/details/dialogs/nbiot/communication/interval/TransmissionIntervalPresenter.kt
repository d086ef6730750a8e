/*
 * Presents the NB-IoT transmission settings of one sensor: it reads and writes the measurement
 * interval and the ack interval, and it loads and stores the sensor password. Each method passes
 * its arguments to a use case along with a success callback and an error callback, then turns the
 * outcome into a call on the view. The interval methods take the serial, the encryption key and a
 * numeric password, and they sort failures with the same three-way choice. Only the view arrives
 * through the constructor; the use cases and the exception handler are field-injected and must be
 * set before any method runs.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.communication.interval

import javax.inject.Inject
import pl.miberen.logger.domain.InvalidPinException
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetAckIntervalUseCase
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetMeasurementIntervalUseCase
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetAckIntervalUseCase
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetMeasurementIntervalUseCase
import pl.miberen.logger.ui.GlobalExceptionHandler
import timber.log.Timber

class TransmissionIntervalPresenter
@Inject constructor(
    private val view: TransmissionIntervalContract.View
) : TransmissionIntervalContract.Presenter {

    // Reading any of these lateinit fields before injection fills it throws
    // UninitializedPropertyAccessException.
    @Inject
    lateinit var getMeasurementIntervalUseCase: GetMeasurementIntervalUseCase

    @Inject
    lateinit var setMeasurementIntervalUseCase: SetMeasurementIntervalUseCase

    @Inject
    lateinit var getAckIntervalUseCase: GetAckIntervalUseCase

    @Inject
    lateinit var setAckIntervalUseCase: SetAckIntervalUseCase

    @Inject
    lateinit var getSensorPasswordUseCase: GetSensorPasswordUseCase

    @Inject
    lateinit var saveSensorPasswordUseCase: SaveSensorPasswordUseCase

    @Inject
    lateinit var globalExceptionHandler: GlobalExceptionHandler

    override fun fetchPassword(serial: String) {
        getSensorPasswordUseCase.invoke(serial, {
            view.onPasswordFetched(it)
        }, {
            // Failures are logged and reported as a null password, so the view hears back on
            // failure as well as on success.
            Timber.e(it)
            view.onPasswordFetched(null)
        })
    }

    override fun fetchMeasurementInterval(serial: String, encryptionKey: String, password: Int) {
        getMeasurementIntervalUseCase.invoke(GetMeasurementIntervalUseCase.Params(serial, encryptionKey, password), {
            view.onIntervalFetched(it!!)
        }, {
            Timber.w(it, "Exception during getting actual measurement interval")
            // Order matters here: the global handler sees the error first, and if it returns true
            // the dialog is dismissed without checking for InvalidPinException. Only errors it
            // does not claim reach the wrong-password branch or the generic-error branch.
            when {
                globalExceptionHandler.handle(it) -> view.dismiss()
                it is InvalidPinException -> view.onInvalidPassword()
                else -> view.onGetIntervalError()
            }
        })
    }

    // Works like fetchMeasurementInterval for the ack interval, passing the fetched value to the
    // view as received.
    override fun fetchAck(serial: String, encryptionKey: String, password: Int) {
        getAckIntervalUseCase.invoke(GetAckIntervalUseCase.Params(serial, encryptionKey, password), {
            view.onAckFetched(it)
        }, {
            Timber.w(it, "Exception during getting ack interval")
            when {
                globalExceptionHandler.handle(it) -> view.dismiss()
                it is InvalidPinException -> view.onInvalidPassword()
                else -> view.onGetAckError()
            }
        })
    }

    override fun changeInterval(serial: String, encryptionKey: String, sensorPassword: Int, interval: Int) {
        setMeasurementIntervalUseCase.invoke(SetMeasurementIntervalUseCase.Params(serial, encryptionKey, sensorPassword, interval), {
            view.onIntervalChangeSuccess()
        }, {
            Timber.w(it, "Exception during measurement interval change")
            when {
                globalExceptionHandler.handle(it) -> view.dismiss()
                it is InvalidPinException -> view.onInvalidPassword()
                else -> view.onIntervalChangeError()
            }
        })
    }

    override fun changeAck(serial: String, encryptionKey: String, password: Int, ack: Int) {
        setAckIntervalUseCase.invoke(SetAckIntervalUseCase.Params(serial, encryptionKey, password, ack), {
            view.onAckChangeSuccess()
        }, {
            Timber.w(it, "Exception during setting ack interval")
            when {
                globalExceptionHandler.handle(it) -> view.dismiss()
                it is InvalidPinException -> view.onInvalidPassword()
                else -> view.onAckChangeError()
            }
        })
    }

    // Disposes the measurement interval getter and setter when the dialog is cancelled.
    override fun onCancel() {
        setMeasurementIntervalUseCase.dispose()
        getMeasurementIntervalUseCase.dispose()
    }

    override fun saveSensorPassword(serial: String, sensorPassword: String) {
        // Success is ignored via doNothing and failure is only logged, so the view is never told
        // whether the password was stored.
        saveSensorPasswordUseCase.invoke(SaveSensorPasswordUseCase.Params(serial, sensorPassword), ::doNothing, {
            Timber.e(it)
        })
    }
}

/*
 * Presenter for a sensor thresholds dialog: it forwards each view request to an injected use case,
 * passing success and error callbacks, and reports the outcome back to the view. Errors go first
 * to the global exception handler, and if it claims one the dialog is dismissed instead of showing
 * a specific message. The use cases are field-injected, so injection must finish before any
 * presenter method runs. onCancel disposes the threshold read and write use cases.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.device.thresholds

import javax.inject.Inject
import pl.miberen.logger.domain.InvalidInputException
import pl.miberen.logger.domain.InvalidPinException
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.model.Threshold
import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase
import pl.miberen.logger.domain.usecase.sensor.nbiot.ChangeThresholdsUseCase
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetThresholdsUseCase
import pl.miberen.logger.ui.GlobalExceptionHandler
import timber.log.Timber

class ThresholdsPresenter @Inject constructor(private val view: ThresholdsContract.View) : ThresholdsContract.Presenter {
    @Inject
    lateinit var changeThresholdsUseCase: ChangeThresholdsUseCase

    @Inject
    lateinit var getSensorPasswordUseCase: GetSensorPasswordUseCase

    @Inject
    lateinit var getThresholdsUseCase: GetThresholdsUseCase

    @Inject
    lateinit var saveSensorPasswordUseCase: SaveSensorPasswordUseCase

    @Inject
    lateinit var globalExceptionHandler: GlobalExceptionHandler

    /**
     * If the global handler consumes the error, the specific view messages are skipped. Otherwise
     * pin errors map to onInvalidPassword, input errors to onInvalidInputException and anything
     * else to onError.
     */
    private fun handleError(throwable: Throwable) {
        Timber.w(throwable, "Exception threshold address change")
        if (globalExceptionHandler.handle(throwable)) {
            view.dismiss()
            return
        }
        when (throwable) {
            is InvalidPinException -> view.onInvalidPassword()
            is InvalidInputException -> view.onInvalidInputException()
            else -> view.onError()
        }
    }


    /**
     * Writes the given thresholds, keyed by Int. The outcome is reported through onSuccess or
     * handleError.
     */
    override fun doChangeThresholds(address: String, encryptionKey: String, password: Int, thresholds: Map<Int, Threshold>) {
        changeThresholdsUseCase.invoke(
            ChangeThresholdsUseCase.Params(address, encryptionKey, password, thresholds),
            {
                view.onSuccess()
            },
            { throwable ->
                handleError(throwable)
            })
    }

    override fun fetchPassword(serial: String) {
        // A failure to read the stored password is logged and treated as none stored, so the user
        // enters it by hand.
        getSensorPasswordUseCase.invoke(serial, {
            view.onPasswordFetched(it)
        }, {
            Timber.e(it)
            view.onPasswordFetched(null)
        })
    }

    /**
     * Unlike handleError, this error path does not single out InvalidInputException: every non-pin
     * error becomes onSensorThresholdError.
     */
    override fun fetchThresholds(serial: String, encryptionKey: String, password: Int) {
        getThresholdsUseCase.invoke(
            GetThresholdsUseCase.Params(serial, encryptionKey, password),
            onSuccess = {
                view.onSensorThresholdFetched(it)
            },
            onError = { throwable ->
                Timber.w(throwable, "Exception while getting current thresholds")
                if (globalExceptionHandler.handle(throwable)) {
                    view.dismiss()
                    // The labelled return leaves only the error lambda, so the when below does not
                    // also fire after dismissal.
                    return@invoke
                }
                when (throwable) {
                    is InvalidPinException -> view.onInvalidPassword()
                    else -> view.onSensorThresholdError()
                }
            })
    }

    /**
     * Only the threshold use cases are disposed here; the password fetch and save calls are left
     * running.
     */
    override fun onCancel() {
        changeThresholdsUseCase.dispose()
        getThresholdsUseCase.dispose()
    }

    override fun saveSensorPassword(serial: String, password: String) {
        // Success is ignored and failure is only logged, so the view is never told the outcome.
        saveSensorPasswordUseCase.invoke(SaveSensorPasswordUseCase.Params(serial, password),
            ::doNothing, {
                Timber.e(it)
            })
    }
}

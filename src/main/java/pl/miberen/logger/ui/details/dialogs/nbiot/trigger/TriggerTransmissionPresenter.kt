/*
 * Drives a dialog that forces a sensor to transfer its data, passing each view request to an
 * injected use case and reporting results back to the view. Each use case takes a success and an
 * error callback: transfer failures go to handleError, a failed password lookup falls back to
 * null, and save failures are only logged. The use cases and the handler are field-injected
 * lateinit properties, so injection must finish before any method is called.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.trigger

import javax.inject.Inject

import pl.miberen.logger.domain.InvalidPinException
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase
import pl.miberen.logger.domain.usecase.sensor.nbiot.ForceDataTransferUseCase
import pl.miberen.logger.ui.GlobalExceptionHandler

import timber.log.Timber

class TriggerTransmissionPresenter @Inject constructor(
    private val view: TriggerTransmissionContract.View
) : TriggerTransmissionContract.Presenter {

    @Inject
    lateinit var forceDataTransferUseCase: ForceDataTransferUseCase

    @Inject
    lateinit var getSensorPasswordUseCase: GetSensorPasswordUseCase

    @Inject
    lateinit var globalExceptionHandler: GlobalExceptionHandler

    @Inject
    lateinit var saveSensorPasswordUseCase: SaveSensorPasswordUseCase

    private fun handleError(throwable: Throwable) {
        Timber.w(throwable, "Exception during triggering transmission")
        // When the global handler reports true, the dialog just closes. Otherwise an invalid PIN
        // is told apart from every other failure.
        if (globalExceptionHandler.handle(throwable)) {
            view.dismiss()
            return
        }
        when (throwable) {
            is InvalidPinException -> view.onInvalidPassword()
            else -> view.onError()
        }
    }

    override fun doTriggerTransmission(serial: String, encryptionKey: String, password: Int) {
        forceDataTransferUseCase(ForceDataTransferUseCase.Params(serial, encryptionKey, password),
            { view.onTransmissionTriggered() },
            { handleError(it) })
    }

    override fun fetchPassword(serial: String) {
        // A failed lookup is logged and treated as no stored password.
        getSensorPasswordUseCase(serial, { password -> view.onPasswordFetched(password) }, { Timber.e(it); view.onPasswordFetched(null) })
    }

    override fun onCancel() {
        forceDataTransferUseCase.dispose()
    }

    override fun saveSensorPassword(serial: String, password: String) {
        saveSensorPasswordUseCase(SaveSensorPasswordUseCase.Params(serial, password), { doNothing() }, { Timber.e(it) })
    }
}

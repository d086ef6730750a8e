/*
 * Mediates the reset dialog by forwarding reset, password-save and password-fetch requests to
 * field-injected use cases and reporting each outcome back to the view. The use cases and
 * exception handler are injected as lateinit fields, so injection must finish before any presenter
 * method is called. Reset failures go through handleError, while a failed password save is only
 * logged.
 */
package pl.miberen.logger.ui.details.dialogs.reset

import javax.inject.Inject

import pl.miberen.logger.domain.InvalidPinException
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase
import pl.miberen.logger.domain.usecase.sensor.ResetSensorUseCase
import pl.miberen.logger.ui.GlobalExceptionHandler

import timber.log.Timber

class ResetPresenter @Inject constructor(private val view: ResetContract.View) : ResetContract.Presenter {

    @Inject
    lateinit var resetSensorUseCase: ResetSensorUseCase

    @Inject
    lateinit var saveSensorPasswordUseCase: SaveSensorPasswordUseCase

    @Inject
    lateinit var getSensorPasswordUseCase: GetSensorPasswordUseCase

    @Inject
    lateinit var globalExceptionHandler: GlobalExceptionHandler

    /**
     * The global handler gets first claim. If it accepts the error, the dialog is dismissed, and
     * only otherwise does an InvalidPinException show the invalid-password state. Any other error
     * shows the generic error state.
     */
    private fun handleError(throwable: Throwable) {
        Timber.w(throwable, "Exception during reset")
        when {
            globalExceptionHandler.handle(throwable) -> view.dismiss()
            throwable is InvalidPinException -> view.onInvalidPassword()
            else -> view.onError()
        }
    }

    override fun onCancel() {
        resetSensorUseCase.dispose()
    }

    /**
     * The view's onSuccess is passed directly as the success callback, while errors route through
     * handleError.
     */
    override fun doReset(address: String, encryptionKey: String?, period: Int, password: Int) {
        resetSensorUseCase(
            ResetSensorUseCase.Params(
                address = address,
                encryptionKey = encryptionKey,
                period = period,
                password = password
            ),
            view::onSuccess
        ) { handleError(it) }
    }

    /**
     * The view gets no result from saving: success is ignored and failure is only logged.
     */
    override fun saveSensorPassword(serial: String, password: String) {
        saveSensorPasswordUseCase(SaveSensorPasswordUseCase.Params(
            serial = serial,
            password = password
        ), ::doNothing) { Timber.e(it) }
    }

    override fun fetchPassword(serial: String) {
        // When the fetch fails, it is logged and onPasswordFetched gets null, as with no stored
        // password.
        getSensorPasswordUseCase(serial, { view.onPasswordFetched(it) }) { Timber.e(it); view.onPasswordFetched(null) }
    }
}

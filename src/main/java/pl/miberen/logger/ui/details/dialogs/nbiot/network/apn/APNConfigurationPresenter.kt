/*
 * Presenter for a dialog that reads and writes a sensor's APN settings through use cases and
 * passes each outcome back to the view. Fetching and changing the APN both take a serial, an
 * encryption key and an integer password. Their failures go first to the global exception handler,
 * which dismisses the view if it handles them. Otherwise an InvalidPinException becomes an
 * invalid-password callback. Stored passwords are loaded and saved per serial separately, and
 * onCancel disposes the two APN use cases.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.network.apn

import javax.inject.Inject

import pl.miberen.logger.domain.InvalidPinException
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.model.APNConfiguration
import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetApnUseCase
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetApnUseCase
import pl.miberen.logger.ui.GlobalExceptionHandler

import timber.log.Timber

class APNConfigurationPresenter @Inject constructor(private val view: APNConfigurationContract.View) : APNConfigurationContract.Presenter {
    /**
     * These use cases are field-injected, so any presenter method called before injection
     * completes throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var getApnUseCase: GetApnUseCase

    @Inject
    lateinit var getSensorPasswordUseCase: GetSensorPasswordUseCase

    @Inject
    lateinit var globalExceptionHandler: GlobalExceptionHandler

    @Inject
    lateinit var saveSensorPasswordUseCase: SaveSensorPasswordUseCase

    @Inject
    lateinit var setApnUseCase: SetApnUseCase

    /**
     * The check order matters: the global handler is asked first, so an InvalidPinException it
     * handles dismisses the dialog instead of asking for a new password.
     */
    private fun handleError(throwable: Throwable) {
        Timber.w(throwable, "Exception during apn configuration change")
        if (globalExceptionHandler.handle(throwable)) {
            view.dismiss()
        } else if (throwable is InvalidPinException) {
            view.onInvalidPassword()
        } else view.onError()
    }

    override fun doChangeAPN(serial: String, encryptionKey: String, apnConfiguration: APNConfiguration, password: Int) {
        setApnUseCase(
            SetApnUseCase.Params(serial, encryptionKey, apnConfiguration, password),
            view::onChangeAPNSuccess,
            this::handleError
        )
    }

    /**
     * Uses the same error order as handleError but reports onAPNFetchError, so the view can tell
     * fetch failures from change failures.
     */
    override fun fetchApn(serial: String, encryptionKey: String, password: Int) {
        getApnUseCase(
            params = GetApnUseCase.Params(serial, encryptionKey, password),
            onSuccess = { apnConfiguration -> view.onAPNFetched(apnConfiguration) },
            onError = { throwable ->
                Timber.w(throwable, "Exception during getting apn configuration")
                if (globalExceptionHandler.handle(throwable)) {
                    view.dismiss()
                } else if (throwable is InvalidPinException) {
                    view.onInvalidPassword()
                } else view.onAPNFetchError()
            }
        )
    }

    override fun fetchPassword(serial: String) {
        // A failure is logged and treated as no stored password.
        getSensorPasswordUseCase(serial, view::onPasswordFetched) { Timber.e(it); view.onPasswordFetched(null) }
    }

    override fun onCancel() {
        getApnUseCase.dispose()
        setApnUseCase.dispose()
    }

    override fun saveSensorPassword(serial: String, password: String) {
        // The success result is discarded and failures are only logged, so the view is never told
        // whether saving worked.
        saveSensorPasswordUseCase(SaveSensorPasswordUseCase.Params(serial, password), ::doNothing) { Timber.e(it) }
    }
}

/*
 * Drives the dialog that turns sensor encryption on or off, and stores or clears the sensor's
 * encryption key and password. Each presenter method hands its arguments to one use case and
 * passes results back to the view through success and error callbacks. Failures of the encryption
 * switch go first to the global exception handler, then are mapped to either a wrong-password or a
 * generic error on the view. Saving and removing stored data is fire-and-forget: errors are only
 * logged. Cancelling disposes the two encryption use cases.
 */
package pl.miberen.logger.ui.details.dialogs.encryption.mode

import javax.inject.Inject
import pl.miberen.logger.domain.InvalidPinException
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase
import pl.miberen.logger.domain.usecase.persistence.RemoveSensorEncryptionKeyUseCase
import pl.miberen.logger.domain.usecase.persistence.SaveSensorEncryptionKeyUseCase
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase
import pl.miberen.logger.domain.usecase.sensor.TurnOffEncryptionUseCase
import pl.miberen.logger.domain.usecase.sensor.TurnOnEncryptionUseCase
import pl.miberen.logger.ui.GlobalExceptionHandler
import timber.log.Timber

class SetEncryptionModePresenter @Inject constructor(private val view: SetEncryptionModeContract.View) :
    SetEncryptionModeContract.Presenter {

    /**
     * These use cases are field-injected as lateinit, so calling any presenter method before
     * injection completes throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var getSensorPasswordUseCase: GetSensorPasswordUseCase

    @Inject
    lateinit var globalExceptionHandler: GlobalExceptionHandler

    @Inject
    lateinit var removeSensorEncryptionKeyUseCase: RemoveSensorEncryptionKeyUseCase

    @Inject
    lateinit var saveSensorEncryptionKeyUseCase: SaveSensorEncryptionKeyUseCase

    @Inject
    lateinit var saveSensorPasswordUseCase: SaveSensorPasswordUseCase

    @Inject
    lateinit var turnOffEncryptionUseCase: TurnOffEncryptionUseCase

    @Inject
    lateinit var turnOnEncryptionUseCase: TurnOnEncryptionUseCase

    /**
     * When the global handler accepts the error, the dialog is closed and no view error callback
     * runs. Otherwise an InvalidPinException becomes onInvalidPassword and any other error becomes
     * onError.
     */
    private fun handleException(throwable: Throwable) {
        if (globalExceptionHandler.handle(throwable)) {
            view.dismiss()
            return
        }
        when (throwable) {
            is InvalidPinException -> view.onInvalidPassword()
            else -> view.onError()
        }
    }

    private fun handleTurnOffException(throwable: Throwable) {
        Timber.w(throwable, "Exception turning off encryption")
        handleException(throwable)
    }

    private fun handleTurnOnException(throwable: Throwable) {
        Timber.w(throwable, "Exception turning on encryption")
        handleException(throwable)
    }

    /**
     * The view only hears onSuccess or one of the error callbacks from handleException. A wrong
     * PIN surfaces as onInvalidPassword, so the user can retry.
     */
    override fun doTurnOffEncryption(address: String, encryptionKey: String, password: Int) {
        turnOffEncryptionUseCase(
            TurnOffEncryptionUseCase.Params(address, encryptionKey, password),
            onSuccess = { view.onSuccess() },
            onError = ::handleTurnOffException,
        )
    }

    override fun doTurnOnEncryption(address: String, encryptionKey: String, password: Int) {
        turnOnEncryptionUseCase(
            TurnOnEncryptionUseCase.Params(address, encryptionKey, password),
            onSuccess = { view.onSuccess() },
            onError = ::handleTurnOnException,
        )
    }

    override fun fetchPassword(serial: String) {
        // Failures are logged and treated as no stored password.
        return getSensorPasswordUseCase(
            serial,
            onSuccess = {
                view.onPasswordFetched(it)
            },
            onError = { Timber.e(it); view.onPasswordFetched(null) },
        )
    }

    /**
     * Only the two encryption use cases are disposed here; the save, remove and fetch use cases
     * are left as they are.
     */
    override fun onCancel() {
        turnOffEncryptionUseCase.dispose()
        turnOnEncryptionUseCase.dispose()
    }

    /**
     * The view is not told whether removal succeeded; failures are only logged.
     */
    override fun removeEncryptionKey(serial: String) {
        removeSensorEncryptionKeyUseCase(
            serial,
            onSuccess = { doNothing() },
            onError = Timber::e,
        )
    }

    /**
     * The serial is passed as the address field of the params.
     */
    override fun saveEncryptionKey(serial: String, encryptionKey: String) {
        saveSensorEncryptionKeyUseCase(
            SaveSensorEncryptionKeyUseCase.Params(
                address = serial,
                encryptionKey = encryptionKey,
            ),
            onSuccess = { doNothing() },
            onError = Timber::e,
        )
    }

    /**
     * Like the other save, this gives no feedback to the view.
     */
    override fun saveSensorPassword(serial: String, password: String) {
        saveSensorPasswordUseCase(
            SaveSensorPasswordUseCase.Params(
                serial = serial,
                password = password,
            ),
            onSuccess = { doNothing() },
            onError = Timber::e,
        )
    }
}

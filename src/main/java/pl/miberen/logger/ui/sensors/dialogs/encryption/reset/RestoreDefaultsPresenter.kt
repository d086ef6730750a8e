/*
 * Drives the restore-defaults dialog by running the restore use case with a sensor address and
 * numeric password, then telling the view about success, an invalid password or a generic error.
 * Cancelling disposes the restore use case. Removing an encryption key or saving a password by
 * serial only logs failures and never notifies the view.
 */
package pl.miberen.logger.ui.sensors.dialogs.encryption.reset

import javax.inject.Inject
import pl.miberen.logger.domain.InvalidPinException
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.usecase.persistence.RemoveSensorEncryptionKeyUseCase
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase
import pl.miberen.logger.domain.usecase.sensor.RestoreDefaultsUseCase
import pl.miberen.logger.ui.GlobalExceptionHandler
import timber.log.Timber

class RestoreDefaultsPresenter @Inject constructor(private val view: RestoreDefaultsContract.View) :
    RestoreDefaultsContract.Presenter {

    @Inject
    lateinit var restoreDefaultsUseCase: RestoreDefaultsUseCase

    @Inject
    lateinit var saveSensorPasswordUseCase: SaveSensorPasswordUseCase

    @Inject
    lateinit var removeSensorEncryptionKeyUseCase: RemoveSensorEncryptionKeyUseCase

    @Inject
    lateinit var globalExceptionHandler: GlobalExceptionHandler

    override fun doRestoreDefaults(address: String, password: Int) {
        restoreDefaultsUseCase.invoke(
            RestoreDefaultsUseCase.Params(address, password),
            { view.onSuccess() },
            ::handleError
        )
    }

    private fun handleError(throwable: Throwable) {
        Timber.w(throwable, "Exception while restoring defaults")
        // Order matters: if the global handler claims the throwable, the dialog is dismissed even
        // for an InvalidPinException.
        when {
            globalExceptionHandler.handle(throwable) -> view.dismiss()
            throwable is InvalidPinException -> view.onInvalidPassword()
            else -> view.onError()
        }
    }

    override fun onCancel() {
        restoreDefaultsUseCase.dispose()
    }

    override fun removeEncryptionKey(serial: String) {
        // Success is deliberately ignored and errors are only logged, so the caller gets no
        // feedback either way.
        removeSensorEncryptionKeyUseCase.invoke(serial, onSuccess = ::doNothing, onError = { Timber.e(it) })
    }

    override fun saveSensorPassword(serial: String, password: String) {
        saveSensorPasswordUseCase.invoke(SaveSensorPasswordUseCase.Params(serial, password), onSuccess = ::doNothing, onError = { Timber.e(it) })
    }
}

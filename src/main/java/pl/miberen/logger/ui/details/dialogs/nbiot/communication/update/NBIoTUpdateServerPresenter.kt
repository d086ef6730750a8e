/*
 * Presenter for a dialog that reads and writes a sensor's update server configuration. Each
 * request goes to an injected use case, and the result comes back to the view through success and
 * error callbacks. Failures of the fetch and change calls go first to the global exception
 * handler. If that handler claims the failure, the view is dismissed; otherwise the view is told
 * whether the PIN was invalid or some other error happened. The stored sensor password can be read
 * and saved by serial, and onCancel calls dispose on all four use cases.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.communication.update

import javax.inject.Inject
import pl.miberen.logger.domain.InvalidPinException
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.model.UpdateServerConfiguration
import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetUpdateServerConfigurationUseCase
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetUpdateServerConfigurationUseCase
import pl.miberen.logger.ui.GlobalExceptionHandler
import timber.log.Timber

/**
 * The view comes through the constructor, but the use cases are field-injected, so every lateinit
 * field must be set before any method runs or Kotlin throws UninitializedPropertyAccessException.
 */
class NBIoTUpdateServerPresenter @Inject constructor(private val view: NBIoTUpdateServerContract.View) : NBIoTUpdateServerContract.Presenter {

    @Inject
    lateinit var getUpdateServerConfigurationUseCase: GetUpdateServerConfigurationUseCase

    @Inject
    lateinit var setUpdateServerConfigurationUseCase: SetUpdateServerConfigurationUseCase

    @Inject
    lateinit var saveSensorPasswordUseCase: SaveSensorPasswordUseCase

    @Inject
    lateinit var getSensorPasswordUseCase: GetSensorPasswordUseCase

    @Inject
    lateinit var globalExceptionHandler: GlobalExceptionHandler

    override fun fetchUpdateServerConfiguration(serial: String, encryptionKey: String, password: Int) {
        val params = GetUpdateServerConfigurationUseCase.Params(serial, encryptionKey, password)
        getUpdateServerConfigurationUseCase.invoke(params,
            { view.onServerConfigurationFetched(it) },
            { throwable ->
                Timber.w(throwable, "Exception during getting update server configuration")
                // A true result means the global handler has dealt with the error, so the dialog
                // closes and the view's specific error callbacks are skipped.
                if (globalExceptionHandler.handle(throwable)) {
                    view.dismiss()
                    return@invoke
                }
                // Only InvalidPinException gets the password message; every other failure gets the
                // generic fetch error.
                when (throwable) {
                    is InvalidPinException -> view.onInvalidPassword()
                    else -> view.onGetUpdateServerConfigurationError()
                }
            }
        )
    }

    override fun changeUpdateServerConfiguration(serial: String, encryptionKey: String, password: Int, updateServerConfiguration: UpdateServerConfiguration) {
        val params = SetUpdateServerConfigurationUseCase.Params(serial, encryptionKey, password, updateServerConfiguration)
        setUpdateServerConfigurationUseCase.invoke(params,
            { view.onSuccess() },
            { throwable ->
                Timber.w(throwable, "Exception during update server configuration change")
                if (globalExceptionHandler.handle(throwable)) {
                    view.dismiss()
                    return@invoke
                }
                when (throwable) {
                    is InvalidPinException -> view.onInvalidPassword()
                    else -> view.onSetUpdateServerConfigurationError()
                }
            }
        )
    }

    override fun fetchPassword(serial: String) {
        // A failed read still reports null, so the view gets exactly one onPasswordFetched call
        // whether or not the read succeeds.
        getSensorPasswordUseCase.invoke(serial,
            { view.onPasswordFetched(it) },
            { Timber.e(it); view.onPasswordFetched(null) }
        )
    }

    override fun onCancel() {
        saveSensorPasswordUseCase.dispose()
        getSensorPasswordUseCase.dispose()
        getUpdateServerConfigurationUseCase.dispose()
        setUpdateServerConfigurationUseCase.dispose()
    }

    override fun saveSensorPassword(serial: String, password: String) {
        // A successful save needs no view update, and a failed save is only logged, so the user is
        // never told about it.
        saveSensorPasswordUseCase.invoke(
            SaveSensorPasswordUseCase.Params(serial, password),
            { doNothing() },
            { Timber.e(it) }
        )
    }
}

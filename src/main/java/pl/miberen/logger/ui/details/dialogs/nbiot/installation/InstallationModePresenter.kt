/*
 * Drives the installation-mode dialog by sending serial, encryption key and sensor password to the
 * installation use case and passing the resulting data or failure to the view. It also loads and
 * stores the sensor password by serial through the persistence use cases. The use cases and the
 * exception handler are field-injected after construction, so they must be set before any method
 * runs.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.installation

import javax.inject.Inject
import pl.miberen.logger.domain.InvalidPinException
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase
import pl.miberen.logger.domain.usecase.sensor.nbiot.EnterInstallationModeUseCase
import pl.miberen.logger.ui.GlobalExceptionHandler
import timber.log.Timber

class InstallationModePresenter @Inject constructor(
    private val view: InstallationModeContract.View
) : InstallationModeContract.Presenter {
    @Inject
    lateinit var enterInstallationModeUseCase: EnterInstallationModeUseCase

    @Inject
    lateinit var globalExceptionHandler: GlobalExceptionHandler

    @Inject
    lateinit var getSensorPasswordUseCase: GetSensorPasswordUseCase

    @Inject
    lateinit var saveSensorPasswordUseCase: SaveSensorPasswordUseCase

    override fun enterInstallationMode(serial: String, encryptionKey: String, sensorPassword: Int) {
        enterInstallationModeUseCase.invoke(EnterInstallationModeUseCase.Params(serial, encryptionKey, sensorPassword),
            { installationData -> view.updateData(installationData) },
            { error ->
                Timber.w(error, "Exception during configuration mode")
                // Order matters: the global handler is asked first, and if it handles the error
                // the dialog is dismissed, so an InvalidPinException it handles never reaches
                // onInvalidPassword.
                when {
                    globalExceptionHandler.handle(error) -> view.dismiss()
                    error is InvalidPinException -> view.onInvalidPassword()
                    else -> view.onError()
                }
            })
    }

    /**
     * Fetch failures are logged and treated as no stored password, so the view asks for one.
     */
    override fun fetchPassword(serial: String) {
        getSensorPasswordUseCase.invoke(serial, { sensorPassword -> view.onPasswordFetched(sensorPassword) }, {
            Timber.e(it)
            view.onPasswordFetched(null)
        })
    }

    override fun onCancel() {
        // Disposes only the installation-mode request; the password fetch and save use cases are
        // not disposed here.
        enterInstallationModeUseCase.dispose()
    }

    /**
     * The password is stored as a String, though the device call takes an Int. Success does
     * nothing, and a failure is only logged, so the view is never told whether saving worked.
     */
    override fun saveSensorPassword(serial: String, sensorPassword: String) {
        saveSensorPasswordUseCase.invoke(SaveSensorPasswordUseCase.Params(serial, sensorPassword),
            { doNothing() },
            { throwable ->
                Timber.e(throwable)
            })
    }
}

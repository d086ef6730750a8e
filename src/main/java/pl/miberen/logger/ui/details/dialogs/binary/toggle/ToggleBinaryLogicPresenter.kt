/*
 * Presents a dialog that toggles binary logic for one sensor slot by forwarding view requests to
 * injected use cases and reporting each result back to the view. Stored passwords are fetched and
 * saved by serial. The toggle call reports success, an invalid PIN or a general error. onCancel
 * disposes all three use cases.
 */
package pl.miberen.logger.ui.details.dialogs.binary.toggle

import javax.inject.Inject

import pl.miberen.logger.domain.InvalidPinException
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase
import pl.miberen.logger.domain.usecase.sensor.ToggleBinaryLogicUseCase
import pl.miberen.logger.ui.GlobalExceptionHandler

import timber.log.Timber

class ToggleBinaryLogicPresenter @Inject constructor(
    private val view: ToggleBinaryLogicContract.View,
) : ToggleBinaryLogicContract.Presenter {

    /**
     * Field-injected rather than constructor-injected, so each use case must be set before any
     * presenter method runs.
     */
    @Inject
    lateinit var getSensorPasswordUseCase: GetSensorPasswordUseCase

    @Inject
    lateinit var globalExceptionHandler: GlobalExceptionHandler

    @Inject
    lateinit var saveSensorPasswordUseCase: SaveSensorPasswordUseCase

    @Inject
    lateinit var toggleBinaryLogicUseCase: ToggleBinaryLogicUseCase


    override fun fetchPassword(serial: String) {
        // Fetch failures are logged and reported to onPasswordFetched as no stored password.
        getSensorPasswordUseCase(serial, view::onPasswordFetched, { Timber.e(it); view.onPasswordFetched(null) })
    }

    override fun onCancel() {
        saveSensorPasswordUseCase.dispose()
        getSensorPasswordUseCase.dispose()
        toggleBinaryLogicUseCase.dispose()
    }

    override fun saveSensorPassword(serial: String, sensorPassword: String) {
        // Success is ignored and failures are only logged, so the view never learns whether the
        // password was stored.
        saveSensorPasswordUseCase(
            SaveSensorPasswordUseCase.Params(serial, sensorPassword),
            ::doNothing,
            { Timber.e(it) }
        )
    }

    override fun toggleBinaryLogic(
        serial: String,
        encryptionKey: String,
        sensorPassword: Int,
        slot: Int
    ) {
        toggleBinaryLogicUseCase(
            ToggleBinaryLogicUseCase.Params(
                serial,
                encryptionKey,
                sensorPassword,
                slot
            ),
            { view.onToggleChangeSuccess() },
            { throwable ->
                Timber.w(throwable, "Exception during measurement interval change")
                // When the global handler claims the error, the dialog is dismissed and the
                // specific error messages below are skipped.
                if (globalExceptionHandler.handle(throwable)) {
                    view.dismiss()
                    return@toggleBinaryLogicUseCase
                }
                // Only InvalidPinException maps to the password prompt; any other unhandled error
                // gets the generic message.
                if (throwable is InvalidPinException) {
                    view.onInvalidPassword()
                } else {
                    view.onToggleChangeError()
                }
            }
        )
    }

}

/*
 * Presenter for renaming a sensor: it hands rename requests to a use case, passes success straight
 * to the view and sorts failures into dismissal, invalid-password or generic error callbacks. It
 * also loads and stores a sensor password keyed by serial through two persistence use cases. All
 * dependencies except the view are field-injected, so injection must finish before any method is
 * called.
 */
package pl.miberen.logger.ui.details.dialogs.name

import javax.inject.Inject
import pl.miberen.logger.domain.InvalidPinException
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase
import pl.miberen.logger.domain.usecase.sensor.ChangeNameUseCase
import pl.miberen.logger.ui.GlobalExceptionHandler
import timber.log.Timber

class NamePresenter @Inject constructor(private val view: NameContract.View) :
    NameContract.Presenter {

    @Inject
    lateinit var changeNameUseCase: ChangeNameUseCase

    @Inject
    lateinit var getSensorPasswordUseCase: GetSensorPasswordUseCase

    @Inject
    lateinit var saveSensorPasswordUseCase: SaveSensorPasswordUseCase

    @Inject
    lateinit var globalExceptionHandler: GlobalExceptionHandler

    override fun doChangeName(address: String, encryptionKey: String, name: String, password: Int) {
        // Success goes directly to view::onSuccess, and every failure is routed through
        // handleError.
        changeNameUseCase(ChangeNameUseCase.Params(address, encryptionKey, name, password), view::onSuccess, this::handleError)
    }

    override fun onCancel() {
        // Only the rename use case is disposed here; password fetch and save calls are left
        // running.
        changeNameUseCase.dispose()
    }

    private fun handleError(throwable: Throwable) {
        Timber.w(throwable, "Exception during name change")
        // When the global handler returns true the dialog is dismissed and the specific error
        // callbacks are skipped.
        if (globalExceptionHandler.handle(throwable)) {
            view.dismiss()
        } else {
            when (throwable) {
                is InvalidPinException -> view.onInvalidPassword()
                else -> view.onError()
            }
        }
    }

    override fun fetchPassword(serial: String) {
        // A fetch failure is logged and treated as no stored password.
        getSensorPasswordUseCase(serial, view::onPasswordFetched) { Timber.e(it); view.onPasswordFetched(null) }
    }

    override fun saveSensorPassword(serial: String, password: String) {
        // The save result is ignored and failures are only logged, so the user gets no feedback
        // either way.
        saveSensorPasswordUseCase(SaveSensorPasswordUseCase.Params(serial, password), ::doNothing, Timber::e)
    }
}

/*
 * Passes a gateway password change from the view to an injected use case, and stores or removes
 * saved gateway passwords through a persistence manager. changePassword starts the use case with
 * the serial, the current password and the new password. Success goes straight to the view's
 * onPasswordChanged, and failures go through handleError. onCancel disposes the use case.
 */
package pl.miberen.logger.ui.gateway.configuration.dialogs.password.change

import javax.inject.Inject
import pl.miberen.logger.domain.InvalidPasswordException
import pl.miberen.logger.domain.app.PersistenceManager
import pl.miberen.logger.domain.usecase.sensor.gateway.ChangeGatewayPasswordUseCase
import timber.log.Timber

class ChangePasswordPresenter @Inject constructor(private val view: ChangePasswordContract.View) : ChangePasswordContract.Presenter {

    @Inject
    lateinit var changeGatewayPasswordUseCase: ChangeGatewayPasswordUseCase

    @Inject
    lateinit var persistenceManager: PersistenceManager

    private fun handleError(throwable: Throwable) {
        Timber.w(throwable, "Exception during changing gateway password")
        // InvalidPasswordException gets its own view callback, and any other throwable is reported
        // as a generic failure after being logged.
        when (throwable) {
            is InvalidPasswordException -> view.onInvalidPassword()
            else -> view.onPasswordChangeFailure()
        }
    }

    override fun changePassword(serial: String, password: String, newPassword: String) {
        changeGatewayPasswordUseCase.invoke(ChangeGatewayPasswordUseCase.Params(serial, password, newPassword), view::onPasswordChanged, this::handleError)
    }

    override fun onCancel() {
        changeGatewayPasswordUseCase.dispose()
    }

    override fun removeGatewayPassword(serial: String) {
        persistenceManager.removeGatewayPassword(serial)
    }

    override fun saveGatewayPassword(serial: String, password: String) {
        persistenceManager.putGatewayPassword(serial, password)
    }

}

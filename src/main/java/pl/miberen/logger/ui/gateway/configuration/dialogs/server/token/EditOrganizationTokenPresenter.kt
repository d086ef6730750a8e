/*
 * Backs the dialog that changes a gateway's organization token. It keeps the gateway password per
 * serial in the persistence manager. It then sends the current server configuration, with only the
 * token replaced, to the set-configuration use case, together with the stored password. Success
 * goes to the view's token-changed callback, and errors are logged and split into invalid-password
 * or general failure. The password must be saved before editOrganizationToken runs, and onCancel
 * disposes the use case.
 */
package pl.miberen.logger.ui.gateway.configuration.dialogs.server.token

import javax.inject.Inject

import pl.miberen.logger.domain.InvalidPasswordException
import pl.miberen.logger.domain.app.PersistenceManager
import pl.miberen.logger.domain.model.GatewayServerConfiguration
import pl.miberen.logger.domain.usecase.sensor.gateway.SetGatewayServerConfigurationUseCase

import timber.log.Timber

class EditOrganizationTokenPresenter @Inject constructor(private val view: EditOrganizationTokenContract.View) : EditOrganizationTokenContract.Presenter {
    @Inject
    lateinit var persistenceManager: PersistenceManager

    @Inject
    lateinit var setGatewayServerConfigurationUseCase: SetGatewayServerConfigurationUseCase

    override fun saveGatewayPassword(serial: String, password: String) {
        persistenceManager.putGatewayPassword(serial, password)
    }

    override fun editOrganizationToken(serial: String, currentConfiguration: GatewayServerConfiguration, newToken: String) {
        // Throws NullPointerException when no password is stored for this serial, so
        // saveGatewayPassword must have been called for it first.
        val gatewayPassword = persistenceManager.getGatewayPassword(serial)!!
        val params = SetGatewayServerConfigurationUseCase.Params(serial, gatewayPassword,
                currentConfiguration.copy(token = newToken))
        setGatewayServerConfigurationUseCase.invoke(params, view::onOrganizationTokenChanged, ::handleError)
    }

    override fun removeGatewayPassword(serial: String) {
        persistenceManager.removeGatewayPassword(serial)
    }

    override fun onCancel() {
        setGatewayServerConfigurationUseCase.dispose()
    }

    private fun handleError(throwable: Throwable) {
        Timber.w(throwable, "Exception during setting gateway organization token")
        // Only InvalidPasswordException gets its own callback, so the view can ask for the
        // password again; any other error counts as a generic failure.
        when (throwable) {
            is InvalidPasswordException -> view.onInvalidPassword()
            else                        -> view.onOrganizationTokenFailure()
        }
    }
}

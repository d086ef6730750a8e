/*
 * Sends a gateway's new server address, port and TLS choice to the set-configuration use case, as
 * a copy of its current configuration, together with the password stored for that gateway. The use
 * case answers through two callbacks that become view calls. A rejected password is reported apart
 * from other failures, so the view can ask for a new password. The remove and save helpers let the
 * view drop or store the saved password before it tries again.
 */
package pl.miberen.logger.ui.gateway.configuration.dialogs.server.configuration

import javax.inject.Inject

import pl.miberen.logger.domain.InvalidPasswordException
import pl.miberen.logger.domain.app.PersistenceManager
import pl.miberen.logger.domain.model.GatewayServerConfiguration
import pl.miberen.logger.domain.usecase.sensor.gateway.SetGatewayServerConfigurationUseCase

import timber.log.Timber

class EditServerConfigurationPresenter @Inject constructor(
    private val view: EditServerConfigurationContract.View
) : EditServerConfigurationContract.Presenter {
    @Inject
    lateinit var persistenceManager: PersistenceManager

    @Inject
    lateinit var setGatewayServerConfigurationUseCase: SetGatewayServerConfigurationUseCase

    override fun editServerConfiguration(
        serial: String,
        currentConfiguration: GatewayServerConfiguration,
        serverIp: String,
        serverPort: Int,
        isTlsEnabled: Boolean?
    ) {
        // The password must already be stored for this serial, because a missing one makes !!
        // throw before any request is sent.
        val password = persistenceManager.getGatewayPassword(serial)!!
        // copy keeps the other constructor fields of the current configuration and replaces only
        // the address, port and TLS flag.
        val configuration = currentConfiguration.copy(
            address = serverIp,
            port = serverPort,
            isTlsEnabled = isTlsEnabled
        )

        val params = SetGatewayServerConfigurationUseCase.Params(
            serial, password, configuration
        )

        setGatewayServerConfigurationUseCase.invoke(
                params,
                { view.onServerConfigurationChanged() },
                { handleError(it) }
        )
    }

    override fun onCancel() {
        setGatewayServerConfigurationUseCase.dispose()
    }

    override fun removeGatewayPassword(serial: String) {
        persistenceManager.removeGatewayPassword(serial)
    }

    override fun saveGatewayPassword(serial: String, password: String) {
        persistenceManager.putGatewayPassword(serial, password)
    }

    private fun handleError(throwable: Throwable) {
        Timber.w(throwable, "Exception during setting gateway server configuration")
        if (throwable is InvalidPasswordException) {
            view.onInvalidPassword()
        } else {
            view.onServerConfigurationFailure()
        }
    }
}

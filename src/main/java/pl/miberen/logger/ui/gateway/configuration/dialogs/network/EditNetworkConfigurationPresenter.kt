/*
 * Sends a new network configuration for one gateway serial through
 * SetGatewayNetworkConfigurationUseCase, using the password stored for that serial. It maps
 * success, a wrong password and any other failure onto three view callbacks. PersistenceManager
 * holds the password per serial and is written and cleared through the presenter.
 */
package pl.miberen.logger.ui.gateway.configuration.dialogs.network

import javax.inject.Inject
import pl.miberen.logger.domain.InvalidPasswordException
import pl.miberen.logger.domain.app.PersistenceManager
import pl.miberen.logger.domain.model.GatewayNetworkConfiguration
import pl.miberen.logger.domain.usecase.sensor.gateway.SetGatewayNetworkConfigurationUseCase
import timber.log.Timber

class EditNetworkConfigurationPresenter @Inject constructor(
    private val view: EditNetworkConfigurationContract.View,
) : EditNetworkConfigurationContract.Presenter {

    @Inject
    lateinit var setGatewayNetworkConfigurationUseCase: SetGatewayNetworkConfigurationUseCase

    @Inject
    lateinit var persistenceManager: PersistenceManager

    /**
     * Every failure is logged as a warning. Only InvalidPasswordException leads to the password
     * prompt; any other throwable leads to the generic failure view.
     */
    private fun handleError(throwable: Throwable) {
        Timber.w(throwable, "Exception during setting gateway network configuration")
        if (throwable is InvalidPasswordException) {
            view.onInvalidPassword()
        } else {
            view.onNetworkConfigurationChangeFailure()
        }
    }

    /**
     * The stored password is force-unwrapped, so saveGatewayPassword must have run for this serial
     * first. Otherwise a NullPointerException is thrown before the use case starts.
     */
    override fun changeNetworkConfiguration(serial: String, newConfiguration: GatewayNetworkConfiguration) {
        setGatewayNetworkConfigurationUseCase(
            SetGatewayNetworkConfigurationUseCase.Params(
                serial,
                persistenceManager.getGatewayPassword(serial)!!,
                newConfiguration,
            ),
            { view.onNetworkConfigurationChanged() },
            { handleError(it) },
        )
    }

    override fun onCancel() {
        setGatewayNetworkConfigurationUseCase.dispose()
    }

    override fun removeGatewayPassword(serial: String) {
        persistenceManager.removeGatewayPassword(serial)
    }

    override fun saveGatewayPassword(serial: String, password: String) {
        persistenceManager.putGatewayPassword(serial, password)
    }
}

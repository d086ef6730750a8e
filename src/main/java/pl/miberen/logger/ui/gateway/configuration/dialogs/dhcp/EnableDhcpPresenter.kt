/*
 * Turns a DHCP request from the dialog into a call of the gateway configuration use case and maps
 * the outcome back to the view. Success goes straight to the view; errors are logged and split
 * into a rejected password or a general failure. Stored gateway passwords are read, saved and
 * removed per serial through the persistence manager.
 */
package pl.miberen.logger.ui.gateway.configuration.dialogs.dhcp

import javax.inject.Inject

import pl.miberen.logger.domain.InvalidPasswordException
import pl.miberen.logger.domain.app.PersistenceManager
import pl.miberen.logger.domain.model.GatewayNetworkConfiguration
import pl.miberen.logger.domain.usecase.sensor.gateway.SetGatewayNetworkConfigurationUseCase

import timber.log.Timber

class EnableDhcpPresenter @Inject constructor(private val view: EnableDhcpContract.View) : EnableDhcpContract.Presenter {

    @Inject
    lateinit var setGatewayNetworkConfigurationUseCase: SetGatewayNetworkConfigurationUseCase
    @Inject
    lateinit var persistenceManager: PersistenceManager

    override fun enableDhcp(
        serial: String,
        currentConfiguration: GatewayNetworkConfiguration
    ) {
        // Only useDHCP changes; the other fields of the current configuration are sent as they
        // are. A password must already be stored for the serial, because !! throws on null.
        val networkConfiguration = currentConfiguration.copy(useDHCP = true)
        setGatewayNetworkConfigurationUseCase(
            SetGatewayNetworkConfigurationUseCase.Params(
                serial,
                persistenceManager.getGatewayPassword(serial)!!,
                networkConfiguration
            ),
            view::onEnableDhcpSuccess,
            ::handleException
        )
    }

    private fun handleException(throwable: Throwable) {
        Timber.w(throwable, "Exception turning on dhcp")
        if (throwable is InvalidPasswordException) {
            view.onInvalidPassword()
        } else {
            view.onEnableDhcpError()
        }
    }

    override fun onCancel() {
        setGatewayNetworkConfigurationUseCase.dispose()
    }

    override fun saveGatewayPassword(serial: String, password: String) {
        persistenceManager.putGatewayPassword(serial, password)
    }

    override fun removeGatewayPassword(serial: String) {
        persistenceManager.removeGatewayPassword(serial)
    }
}

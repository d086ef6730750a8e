/*
 * Dagger subcomponent in the ForView scope that fills the injected members of an
 * EditNetworkConfigurationDialog from the GatewayEditNetworkConfigurationModule bindings.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.gateway.network

import dagger.Subcomponent
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.gateway.configuration.dialogs.network.EditNetworkConfigurationDialog

@Subcomponent(
    modules = [GatewayEditNetworkConfigurationModule::class]
)
@ForView
interface GatewayEditNetworkConfigurationViewComponent {
    fun inject(dialog: EditNetworkConfigurationDialog)
}

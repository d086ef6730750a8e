/*
 * Dagger subcomponent in the ForView scope that injects an EnableDhcpDialog from the bindings of
 * EnableDhcpModule.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.gateway.dhcp

import dagger.Subcomponent
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.gateway.configuration.dialogs.dhcp.EnableDhcpDialog

@Subcomponent(
    modules = [EnableDhcpModule::class]
)
@ForView
interface EnableDhcpViewComponent {
    fun inject(dialog: EnableDhcpDialog)
}

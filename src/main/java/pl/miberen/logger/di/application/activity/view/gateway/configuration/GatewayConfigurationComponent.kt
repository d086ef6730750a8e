/*
 * Dagger subcomponent that fills the injected fields of a GatewayConfigurationView from
 * GatewayConfigurationModule, with its bindings living as long as that view's ForView scope.
 */
package pl.miberen.logger.di.application.activity.view.gateway.configuration

import dagger.Subcomponent
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.gateway.configuration.GatewayConfigurationView

@ForView
@Subcomponent(modules = [GatewayConfigurationModule::class])
interface GatewayConfigurationComponent {
    fun inject(view: GatewayConfigurationView)
}

/*
 * View-scoped Dagger subcomponent over GatewayEditServerConfigurationModule; inject performs
 * members injection on the dialog, so the scoped View and Presenter bindings are shared within one
 * component instance.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.gateway.server.configuration

import dagger.Subcomponent
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.gateway.configuration.dialogs.server.configuration.EditServerConfigurationDialog

@ForView
@Subcomponent(modules = [GatewayEditServerConfigurationModule::class])
interface GatewayEditServerConfigurationViewComponent {
    fun inject(dialog: EditServerConfigurationDialog)
}

/*
 * View-scoped subcomponent over ServerConfigurationModule; inject fills the server-configuration
 * dialog's injected members from the View and Presenter bindings that module provides.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.server

import dagger.Subcomponent
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.server.ServerConfigurationDialog

@ForView
@Subcomponent(modules = [ServerConfigurationModule::class])
interface ServerConfigurationComponent {
    fun inject(dialog: ServerConfigurationDialog)
}

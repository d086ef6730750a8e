/*
 * View-scoped subcomponent over GatewayEditOrganizationTokenModule; a dialog calls inject on it to
 * receive the View and Presenter bindings that module supplies.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.gateway.server.token

import dagger.Subcomponent
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.gateway.configuration.dialogs.server.token.EditOrganizationTokenDialog

@ForView
@Subcomponent(modules = [GatewayEditOrganizationTokenModule::class])
interface GatewayEditOrganizationTokenViewComponent {
    fun inject(dialog: EditOrganizationTokenDialog)
}

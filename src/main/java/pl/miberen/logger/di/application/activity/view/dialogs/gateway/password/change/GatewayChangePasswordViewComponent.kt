/*
 * Dagger subcomponent in the ForView scope that injects a ChangePasswordDialog using the bindings
 * of GatewayChangePasswordModule.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.gateway.password.change

import dagger.Subcomponent
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.gateway.configuration.dialogs.password.change.ChangePasswordDialog

@Subcomponent(
    modules = [GatewayChangePasswordModule::class]
)
@ForView
interface GatewayChangePasswordViewComponent {
    fun inject(dialog: ChangePasswordDialog)
}

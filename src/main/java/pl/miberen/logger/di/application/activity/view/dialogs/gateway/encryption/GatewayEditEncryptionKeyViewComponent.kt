/*
 * Dagger subcomponent in the ForView scope that injects an EditEncryptionKeyDialog with the
 * bindings supplied by GatewayEditEncryptionKeyModule.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.gateway.encryption

import dagger.Subcomponent
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.gateway.configuration.dialogs.encryption.EditEncryptionKeyDialog

@Subcomponent(
    modules = [GatewayEditEncryptionKeyModule::class]
)
@ForView
interface GatewayEditEncryptionKeyViewComponent {
    fun inject(dialog: EditEncryptionKeyDialog)
}

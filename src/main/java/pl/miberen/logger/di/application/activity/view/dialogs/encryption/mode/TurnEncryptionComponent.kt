/*
 * Dagger subcomponent in the ForView scope that injects a SetEncryptionModeDialog using the
 * bindings declared in TurnEncryptionModule.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.encryption.mode

import dagger.Subcomponent
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.details.dialogs.encryption.mode.SetEncryptionModeDialog

@Subcomponent(
    modules = [TurnEncryptionModule::class]
)
@ForView
interface TurnEncryptionComponent {
    fun inject(dialog: SetEncryptionModeDialog)
}

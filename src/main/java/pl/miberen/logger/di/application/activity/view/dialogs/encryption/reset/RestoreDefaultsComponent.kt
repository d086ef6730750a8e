/*
 * Dagger subcomponent in the ForView scope that injects a RestoreDefaultsDialog with the View and
 * Presenter bindings from RestoreDefaultsModule.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.encryption.reset

import dagger.Subcomponent
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.sensors.dialogs.encryption.reset.RestoreDefaultsDialog

@Subcomponent(
    modules = [RestoreDefaultsModule::class]
)
@ForView
interface RestoreDefaultsComponent {
    fun inject(dialog: RestoreDefaultsDialog)
}

/*
 * Dagger subcomponent in the ForView scope that injects a ResetDialog from ResetModule bindings.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.reset

import dagger.Subcomponent
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.details.dialogs.reset.ResetDialog

@ForView
@Subcomponent(modules = [ResetModule::class])
interface ResetComponent {

    fun inject(dialog: ResetDialog)
}

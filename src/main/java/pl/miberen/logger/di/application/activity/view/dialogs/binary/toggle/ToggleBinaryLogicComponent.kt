/*
 * View-scoped Dagger subcomponent; inject fills a ToggleBinaryLogicDialog's injected members using
 * the bindings from ToggleBinaryLogicModule.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.binary.toggle

import dagger.Subcomponent
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.details.dialogs.binary.toggle.ToggleBinaryLogicDialog

@Subcomponent(modules = [ToggleBinaryLogicModule::class])
@ForView
interface ToggleBinaryLogicComponent {
    fun inject(dialog: ToggleBinaryLogicDialog)
}

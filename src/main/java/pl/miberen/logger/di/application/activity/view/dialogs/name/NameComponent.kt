/*
 * View-scoped subcomponent over NameModule; inject fills the name dialog's injected members from
 * that module's bindings.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.name

import dagger.Subcomponent
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.details.dialogs.name.NameDialog

@ForView
@Subcomponent(modules = [NameModule::class])
interface NameComponent {
    fun inject(dialog: NameDialog)
}

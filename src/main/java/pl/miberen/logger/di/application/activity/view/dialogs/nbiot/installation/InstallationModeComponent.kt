/*
 * ForView-scoped subcomponent whose inject method supplies an InstallationModeDialog's injected
 * fields from the InstallationModeModule bindings.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.installation

import dagger.Subcomponent

import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.details.dialogs.nbiot.installation.InstallationModeDialog

@ForView
@Subcomponent(modules = [InstallationModeModule::class])
interface InstallationModeComponent {
    fun inject(dialog: InstallationModeDialog)
}

/*
 * Dagger subcomponent in the view scope whose inject call fills a BootloaderExitDialog's injected
 * members from BootloaderExitModule.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.bootloader.exit

import dagger.Subcomponent
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.sensors.dialogs.bootloader.BootloaderExitDialog

@Subcomponent(modules = [BootloaderExitModule::class])
@ForView
interface BootloaderExitComponent {
    fun inject(dialog: BootloaderExitDialog)
}

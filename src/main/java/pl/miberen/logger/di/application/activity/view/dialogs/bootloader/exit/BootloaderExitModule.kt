/*
 * Dagger module that exposes the bootloader exit dialog given at construction as the contract's
 * View and binds the concrete presenter to the contract's Presenter, both scoped to the view.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.bootloader.exit

import dagger.Module
import dagger.Provides
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.sensors.dialogs.bootloader.BootloaderExitContract
import pl.miberen.logger.ui.sensors.dialogs.bootloader.BootloaderExitDialog
import pl.miberen.logger.ui.sensors.dialogs.bootloader.BootloaderExitPresenter

@Module
class BootloaderExitModule(private val view: BootloaderExitDialog) {

    /**
     * The same dialog instance is returned on every request within this subcomponent.
     */
    @Provides
    @ForView
    fun provideView(): BootloaderExitContract.View = view

    /**
     * Dagger passes in the concrete presenter; returning it binds it to the interface type.
     */
    @Provides
    @ForView
    fun providePresenter(presenter: BootloaderExitPresenter):
            BootloaderExitContract.Presenter = presenter
}

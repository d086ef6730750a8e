/*
 * Provides the installation mode dialog and its presenter as contract interfaces; the dialog comes
 * through the constructor, so the module is built for that dialog.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.installation

import dagger.Module
import dagger.Provides

import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.details.dialogs.nbiot.installation.InstallationModeContract
import pl.miberen.logger.ui.details.dialogs.nbiot.installation.InstallationModeDialog
import pl.miberen.logger.ui.details.dialogs.nbiot.installation.InstallationModePresenter

@Module
class InstallationModeModule(private val view: InstallationModeDialog) {

    @Provides
    @ForView
    fun provideView(): InstallationModeContract.View = view

    /**
     * The presenter Dagger creates is exposed as the contract Presenter, and ForView caches it for
     * the subcomponent's lifetime.
     */
    @Provides
    @ForView
    fun providePresenter(presenter: InstallationModePresenter): InstallationModeContract.Presenter = presenter
}

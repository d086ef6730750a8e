/*
 * Binds the edit-server-configuration dialog and its presenter to their contract interfaces for
 * Dagger, so code asking for the View or Presenter type gets these concrete objects.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.gateway.server.configuration

import dagger.Module
import dagger.Provides
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.gateway.configuration.dialogs.server.configuration.EditServerConfigurationContract
import pl.miberen.logger.ui.gateway.configuration.dialogs.server.configuration.EditServerConfigurationDialog
import pl.miberen.logger.ui.gateway.configuration.dialogs.server.configuration.EditServerConfigurationPresenter

@Module
class GatewayEditServerConfigurationModule (private val view : EditServerConfigurationDialog) {

    /**
     * The cast is checked at runtime, so a dialog that does not implement the View contract fails
     * when this binding is created.
     */
    @ForView
    @Provides
    fun provideView() = view as EditServerConfigurationContract.View

    @ForView
    @Provides
    fun providePresenter(presenter: EditServerConfigurationPresenter) = presenter as EditServerConfigurationContract.Presenter

}

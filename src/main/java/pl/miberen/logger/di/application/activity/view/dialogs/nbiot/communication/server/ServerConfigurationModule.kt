/*
 * Binds the server-configuration dialog and its presenter to ServerConfigurationContract for
 * Dagger, with @ForView caching each binding for the life of one component instance.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.server

import dagger.Module
import dagger.Provides
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.server.ServerConfigurationContract
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.server.ServerConfigurationDialog
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.server.ServerConfigurationPresenter

@Module
class ServerConfigurationModule(private val view: ServerConfigurationDialog) {

    /**
     * The declared return type makes this an upcast checked at compile time rather than a runtime
     * cast.
     */
    @Provides
    @ForView
    fun provideView(): ServerConfigurationContract.View = view

    @Provides
    @ForView
    fun providePresenter(presenter: ServerConfigurationPresenter): ServerConfigurationContract.Presenter = presenter

}

/*
 * Provides the EnableDhcpContract View and Presenter for a DHCP dialog, taking the view from the
 * constructor and the presenter from Dagger.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.gateway.dhcp

import dagger.Module
import dagger.Provides
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.gateway.configuration.dialogs.dhcp.EnableDhcpContract
import pl.miberen.logger.ui.gateway.configuration.dialogs.dhcp.EnableDhcpDialog
import pl.miberen.logger.ui.gateway.configuration.dialogs.dhcp.EnableDhcpPresenter

@Module
class EnableDhcpModule(private val view: EnableDhcpDialog) {

    @Provides
    @ForView
    fun provideView(): EnableDhcpContract.View = view

    /**
     * Because this binding is scoped to ForView, the presenter is created once per subcomponent.
     */
    @Provides
    @ForView
    fun providePresenter(presenter: EnableDhcpPresenter): EnableDhcpContract.Presenter = presenter

}

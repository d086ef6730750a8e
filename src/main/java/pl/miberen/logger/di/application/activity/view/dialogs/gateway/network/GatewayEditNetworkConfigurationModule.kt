/*
 * Binds an EditNetworkConfigurationDialog and an EditNetworkConfigurationPresenter to the
 * EditNetworkConfigurationContract interfaces, both held once per ForView subcomponent.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.gateway.network

import dagger.Module
import dagger.Provides
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.gateway.configuration.dialogs.network.EditNetworkConfigurationContract
import pl.miberen.logger.ui.gateway.configuration.dialogs.network.EditNetworkConfigurationDialog
import pl.miberen.logger.ui.gateway.configuration.dialogs.network.EditNetworkConfigurationPresenter

@Module
class GatewayEditNetworkConfigurationModule(private val view: EditNetworkConfigurationDialog) {

    @Provides
    @ForView
    fun provideView(): EditNetworkConfigurationContract.View = view

    /**
     * Dagger builds the concrete presenter from its own binding, and this method only re-exposes
     * it under the Presenter contract type.
     */
    @Provides
    @ForView
    fun providePresenter(presenter: EditNetworkConfigurationPresenter): EditNetworkConfigurationContract.Presenter =
        presenter

}

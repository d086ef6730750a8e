/*
 * Binds the gateway configuration screen to its contract for one view's scope. It provides the
 * navigation key read from the view, the view itself as the contract's View, and the injected
 * GatewayConfigurationPresenter as the contract's Presenter, each created once per ForView scope.
 */
package pl.miberen.logger.di.application.activity.view.gateway.configuration

import dagger.Module
import dagger.Provides
import flow.Flow
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.gateway.configuration.GatewayConfigurationContract
import pl.miberen.logger.ui.gateway.configuration.GatewayConfigurationKey
import pl.miberen.logger.ui.gateway.configuration.GatewayConfigurationPresenter
import pl.miberen.logger.ui.gateway.configuration.GatewayConfigurationView

@Module
class GatewayConfigurationModule(private val view: GatewayConfigurationView) {
    @Provides
    @ForView
    fun provideKey(): GatewayConfigurationKey =
        Flow.getKey<GatewayConfigurationKey>(view)!!

    @Provides
    @ForView
    fun provideView(): GatewayConfigurationContract.View =
        view

    @Provides
    @ForView
    fun providePresenter(presenter: GatewayConfigurationPresenter): GatewayConfigurationContract.Presenter =
        presenter
}

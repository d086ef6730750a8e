/*
 * Exposes the APN configuration dialog, received in the constructor, as its contract View and
 * binds the concrete presenter to the contract's Presenter interface.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.network.apn

import dagger.Module
import dagger.Provides

import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.details.dialogs.nbiot.network.apn.APNConfigurationContract
import pl.miberen.logger.ui.details.dialogs.nbiot.network.apn.APNConfigurationDialog
import pl.miberen.logger.ui.details.dialogs.nbiot.network.apn.APNConfigurationPresenter

@Module
class APNConfigurationModule(private val view: APNConfigurationDialog) {

    @Provides
    @ForView
    fun provideView(): APNConfigurationContract.View = view

    /**
     * Because of ForView, only one APNConfigurationPresenter is created per subcomponent, and
     * Dagger supplies it here.
     */
    @Provides
    @ForView
    fun providePresenter(presenter: APNConfigurationPresenter): APNConfigurationContract.Presenter = presenter
}

/*
 * Holds the TurnoffTimeDialog given at construction and exposes it and its presenter as contract
 * types, so anything injected sees only the interfaces.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.turnoff

import dagger.Module
import dagger.Provides

import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.details.dialogs.nbiot.device.turnoff.TurnoffTimeContract
import pl.miberen.logger.ui.details.dialogs.nbiot.device.turnoff.TurnoffTimeDialog
import pl.miberen.logger.ui.details.dialogs.nbiot.device.turnoff.TurnoffTimePresenter

@Module
class TurnoffTimeModule(private val view: TurnoffTimeDialog) {

    @Provides
    @ForView
    fun provideView(): TurnoffTimeContract.View = view

    /**
     * Binding the concrete presenter to the Presenter interface under ForView yields one shared
     * presenter for the subcomponent's lifetime.
     */
    @Provides
    @ForView
    fun providePresenter(presenter: TurnoffTimePresenter): TurnoffTimeContract.Presenter = presenter
}

/*
 * Dagger module wrapping one TriggerTransmissionDialog, which binds it and
 * TriggerTransmissionPresenter to the TriggerTransmissionContract interfaces.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.trigger

import dagger.Module
import dagger.Provides
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.details.dialogs.nbiot.trigger.TriggerTransmissionContract
import pl.miberen.logger.ui.details.dialogs.nbiot.trigger.TriggerTransmissionDialog
import pl.miberen.logger.ui.details.dialogs.nbiot.trigger.TriggerTransmissionPresenter

@Module
class TriggerTransmissionModule(private val view: TriggerTransmissionDialog) {

    /**
     * Returns the dialog given to the constructor; ForView keeps it per subcomponent.
     */
    @ForView
    @Provides
    fun provideView(): TriggerTransmissionContract.View = view

    /**
     * Dagger supplies the concrete presenter, and this binding republishes it as the Presenter
     * interface.
     */
    @ForView
    @Provides
    fun providePresenter(presenter: TriggerTransmissionPresenter): TriggerTransmissionContract.Presenter = presenter
}

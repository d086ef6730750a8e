/*
 * Supplies the set-time dialog as its contract View and binds the presenter, so the dialog passed
 * to the constructor must exist before the component is built.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.time

import dagger.Module
import dagger.Provides

import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.details.dialogs.nbiot.device.time.SetTimeContract
import pl.miberen.logger.ui.details.dialogs.nbiot.device.time.SetTimeDialog
import pl.miberen.logger.ui.details.dialogs.nbiot.device.time.SetTimePresenter

@Module
class SetTimeModule(private val view: SetTimeDialog) {

    @Provides
    @ForView
    fun provideView(): SetTimeContract.View = view

    /**
     * ForView makes this presenter a single instance per subcomponent, while Dagger creates the
     * concrete SetTimePresenter.
     */
    @Provides
    @ForView
    fun providePresenter(presenter: SetTimePresenter): SetTimeContract.Presenter = presenter
}

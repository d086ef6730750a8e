/*
 * Dagger module that hands out the dialog passed to its constructor as the contract's View and
 * binds the concrete presenter to the contract's Presenter interface, both under the view scope.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.battery.reset

import dagger.Module
import dagger.Provides
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.details.dialogs.battery.reset.ResetBatteryStatisticsContract
import pl.miberen.logger.ui.details.dialogs.battery.reset.ResetBatteryStatisticsDialog
import pl.miberen.logger.ui.details.dialogs.battery.reset.ResetBatteryStatisticsPresenter

@Module
class ResetBatteryStatisticsModule(private val view: ResetBatteryStatisticsDialog) {

    /**
     * Returns the very dialog given to the constructor, so anything asking for the contract's View
     * gets this instance.
     */
    @Provides
    @ForView
    fun provideView(): ResetBatteryStatisticsContract.View = view

    /**
     * Dagger supplies the concrete presenter as a parameter; returning it unchanged exposes it
     * under the interface type, once per subcomponent because of the scope.
     */
    @Provides
    @ForView
    fun providePresenter(presenter: ResetBatteryStatisticsPresenter):
            ResetBatteryStatisticsContract.Presenter = presenter
}

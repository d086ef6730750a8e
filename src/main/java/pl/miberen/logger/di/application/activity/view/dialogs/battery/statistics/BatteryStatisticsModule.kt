/*
 * Dagger module tying the statistics dialog to its contract: the dialog given at construction is
 * the View, and the concrete presenter Dagger builds is exposed as the Presenter.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.battery.statistics

import dagger.Module
import dagger.Provides
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.details.dialogs.battery.statistics.BatteryStatisticsContract
import pl.miberen.logger.ui.details.dialogs.battery.statistics.BatteryStatisticsDialog
import pl.miberen.logger.ui.details.dialogs.battery.statistics.BatteryStatisticsPresenter

@Module
class BatteryStatisticsModule(private val view: BatteryStatisticsDialog) {

    /**
     * Any dependency on the contract's View receives this same dialog instance.
     */
    @Provides
    @ForView
    fun provideView(): BatteryStatisticsContract.View = view

    /**
     * Scoped to the view, so one presenter is shared within each subcomponent instance.
     */
    @Provides
    @ForView
    fun providePresenter(presenter: BatteryStatisticsPresenter):
            BatteryStatisticsContract.Presenter = presenter
}

package pl.miberen.logger.di.application.activity.view.dialogs.battery.statistics

import dagger.Subcomponent
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.details.dialogs.battery.statistics.BatteryStatisticsDialog

/**
 * Dagger subcomponent in the view scope whose inject call fills a BatteryStatisticsDialog's
 * injected members from BatteryStatisticsModule.
 */
@Subcomponent(modules = [BatteryStatisticsModule::class])
@ForView
interface BatteryStatisticsComponent {
    fun inject(dialog: BatteryStatisticsDialog)
}

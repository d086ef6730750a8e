/*
 * View-scoped Dagger subcomponent built from ResetBatteryStatisticsModule; calling inject fills
 * the dialog's injected members with the view and presenter bindings of that module.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.battery.reset

import dagger.Subcomponent
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.details.dialogs.battery.reset.ResetBatteryStatisticsDialog

@Subcomponent(modules = [ResetBatteryStatisticsModule::class])
@ForView
interface ResetBatteryStatisticsComponent {
    fun inject(dialog: ResetBatteryStatisticsDialog)
}

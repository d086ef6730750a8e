/*
 * ForView-scoped Dagger subcomponent that uses CloudSensorAlarmsModule to inject the dependencies
 * declared on a CloudSensorAlarmsView.
 */
package pl.miberen.logger.di.application.activity.view.cloud.alarms

import dagger.Subcomponent
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.cloud.details.pages.alarm.CloudSensorAlarmsView

@ForView
@Subcomponent(modules = [CloudSensorAlarmsModule::class])
interface CloudSensorAlarmsViewComponent {
    fun inject(view: CloudSensorAlarmsView)
}

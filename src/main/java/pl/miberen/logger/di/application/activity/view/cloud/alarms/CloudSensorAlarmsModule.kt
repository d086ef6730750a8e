/*
 * Dagger module that binds the CloudSensorAlarmsView passed to its constructor to the alarms
 * contract View type, and the concrete presenter to the Presenter type. Each is cached once per
 * ForView-scoped component.
 */
package pl.miberen.logger.di.application.activity.view.cloud.alarms

import dagger.Module
import dagger.Provides
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.cloud.details.pages.alarm.CloudSensorAlarmsPresenter
import pl.miberen.logger.ui.cloud.details.pages.alarm.CloudSensorAlarmsView
import pl.miberen.logger.ui.cloud.details.pages.alarm.CloudSensorsAlarmsContract

@Module
class CloudSensorAlarmsModule(private val view: CloudSensorAlarmsView) {
    @ForView
    @Provides
    fun provideView(): CloudSensorsAlarmsContract.View {
        return view
    }

    /**
     * Dagger supplies the concrete presenter from its own binding; this method only re-exposes it
     * as the interface.
     */
    @ForView
    @Provides
    fun providePresenter(presenter: CloudSensorAlarmsPresenter): CloudSensorsAlarmsContract.Presenter {
        return presenter
    }
}

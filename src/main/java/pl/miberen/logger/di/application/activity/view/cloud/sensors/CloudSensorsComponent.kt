/*
 * ForView-scoped Dagger subcomponent that injects a CloudSensorsView using CloudSensorsModule,
 * including its Flow key and fetcher bindings.
 */
package pl.miberen.logger.di.application.activity.view.cloud.sensors

import dagger.Subcomponent
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.cloud.sensors.CloudSensorsView

@ForView
@Subcomponent(modules = [CloudSensorsModule::class])
interface CloudSensorsComponent {
    fun inject(view: CloudSensorsView)
}

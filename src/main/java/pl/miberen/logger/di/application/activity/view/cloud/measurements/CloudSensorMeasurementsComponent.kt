/*
 * Dagger subcomponent, scoped ForView, that injects a CloudSensorMeasurementsView with the
 * bindings declared in CloudSensorMeasurementsModule.
 */
package pl.miberen.logger.di.application.activity.view.cloud.measurements

import dagger.Subcomponent
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.cloud.details.pages.measurements.CloudSensorMeasurementsView

@ForView
@Subcomponent(modules = [CloudSensorMeasurementsModule::class])
interface CloudSensorMeasurementsComponent {
    fun inject(view: CloudSensorMeasurementsView)
}

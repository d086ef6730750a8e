/*
 * Dagger subcomponent in the ForView scope whose inject call fills a CloudSensorGeneralView from
 * the bindings of CloudSensorGeneralModule.
 */
package pl.miberen.logger.di.application.activity.view.cloud.general

import dagger.Subcomponent
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.cloud.details.pages.general.CloudSensorGeneralView

@ForView
@Subcomponent(modules = [CloudSensorGeneralModule::class])
interface CloudSensorGeneralViewComponent {
    fun inject(view: CloudSensorGeneralView)
}

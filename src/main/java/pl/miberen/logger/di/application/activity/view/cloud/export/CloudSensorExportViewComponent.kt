/*
 * Dagger subcomponent in the ForView scope that injects a CloudSensorExportView using the bindings
 * of CloudSensorExportModule.
 */
package pl.miberen.logger.di.application.activity.view.cloud.export

import dagger.Subcomponent
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.cloud.details.pages.export.CloudSensorExportView

@ForView
@Subcomponent(modules = [CloudSensorExportModule::class])
interface CloudSensorExportViewComponent {
    fun inject(view: CloudSensorExportView)
}

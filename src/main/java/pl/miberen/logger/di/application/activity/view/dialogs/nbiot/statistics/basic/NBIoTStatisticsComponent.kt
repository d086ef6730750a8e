/*
 * Dagger subcomponent in the ForView scope that builds its graph from NBIoTStatisticsModule and
 * field-injects an NBIoTStatisticsDialog.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.statistics.basic

import dagger.Subcomponent
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.details.dialogs.nbiot.statistics.basic.NBIoTStatisticsDialog

@ForView
@Subcomponent(modules = [NBIoTStatisticsModule::class])
interface NBIoTStatisticsComponent {

    fun inject(dialog: NBIoTStatisticsDialog)
}

/*
 * Dagger subcomponent in the ForView scope that builds its graph from CellularStatisticsModule and
 * field-injects a CellularStatisticsDialog.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.statistics.cellular

import dagger.Subcomponent
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.details.dialogs.nbiot.statistics.cellular.CellularStatisticsDialog

@ForView
@Subcomponent(modules = [CellularStatisticsModule::class])
interface CellularStatisticsComponent {

    fun inject(dialog: CellularStatisticsDialog)
}

/*
 * Dagger subcomponent in the view scope; inject fills a TriggerCalibrationDialog's injected
 * members using the bindings from TriggerCalibrationModule.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.calibration.trigger

import dagger.Subcomponent
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.details.dialogs.calibration.trigger.TriggerCalibrationDialog

@Subcomponent(modules = [TriggerCalibrationModule::class])
@ForView
interface TriggerCalibrationComponent {
    fun inject(dialog: TriggerCalibrationDialog)
}

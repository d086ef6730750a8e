/*
 * View-scoped Dagger subcomponent built from CalibrationParameterModule; inject fills a
 * CalibrationParameterDialog's injected members with the view and presenter that module binds.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.calibration.parameter

import dagger.Subcomponent
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.details.dialogs.calibration.parameter.CalibrationParameterDialog

@Subcomponent(modules = [CalibrationParameterModule::class])
@ForView
interface CalibrationParameterComponent {
    fun inject(dialog: CalibrationParameterDialog)
}

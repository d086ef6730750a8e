/*
 * Declares a Dagger subcomponent, scoped by ForView, whose inject call fills a ThresholdsDialog's
 * injected fields from ThresholdsModule bindings.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.thresholds

import dagger.Subcomponent

import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.details.dialogs.nbiot.device.thresholds.ThresholdsDialog

@ForView
@Subcomponent(modules = [ThresholdsModule::class])
interface ThresholdsComponent {
    fun inject(dialog: ThresholdsDialog)
}

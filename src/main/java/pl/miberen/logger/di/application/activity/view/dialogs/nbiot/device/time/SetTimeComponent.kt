/*
 * Dagger subcomponent in ForView scope; calling inject populates a SetTimeDialog's injected
 * members using the SetTimeModule bindings.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.time

import dagger.Subcomponent

import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.details.dialogs.nbiot.device.time.SetTimeDialog

@ForView
@Subcomponent(modules = [SetTimeModule::class])
interface SetTimeComponent {
    fun inject(dialog: SetTimeDialog)
}

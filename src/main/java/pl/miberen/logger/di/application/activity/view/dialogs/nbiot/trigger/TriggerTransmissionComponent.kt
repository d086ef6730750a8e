/*
 * Dagger subcomponent in the ForView scope that uses TriggerTransmissionModule to field-inject a
 * TriggerTransmissionDialog.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.trigger

import dagger.Subcomponent
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.details.dialogs.nbiot.trigger.TriggerTransmissionDialog

@ForView
@Subcomponent(modules = [TriggerTransmissionModule::class])
interface TriggerTransmissionComponent {

    fun inject(dialog: TriggerTransmissionDialog)
}

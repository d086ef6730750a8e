/*
 * Subcomponent in ForView scope that injects a TurnoffTimeDialog, drawing its view and presenter
 * bindings from TurnoffTimeModule.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.turnoff

import dagger.Subcomponent

import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.details.dialogs.nbiot.device.turnoff.TurnoffTimeDialog

@ForView
@Subcomponent(modules = [TurnoffTimeModule::class])
interface TurnoffTimeComponent {
    fun inject(dialog: TurnoffTimeDialog)
}

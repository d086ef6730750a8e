/*
 * Dagger subcomponent in the ForView scope that injects a FirmwareUpdateView from
 * FirmwareUpdateModule.
 */
package pl.miberen.logger.di.application.activity.view.firmware

import dagger.Subcomponent
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.firmware.FirmwareUpdateView

@ForView
@Subcomponent(modules = [FirmwareUpdateModule::class])
interface FirmwareUpdateComponent {

    fun inject(view: FirmwareUpdateView)
}

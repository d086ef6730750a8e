/*
 * Declares a ForView-scoped Dagger subcomponent that injects an APNConfigurationDialog with the
 * bindings defined in APNConfigurationModule.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.network.apn

import dagger.Subcomponent

import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.details.dialogs.nbiot.network.apn.APNConfigurationDialog

@ForView
@Subcomponent(modules = [APNConfigurationModule::class])
interface APNConfigurationComponent {
    fun inject(dialog: APNConfigurationDialog)
}

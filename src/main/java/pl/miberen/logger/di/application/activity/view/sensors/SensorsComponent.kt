/*
 * Dagger subcomponent that injects a SensorsView from SensorsModule, with its bindings scoped to
 * that view's lifetime.
 */
package pl.miberen.logger.di.application.activity.view.sensors

import dagger.Subcomponent
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.sensors.SensorsView

@Subcomponent(modules = [SensorsModule::class])
@ForView
interface SensorsComponent {
    fun inject(view: SensorsView)
}

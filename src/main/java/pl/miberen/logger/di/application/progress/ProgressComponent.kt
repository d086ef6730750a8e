/*
 * Dagger subcomponent that injects a ProgressActivity from ProgressModule, with its bindings
 * scoped per view.
 */
package pl.miberen.logger.di.application.progress

import dagger.Subcomponent
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.firmware.progress.ProgressActivity

@Subcomponent(modules = [ProgressModule::class])
@ForView
interface ProgressComponent {
    fun inject(view: ProgressActivity)
}

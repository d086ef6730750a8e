/*
 * Dagger subcomponent in the ForView scope that injects an ExportView from ExportModule.
 */
package pl.miberen.logger.di.application.activity.view.export

import dagger.Subcomponent
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.details.pages.export.ExportView

@ForView
@Subcomponent(modules = [ExportModule::class])
interface ExportComponent {

    fun inject(view: ExportView)
}

/*
 * Dagger subcomponent in the ForView scope that fills a ConversionRatioDialog's injected members
 * from the bindings in ConversionRatioModule.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.conversion

import dagger.Subcomponent
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.details.dialogs.convertion.ConversionRatioDialog

@Subcomponent(
    modules = [ConversionRatioModule::class]
)
@ForView
interface ConversionRatioComponent {
    fun inject(dialog: ConversionRatioDialog)
}

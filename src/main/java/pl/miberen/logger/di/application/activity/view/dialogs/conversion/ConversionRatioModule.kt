/*
 * Exposes a conversion ratio dialog and its presenter through the ConversionRatioContract
 * interfaces, each cached once per ForView subcomponent.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.conversion

import dagger.Module
import dagger.Provides
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.details.dialogs.convertion.ConversionRatioContract
import pl.miberen.logger.ui.details.dialogs.convertion.ConversionRatioDialog
import pl.miberen.logger.ui.details.dialogs.convertion.ConversionRatioPresenter

@Module
class ConversionRatioModule(private val view: ConversionRatioDialog) {

    @Provides
    @ForView
    fun provideView(): ConversionRatioContract.View = view

    @Provides
    @ForView
    fun providePresenter(presenter: ConversionRatioPresenter): ConversionRatioContract.Presenter =
        presenter

}

/*
 * Dagger module wrapping one ExportView, which binds it and ExportPresenter to the ExportContract
 * interfaces.
 */
package pl.miberen.logger.di.application.activity.view.export

import dagger.Module
import dagger.Provides
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.details.pages.export.ExportContract
import pl.miberen.logger.ui.details.pages.export.ExportPresenter
import pl.miberen.logger.ui.details.pages.export.ExportView

@Module
class ExportModule(private val view: ExportView) {

    /**
     * Returns the view passed to the constructor.
     */
    @ForView
    @Provides
    fun provideView(): ExportContract.View = view

    /**
     * Dagger supplies the concrete presenter, and this binding exposes it under the Presenter
     * interface.
     */
    @ForView
    @Provides
    fun providePresenter(presenter: ExportPresenter): ExportContract.Presenter = presenter
}

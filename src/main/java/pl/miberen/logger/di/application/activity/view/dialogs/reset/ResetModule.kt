/*
 * Dagger module wrapping one ResetDialog, which binds it and ResetPresenter to the ResetContract
 * interfaces.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.reset

import dagger.Module
import dagger.Provides
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.details.dialogs.reset.ResetContract
import pl.miberen.logger.ui.details.dialogs.reset.ResetDialog
import pl.miberen.logger.ui.details.dialogs.reset.ResetPresenter

@Module
class ResetModule(private val view: ResetDialog) {

    /**
     * Returns the constructor's dialog instance.
     */
    @ForView
    @Provides
    fun provideView(): ResetContract.View = view

    /**
     * Dagger supplies the concrete presenter, exposed under the Presenter interface.
     */
    @ForView
    @Provides
    fun providePresenter(presenter: ResetPresenter): ResetContract.Presenter = presenter
}

/*
 * Binds the firmware progress screen's contract for one ForView scope. The activity passed in
 * serves as the View, and Dagger constructs the ProgressPresenter that serves as the Presenter.
 */
package pl.miberen.logger.di.application.progress

import dagger.Module
import dagger.Provides
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.firmware.progress.ProgressActivity
import pl.miberen.logger.ui.firmware.progress.ProgressContract
import pl.miberen.logger.ui.firmware.progress.ProgressPresenter

@Module
class ProgressModule(private val view: ProgressActivity) {

    @Provides
    @ForView
    fun provideView(): ProgressContract.View = view

    @Provides
    @ForView
    fun providePresenter(presenter: ProgressPresenter): ProgressContract.Presenter = presenter
}

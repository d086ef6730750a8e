/*
 * Gives the thresholds subcomponent its view and presenter bindings, taking the dialog through the
 * constructor so each dialog needs its own module instance.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.thresholds

import dagger.Module
import dagger.Provides

import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.details.dialogs.nbiot.device.thresholds.ThresholdsContract
import pl.miberen.logger.ui.details.dialogs.nbiot.device.thresholds.ThresholdsDialog
import pl.miberen.logger.ui.details.dialogs.nbiot.device.thresholds.ThresholdsPresenter

@Module
class ThresholdsModule(private val view: ThresholdsDialog) {

    @Provides
    @ForView
    fun provideView(): ThresholdsContract.View = view

    /**
     * Dagger builds ThresholdsPresenter and hands it out as the contract Presenter, reusing one
     * instance for the subcomponent's lifetime.
     */
    @Provides
    @ForView
    fun providePresenter(presenter: ThresholdsPresenter): ThresholdsContract.Presenter = presenter
}

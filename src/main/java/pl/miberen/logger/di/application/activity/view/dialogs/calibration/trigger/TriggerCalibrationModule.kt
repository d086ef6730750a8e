/*
 * Dagger module tying the trigger calibration dialog to its contract: the dialog given at
 * construction serves as the View, and the concrete presenter is exposed as the Presenter, both
 * view-scoped.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.calibration.trigger

import dagger.Module
import dagger.Provides
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.details.dialogs.calibration.trigger.TriggerCalibrationContract
import pl.miberen.logger.ui.details.dialogs.calibration.trigger.TriggerCalibrationDialog
import pl.miberen.logger.ui.details.dialogs.calibration.trigger.TriggerCalibrationPresenter

@Module
class TriggerCalibrationModule(private val view: TriggerCalibrationDialog) {

    /**
     * Returns the constructor's dialog, so the contract's View resolves to this instance.
     */
    @Provides
    @ForView
    fun provideView(): TriggerCalibrationContract.View = view

    /**
     * Binds the Dagger-supplied concrete presenter to the interface, so consumers see only the
     * contract.
     */
    @Provides
    @ForView
    fun providePresenter(presenter: TriggerCalibrationPresenter):
            TriggerCalibrationContract.Presenter = presenter
}

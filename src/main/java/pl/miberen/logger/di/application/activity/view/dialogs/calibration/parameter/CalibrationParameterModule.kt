/*
 * Dagger module that binds the calibration parameter dialog passed to its constructor as the
 * contract's View and the concrete presenter as the contract's Presenter, both under the view
 * scope.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.calibration.parameter

import dagger.Module
import dagger.Provides
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.details.dialogs.calibration.parameter.CalibrationParameterContract
import pl.miberen.logger.ui.details.dialogs.calibration.parameter.CalibrationParameterDialog
import pl.miberen.logger.ui.details.dialogs.calibration.parameter.CalibrationParameterPresenter

@Module
class CalibrationParameterModule(private val view: CalibrationParameterDialog) {

    /**
     * Whatever asks for the contract's View within this subcomponent receives this dialog.
     */
    @Provides
    @ForView
    fun provideView(): CalibrationParameterContract.View = view

    /**
     * Dagger supplies the concrete presenter as a parameter; returning it exposes it under the
     * interface type, with one instance per subcomponent because of the scope.
     */
    @Provides
    @ForView
    fun providePresenter(presenter: CalibrationParameterPresenter):
            CalibrationParameterContract.Presenter = presenter
}

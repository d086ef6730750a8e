/*
 * Dagger module wrapping one CellularStatisticsDialog, which binds that dialog and
 * CellularStatisticsPresenter to the CellularStatisticsContract interfaces for injection.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.statistics.cellular

import dagger.Module
import dagger.Provides
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.details.dialogs.nbiot.statistics.cellular.CellularStatisticsContract
import pl.miberen.logger.ui.details.dialogs.nbiot.statistics.cellular.CellularStatisticsDialog
import pl.miberen.logger.ui.details.dialogs.nbiot.statistics.cellular.CellularStatisticsPresenter

@Module
class CellularStatisticsModule(private val view: CellularStatisticsDialog) {

    /**
     * Always returns the instance passed to the module, which the ForView scope reuses within one
     * subcomponent.
     */
    @ForView
    @Provides
    fun provideView(): CellularStatisticsContract.View = view

    /**
     * Dagger supplies the concrete presenter, and this binding exposes it only through the
     * Presenter interface.
     */
    @ForView
    @Provides
    fun providePresenter(presenter: CellularStatisticsPresenter): CellularStatisticsContract.Presenter = presenter
}

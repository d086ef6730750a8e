/*
 * Dagger module wrapping one NBIoTStatisticsDialog, which binds that dialog and
 * NBIoTStatisticsPresenter to the NBIoTStatisticsContract interfaces.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.statistics.basic

import dagger.Module
import dagger.Provides
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.details.dialogs.nbiot.statistics.basic.NBIoTStatisticsContract
import pl.miberen.logger.ui.details.dialogs.nbiot.statistics.basic.NBIoTStatisticsDialog
import pl.miberen.logger.ui.details.dialogs.nbiot.statistics.basic.NBIoTStatisticsPresenter

@Module
class NBIoTStatisticsModule(private val view: NBIoTStatisticsDialog) {

    /**
     * Returns the dialog given to the constructor; ForView keeps one binding per subcomponent.
     */
    @ForView
    @Provides
    fun provideView(): NBIoTStatisticsContract.View = view

    /**
     * Dagger supplies the concrete presenter, and this binding republishes it under the Presenter
     * interface.
     */
    @ForView
    @Provides
    fun providePresenter(presenter: NBIoTStatisticsPresenter): NBIoTStatisticsContract.Presenter = presenter
}

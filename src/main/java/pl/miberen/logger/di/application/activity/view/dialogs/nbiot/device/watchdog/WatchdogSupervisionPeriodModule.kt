/*
 * Binds the watchdog supervision period dialog as its contract View and maps the presenter to its
 * interface, with both bindings scoped once per subcomponent instance.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.watchdog

import dagger.Module
import dagger.Provides

import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.details.dialogs.nbiot.device.watchdog.WatchdogSupervisionPeriodContract
import pl.miberen.logger.ui.details.dialogs.nbiot.device.watchdog.WatchdogSupervisionPeriodDialog
import pl.miberen.logger.ui.details.dialogs.nbiot.device.watchdog.WatchdogSupervisionPeriodPresenter

@Module
class WatchdogSupervisionPeriodModule(private val view: WatchdogSupervisionPeriodDialog) {

    @Provides
    @ForView
    fun provideView(): WatchdogSupervisionPeriodContract.View = view

    /**
     * Dagger constructs WatchdogSupervisionPeriodPresenter as the parameter here, and ForView
     * keeps every injection of the contract Presenter on that same object.
     */
    @Provides
    @ForView
    fun providePresenter(presenter: WatchdogSupervisionPeriodPresenter): WatchdogSupervisionPeriodContract.Presenter = presenter
}

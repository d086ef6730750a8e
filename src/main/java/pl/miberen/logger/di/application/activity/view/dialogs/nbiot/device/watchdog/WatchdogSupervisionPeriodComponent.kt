/*
 * Dagger subcomponent scoped by ForView; inject fills a WatchdogSupervisionPeriodDialog's injected
 * fields using the bindings from WatchdogSupervisionPeriodModule.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.watchdog

import dagger.Subcomponent

import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.details.dialogs.nbiot.device.watchdog.WatchdogSupervisionPeriodDialog

@ForView
@Subcomponent(modules = [WatchdogSupervisionPeriodModule::class])
interface WatchdogSupervisionPeriodComponent {
    fun inject(dialog: WatchdogSupervisionPeriodDialog)
}

/*
 * View-scoped subcomponent over TransmissionIntervalModule; inject fills the transmission-interval
 * dialog's injected members from that module's View and Presenter bindings.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.interval

import dagger.Subcomponent
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.interval.TransmissionIntervalDialog

@ForView
@Subcomponent(modules = [TransmissionIntervalModule::class])
interface TransmissionIntervalComponent {
    fun inject(dialog: TransmissionIntervalDialog)
}

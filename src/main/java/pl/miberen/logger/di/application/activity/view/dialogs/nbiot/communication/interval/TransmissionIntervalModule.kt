/*
 * Maps the transmission-interval dialog and its presenter onto TransmissionIntervalContract, so
 * anything in this component that depends on the contract types gets this dialog and this
 * presenter.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.interval

import dagger.Module
import dagger.Provides
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.interval.TransmissionIntervalContract
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.interval.TransmissionIntervalDialog
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.interval.TransmissionIntervalPresenter

@Module
class TransmissionIntervalModule (private val view : TransmissionIntervalDialog) {

    /**
     * A runtime cast: the dialog must implement the View contract or creating this binding throws.
     */
    @ForView
    @Provides
    fun provideView() = view as TransmissionIntervalContract.View

    @ForView
    @Provides
    fun providePresenter(presenter: TransmissionIntervalPresenter) = presenter as TransmissionIntervalContract.Presenter

}

/*
 * Binds the update-server dialog held by this module to NBIoTUpdateServerContract.View and the
 * Dagger-supplied presenter to its Presenter interface, each kept once per component by @ForView.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.update

import dagger.Module
import dagger.Provides
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.update.NBIoTUpdateServerContract
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.update.NBIoTUpdateServerDialog
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.update.NBIoTUpdateServerPresenter

@Module
class NBIoTUpdateServerModule(private val view: NBIoTUpdateServerDialog) {

    /**
     * Returning the contract type directly means no runtime cast is needed here.
     */
    @Provides
    @ForView
    fun provideView(): NBIoTUpdateServerContract.View = view

    @Provides
    @ForView
    fun providePresenter(presenter: NBIoTUpdateServerPresenter): NBIoTUpdateServerContract.Presenter = presenter

}

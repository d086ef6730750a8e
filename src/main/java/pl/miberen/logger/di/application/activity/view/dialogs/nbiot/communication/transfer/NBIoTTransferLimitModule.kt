/*
 * Binds the transfer-limit dialog and its presenter to NBIoTTransferLimitContract so Dagger can
 * satisfy requests for the contract's View and Presenter types inside this view scope.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.transfer

import dagger.Module
import dagger.Provides
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.transfer.NBIoTTransferLimitContract
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.transfer.NBIoTTransferLimitDialog
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.transfer.NBIoTTransferLimitPresenter

@Module
class NBIoTTransferLimitModule(private val view: NBIoTTransferLimitDialog) {

    @Provides
    @ForView
    fun provideView(): NBIoTTransferLimitContract.View = view

    /**
     * Dagger supplies the concrete NBIoTTransferLimitPresenter, and it is handed out only through
     * the Presenter interface.
     */
    @Provides
    @ForView
    fun providePresenter(presenter: NBIoTTransferLimitPresenter): NBIoTTransferLimitContract.Presenter = presenter

}

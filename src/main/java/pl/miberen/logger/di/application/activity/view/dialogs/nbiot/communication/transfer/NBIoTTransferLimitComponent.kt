/*
 * View-scoped subcomponent over NBIoTTransferLimitModule; inject fills the transfer-limit dialog's
 * injected members from the View and Presenter bindings of that module.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.transfer

import dagger.Subcomponent
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.transfer.NBIoTTransferLimitDialog

@ForView
@Subcomponent(modules = [NBIoTTransferLimitModule::class])
interface NBIoTTransferLimitComponent {
    fun inject(dialog: NBIoTTransferLimitDialog)
}

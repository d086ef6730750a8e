/*
 * View-scoped subcomponent over NBIoTUpdateServerModule; inject fills the update-server dialog's
 * injected members from the View and Presenter bindings of that module.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.update

import dagger.Subcomponent
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.update.NBIoTUpdateServerDialog

@ForView
@Subcomponent(modules = [NBIoTUpdateServerModule::class])
interface NBIoTUpdateServerComponent {
    fun inject(dialog: NBIoTUpdateServerDialog)
}

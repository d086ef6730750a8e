/*
 * Subcomponent under ForView scope; inject fills a PlmnDialog's injected members from the
 * PlmnModule bindings.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.network.plmn

import dagger.Subcomponent

import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.details.dialogs.nbiot.network.plmn.PlmnDialog

@ForView
@Subcomponent(modules = [PlmnModule::class])
interface PlmnComponent {
    fun inject(dialog: PlmnDialog)
}

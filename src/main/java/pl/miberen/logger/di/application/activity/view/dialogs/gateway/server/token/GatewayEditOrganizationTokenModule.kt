/*
 * Binds the edit-organization-token dialog and its presenter to their contract interfaces, letting
 * Dagger hand out the module's dialog as the View and the supplied presenter as the Presenter.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.gateway.server.token

import dagger.Module
import dagger.Provides
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.gateway.configuration.dialogs.server.token.EditOrganizationTokenContract
import pl.miberen.logger.ui.gateway.configuration.dialogs.server.token.EditOrganizationTokenDialog
import pl.miberen.logger.ui.gateway.configuration.dialogs.server.token.EditOrganizationTokenPresenter

@Module
class GatewayEditOrganizationTokenModule (private val view : EditOrganizationTokenDialog) {

    @ForView
    @Provides
    fun provideView() = view as EditOrganizationTokenContract.View

    @ForView
    @Provides
    fun providePresenter(presenter: EditOrganizationTokenPresenter) = presenter as EditOrganizationTokenContract.Presenter

}

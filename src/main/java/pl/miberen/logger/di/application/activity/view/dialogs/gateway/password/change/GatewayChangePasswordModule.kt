/*
 * Maps a ChangePasswordDialog and a ChangePasswordPresenter onto the ChangePasswordContract View
 * and Presenter types for the password change subcomponent, scoped to ForView.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.gateway.password.change

import dagger.Module
import dagger.Provides
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.gateway.configuration.dialogs.password.change.ChangePasswordContract
import pl.miberen.logger.ui.gateway.configuration.dialogs.password.change.ChangePasswordDialog
import pl.miberen.logger.ui.gateway.configuration.dialogs.password.change.ChangePasswordPresenter

@Module
class GatewayChangePasswordModule(private val view: ChangePasswordDialog) {

    /**
     * Returns the dialog handed to the constructor, so the View binding is always that single
     * instance.
     */
    @Provides
    @ForView
    fun provideView(): ChangePasswordContract.View = view

    @Provides
    @ForView
    fun providePresenter(presenter: ChangePasswordPresenter): ChangePasswordContract.Presenter =
        presenter

}

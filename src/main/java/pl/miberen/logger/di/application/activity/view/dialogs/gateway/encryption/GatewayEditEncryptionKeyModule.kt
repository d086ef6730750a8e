/*
 * Binds an EditEncryptionKeyDialog and an EditEncryptionKeyPresenter to the
 * EditEncryptionKeyContract View and Presenter types for GatewayEditEncryptionKeyViewComponent.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.gateway.encryption

import dagger.Module
import dagger.Provides
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.gateway.configuration.dialogs.encryption.EditEncryptionKeyContract
import pl.miberen.logger.ui.gateway.configuration.dialogs.encryption.EditEncryptionKeyDialog
import pl.miberen.logger.ui.gateway.configuration.dialogs.encryption.EditEncryptionKeyPresenter

@Module
class GatewayEditEncryptionKeyModule(private val view: EditEncryptionKeyDialog) {

    /**
     * Returns the dialog passed to the constructor, cached per ForView subcomponent, so anything
     * that depends on the View contract gets that dialog.
     */
    @Provides
    @ForView
    fun provideView(): EditEncryptionKeyContract.View = view

    @Provides
    @ForView
    fun providePresenter(presenter: EditEncryptionKeyPresenter): EditEncryptionKeyContract.Presenter =
        presenter

}

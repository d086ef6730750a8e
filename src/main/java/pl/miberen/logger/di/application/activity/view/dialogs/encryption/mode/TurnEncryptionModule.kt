/*
 * Binds a SetEncryptionModeDialog and a SetEncryptionModePresenter to the
 * SetEncryptionModeContract View and Presenter types, scoped to ForView.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.encryption.mode

import dagger.Module
import dagger.Provides
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.details.dialogs.encryption.mode.SetEncryptionModeContract
import pl.miberen.logger.ui.details.dialogs.encryption.mode.SetEncryptionModeDialog
import pl.miberen.logger.ui.details.dialogs.encryption.mode.SetEncryptionModePresenter

@Module
class TurnEncryptionModule(private val view: SetEncryptionModeDialog) {

    @Provides
    @ForView
    fun provideView(): SetEncryptionModeContract.View = view

    @Provides
    @ForView
    fun providePresenter(presenter: SetEncryptionModePresenter): SetEncryptionModeContract.Presenter =
        presenter
}

/*
 * Dagger module binding the toggle dialog passed to its constructor as the contract's View and the
 * concrete presenter as the contract's Presenter, both under the view scope.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.binary.toggle

import dagger.Module
import dagger.Provides
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.details.dialogs.binary.toggle.ToggleBinaryLogicContract
import pl.miberen.logger.ui.details.dialogs.binary.toggle.ToggleBinaryLogicDialog
import pl.miberen.logger.ui.details.dialogs.binary.toggle.ToggleBinaryLogicPresenter

@Module
class ToggleBinaryLogicModule(private val view: ToggleBinaryLogicDialog) {

    /**
     * Exposes the constructor's dialog under the contract's View type.
     */
    @Provides
    @ForView
    fun provideView(): ToggleBinaryLogicContract.View = view

    /**
     * Returns the injected concrete presenter as the interface, so consumers depend only on the
     * contract.
     */
    @Provides
    @ForView
    fun providePresenter(presenter: ToggleBinaryLogicPresenter):
            ToggleBinaryLogicContract.Presenter = presenter
}

/*
 * Exposes the name dialog passed to the constructor as NameContract.View and the Dagger-supplied
 * NamePresenter as NameContract.Presenter, both cached per component instance by @ForView.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.name

import dagger.Module
import dagger.Provides
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.details.dialogs.name.NameContract
import pl.miberen.logger.ui.details.dialogs.name.NameDialog
import pl.miberen.logger.ui.details.dialogs.name.NamePresenter

@Module
class NameModule (private val view : NameDialog) {

    @ForView
    @Provides
    fun provideView() = view as NameContract.View

    @ForView
    @Provides
    fun providePresenter(presenter: NamePresenter) = presenter as NameContract.Presenter

}

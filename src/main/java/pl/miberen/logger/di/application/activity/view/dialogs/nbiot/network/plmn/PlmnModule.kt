/*
 * Supplies the PLMN dialog as its contract View and binds the presenter to its interface, with the
 * dialog taken at construction.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.network.plmn

import dagger.Module
import dagger.Provides

import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.details.dialogs.nbiot.network.plmn.PlmnContract
import pl.miberen.logger.ui.details.dialogs.nbiot.network.plmn.PlmnDialog
import pl.miberen.logger.ui.details.dialogs.nbiot.network.plmn.PlmnPresenter

@Module
class PlmnModule(private val view: PlmnDialog) {

    @Provides
    @ForView
    fun provideView(): PlmnContract.View = view

    /**
     * Dagger creates PlmnPresenter, and ForView scoping shares that one instance across the
     * subcomponent.
     */
    @Provides
    @ForView
    fun providePresenter(presenter: PlmnPresenter): PlmnContract.Presenter = presenter
}

/*
 * Dagger module that supplies a details screen's dependencies under the view scope: the navigation
 * key read from the view, the view itself as the contract's View, and the concrete presenter bound
 * to the Presenter interface.
 */
package pl.miberen.logger.di.application.activity.view.details

import android.view.View
import dagger.Module
import dagger.Provides
import flow.Flow
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.details.DetailsContract
import pl.miberen.logger.ui.details.DetailsKey
import pl.miberen.logger.ui.details.DetailsPresenter
import pl.miberen.logger.ui.details.DetailsView

@Module
class DetailsModule(private val view: DetailsView) {

    /**
     * Reads the key Flow attached to this view; the cast requires the view to be an Android View,
     * and the !! throws if no key is found.
     */
    @Provides
    @ForView
    fun provideDetailsKey(): DetailsKey = Flow.getKey<DetailsKey>(view as View)!!

    @Provides
    @ForView
    fun provideView(): DetailsContract.View = view

    @Provides
    @ForView
    fun providePresenter(presenter: DetailsPresenter): DetailsContract.Presenter = presenter
}

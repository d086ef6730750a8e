/*
 * Dagger module that exposes a CloudDetailsView, the Flow navigation key read from it and the
 * CloudDetailsPresenter to the graph, each cached per ForView component.
 */
package pl.miberen.logger.di.application.activity.view.cloud.details

import android.view.View
import dagger.Module
import dagger.Provides
import flow.Flow
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.cloud.details.CloudDetailsContract
import pl.miberen.logger.ui.cloud.details.CloudDetailsKey
import pl.miberen.logger.ui.cloud.details.CloudDetailsPresenter
import pl.miberen.logger.ui.cloud.details.CloudDetailsView

@Module
class CloudDetailsModule(private val view: CloudDetailsView) {
    /**
     * Looks up the key in the Flow state attached to the view. The !! makes injection throw a
     * NullPointerException when Flow returns no key for this view.
     */
    @ForView
    @Provides
    fun provideDetailsKey(): CloudDetailsKey = Flow.getKey<CloudDetailsKey>(view as View)!!

    @ForView
    @Provides
    fun provideView(): CloudDetailsContract.View {
        return view
    }

    @ForView
    @Provides
    fun providePresenter(presenter: CloudDetailsPresenter): CloudDetailsContract.Presenter {
        return presenter
    }

}

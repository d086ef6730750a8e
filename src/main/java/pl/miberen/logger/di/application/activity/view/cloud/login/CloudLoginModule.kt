/*
 * Dagger module that binds the CloudLoginView passed to its constructor as CloudLoginContract.View
 * and the injected CloudLoginPresenter as CloudLoginContract.Presenter. Each is kept once per
 * ForView component.
 */
package pl.miberen.logger.di.application.activity.view.cloud.login

import dagger.Module
import dagger.Provides
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.cloud.login.CloudLoginContract
import pl.miberen.logger.ui.cloud.login.CloudLoginPresenter
import pl.miberen.logger.ui.cloud.login.CloudLoginView

@Module
class CloudLoginModule(private val view: CloudLoginView) {
    @ForView
    @Provides
    fun provideView(): CloudLoginContract.View {
        return view
    }

    @ForView
    @Provides
    fun providePresenter(presenter: CloudLoginPresenter): CloudLoginContract.Presenter {
        return presenter
    }

}

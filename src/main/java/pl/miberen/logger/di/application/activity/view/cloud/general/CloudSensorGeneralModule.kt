/*
 * Dagger module for the general page. The constructor's CloudSensorGeneralView answers requests
 * for the contract View, and CloudSensorGeneralPresenter answers requests for the contract
 * Presenter, both scoped to ForView.
 */
package pl.miberen.logger.di.application.activity.view.cloud.general

import dagger.Module
import dagger.Provides
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.cloud.details.pages.general.CloudSensorGeneralContract
import pl.miberen.logger.ui.cloud.details.pages.general.CloudSensorGeneralPresenter
import pl.miberen.logger.ui.cloud.details.pages.general.CloudSensorGeneralView

@Module
class CloudSensorGeneralModule(private val view: CloudSensorGeneralView) {
    @ForView
    @Provides
    fun provideView(): CloudSensorGeneralContract.View {
        return view
    }

    /**
     * The concrete presenter comes from its own Dagger binding.
     */
    @ForView
    @Provides
    fun providePresenter(presenter: CloudSensorGeneralPresenter): CloudSensorGeneralContract.Presenter {
        return presenter
    }
}

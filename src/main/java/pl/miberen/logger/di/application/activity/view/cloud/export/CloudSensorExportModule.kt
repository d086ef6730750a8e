/*
 * Dagger module that binds the CloudSensorExportView given at construction as the export contract
 * View, and CloudSensorExportPresenter as the contract Presenter. There is one instance of each
 * per ForView component.
 */
package pl.miberen.logger.di.application.activity.view.cloud.export

import dagger.Module
import dagger.Provides
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.cloud.details.pages.export.CloudSensorExportContract
import pl.miberen.logger.ui.cloud.details.pages.export.CloudSensorExportPresenter
import pl.miberen.logger.ui.cloud.details.pages.export.CloudSensorExportView

@Module
class CloudSensorExportModule(private val view: CloudSensorExportView) {
    @ForView
    @Provides
    fun provideView(): CloudSensorExportContract.View {
        return view
    }

    /**
     * Any request for the contract Presenter receives this concrete instance.
     */
    @ForView
    @Provides
    fun providePresenter(presenter: CloudSensorExportPresenter): CloudSensorExportContract.Presenter {
        return presenter
    }
}

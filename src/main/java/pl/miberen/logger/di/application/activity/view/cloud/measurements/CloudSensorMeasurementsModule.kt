/*
 * Dagger module for the measurements page that maps the constructor's CloudSensorMeasurementsView
 * to the contract View and CloudSensorMeasurementsPresenter to the contract Presenter. Both are
 * cached within one ForView component.
 */
package pl.miberen.logger.di.application.activity.view.cloud.measurements

import dagger.Module
import dagger.Provides
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.cloud.details.pages.measurements.CloudSensorMeasurementsContract
import pl.miberen.logger.ui.cloud.details.pages.measurements.CloudSensorMeasurementsPresenter
import pl.miberen.logger.ui.cloud.details.pages.measurements.CloudSensorMeasurementsView

@Module
class CloudSensorMeasurementsModule(private val view: CloudSensorMeasurementsView) {
    @ForView
    @Provides
    fun provideView(): CloudSensorMeasurementsContract.View {
        return view
    }

    /**
     * Within one component, every request for the contract Presenter yields this same instance.
     */
    @ForView
    @Provides
    fun providePresenter(presenter: CloudSensorMeasurementsPresenter): CloudSensorMeasurementsContract.Presenter {
        return presenter
    }
}

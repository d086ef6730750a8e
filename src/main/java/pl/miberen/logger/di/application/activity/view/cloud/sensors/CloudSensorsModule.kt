/*
 * Dagger module for the cloud sensors screen that supplies the view, the Flow navigation key read
 * from that view, the presenter and a sensor fetcher. Each is bound to its contract type and held
 * once per ForView component.
 */
package pl.miberen.logger.di.application.activity.view.cloud.sensors

import android.view.View
import dagger.Module
import dagger.Provides
import flow.Flow
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.cloud.sensors.CloudSensorsContract
import pl.miberen.logger.ui.cloud.sensors.CloudSensorsKey
import pl.miberen.logger.ui.cloud.sensors.CloudSensorsPresenter
import pl.miberen.logger.ui.cloud.sensors.CloudSensorsView
import pl.miberen.logger.ui.cloud.sensors.utils.CloudSensorFetcher
import pl.miberen.logger.ui.cloud.sensors.utils.SensorFetcherContract

@Module
class CloudSensorsModule(private val view: CloudSensorsView) {
    /**
     * The !! throws during injection when Flow finds no CloudSensorsKey for this view.
     */
    @ForView
    @Provides
    fun provideKey(): CloudSensorsKey {
        return Flow.getKey<CloudSensorsKey>(view as View)!!
    }

    @ForView
    @Provides
    fun provideView(): CloudSensorsContract.View {
        return view
    }

    @ForView
    @Provides
    fun providePresenter(presenter: CloudSensorsPresenter): CloudSensorsContract.Presenter {
        return presenter
    }

    /**
     * CloudSensorFetcher serves every request for the fetcher contract type.
     */
    @ForView
    @Provides
    fun provideSensorFetcher(sensorFetcher: CloudSensorFetcher): SensorFetcherContract.SensorFetcher {
        return sensorFetcher
    }
}

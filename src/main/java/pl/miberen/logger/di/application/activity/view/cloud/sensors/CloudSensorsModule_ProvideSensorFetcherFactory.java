/*
 * Supplies the SensorFetcher contract used by the sensors screen. get takes a concrete
 * CloudSensorFetcher from the injected provider and gives it to the module's provideSensorFetcher,
 * whose return value is what callers receive. A null from that method raises a
 * NullPointerException instead.
 */
package pl.miberen.logger.di.application.activity.view.cloud.sensors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.miberen.logger.ui.cloud.sensors.utils.CloudSensorFetcher;
import pl.miberen.logger.ui.cloud.sensors.utils.SensorFetcherContract;

public final class CloudSensorsModule_ProvideSensorFetcherFactory implements Factory<SensorFetcherContract.SensorFetcher> {
  private final CloudSensorsModule module;

  /**
   * Resolved on each get, so whether fetchers are shared between calls depends on this provider.
   */
  private final Provider<CloudSensorFetcher> sensorFetcherProvider;

  public CloudSensorsModule_ProvideSensorFetcherFactory(CloudSensorsModule module,
      Provider<CloudSensorFetcher> sensorFetcherProvider) {
    this.module = module;
    this.sensorFetcherProvider = sensorFetcherProvider;
  }

  @Override
  public SensorFetcherContract.SensorFetcher get() {
    return provideInstance(module, sensorFetcherProvider);
  }

  public static CloudSensorsModule_ProvideSensorFetcherFactory create(CloudSensorsModule module,
      Provider<CloudSensorFetcher> sensorFetcherProvider) {
    return new CloudSensorsModule_ProvideSensorFetcherFactory(module, sensorFetcherProvider);
  }

  public static SensorFetcherContract.SensorFetcher provideInstance(CloudSensorsModule module,
      Provider<CloudSensorFetcher> sensorFetcherProvider) {
    return proxyProvideSensorFetcher(module, sensorFetcherProvider.get());
  }

  /**
   * Static form for callers that already hold a module and a fetcher and need no provider lookup.
   */
  public static SensorFetcherContract.SensorFetcher proxyProvideSensorFetcher(
      CloudSensorsModule instance, CloudSensorFetcher sensorFetcher) {
    return Preconditions.checkNotNull(instance.provideSensorFetcher(sensorFetcher), "Cannot return null from a non-@Nullable @Provides method");
  }
}

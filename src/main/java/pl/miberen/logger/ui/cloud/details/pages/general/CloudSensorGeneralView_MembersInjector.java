/*
 * Sets two field dependencies of a CloudSensorGeneralView: its presenter and a MeasurementCache.
 * injectMembers takes one value from each provider, presenter first, and writes them through
 * static setters that callers can also use on their own with ready objects.
 */
package pl.miberen.logger.ui.cloud.details.pages.general;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.ui.cloud.details.utils.MeasurementCache;

public final class CloudSensorGeneralView_MembersInjector implements MembersInjector<CloudSensorGeneralView> {
  private final Provider<CloudSensorGeneralContract.Presenter> presenterProvider;

  private final Provider<MeasurementCache> measurementCacheProvider;

  public CloudSensorGeneralView_MembersInjector(
      Provider<CloudSensorGeneralContract.Presenter> presenterProvider,
      Provider<MeasurementCache> measurementCacheProvider) {
    this.presenterProvider = presenterProvider;
    this.measurementCacheProvider = measurementCacheProvider;
  }

  public static MembersInjector<CloudSensorGeneralView> create(
      Provider<CloudSensorGeneralContract.Presenter> presenterProvider,
      Provider<MeasurementCache> measurementCacheProvider) {
    return new CloudSensorGeneralView_MembersInjector(presenterProvider, measurementCacheProvider);
  }

  @Override
  public void injectMembers(CloudSensorGeneralView instance) {
    // The presenter is assigned before the cache. If the cache provider throws, the view keeps the
    // new presenter but gets no new cache.
    injectPresenter(instance, presenterProvider.get());
    injectMeasurementCache(instance, measurementCacheProvider.get());
  }

  public static void injectPresenter(CloudSensorGeneralView instance,
      CloudSensorGeneralContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMeasurementCache(CloudSensorGeneralView instance,
      MeasurementCache measurementCache) {
    // The view keeps its own MeasurementCache reference next to the presenter's. The two are the
    // same object only when measurementCacheProvider hands out a shared instance.
    instance.measurementCache = measurementCache;
  }
}

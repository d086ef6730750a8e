/*
 * Sets the three field dependencies of a CloudSensorMeasurementsPresenter: the persistence
 * manager, measurement cache and measurements use case. injectMembers pulls one value from each
 * stored provider. Each static inject method assigns a single field, and
 * CloudSensorMeasurementsPresenter_Factory calls them directly after it constructs the presenter.
 * The view and Flow are not set here because the presenter receives them through its constructor.
 */
package pl.miberen.logger.ui.cloud.details.pages.measurements;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.domain.app.PersistenceManager;
import pl.miberen.logger.domain.usecase.cloud.measurements.GetMeasurementsUseCase;
import pl.miberen.logger.ui.cloud.details.utils.MeasurementCache;

public final class CloudSensorMeasurementsPresenter_MembersInjector
    implements MembersInjector<CloudSensorMeasurementsPresenter> {
  private final Provider<PersistenceManager> persistenceManagerProvider;

  private final Provider<MeasurementCache> measurementCacheProvider;

  private final Provider<GetMeasurementsUseCase> getMeasurementsUseCaseProvider;

  public CloudSensorMeasurementsPresenter_MembersInjector(
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<MeasurementCache> measurementCacheProvider,
      Provider<GetMeasurementsUseCase> getMeasurementsUseCaseProvider) {
    this.persistenceManagerProvider = persistenceManagerProvider;
    this.measurementCacheProvider = measurementCacheProvider;
    this.getMeasurementsUseCaseProvider = getMeasurementsUseCaseProvider;
  }

  public static MembersInjector<CloudSensorMeasurementsPresenter> create(
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<MeasurementCache> measurementCacheProvider,
      Provider<GetMeasurementsUseCase> getMeasurementsUseCaseProvider) {
    return new CloudSensorMeasurementsPresenter_MembersInjector(persistenceManagerProvider, measurementCacheProvider, getMeasurementsUseCaseProvider);
  }

  /**
   * Writes the field directly, which requires it to be visible within this package. The value is
   * stored without any check, null included.
   */
  public static void injectGetMeasurementsUseCase(
      CloudSensorMeasurementsPresenter instance,
      GetMeasurementsUseCase getMeasurementsUseCase) {
    instance.getMeasurementsUseCase = getMeasurementsUseCase;
  }

  public static void injectMeasurementCache(CloudSensorMeasurementsPresenter instance,
      MeasurementCache measurementCache) {
    instance.measurementCache = measurementCache;
  }

  public static void injectPersistenceManager(CloudSensorMeasurementsPresenter instance,
      PersistenceManager persistenceManager) {
    instance.persistenceManager = persistenceManager;
  }

  @Override
  public void injectMembers(CloudSensorMeasurementsPresenter instance) {
    // Each provider is asked once per call. An exception from a provider leaves the fields after
    // it in this sequence unchanged.
    injectPersistenceManager(instance, persistenceManagerProvider.get());
    injectMeasurementCache(instance, measurementCacheProvider.get());
    injectGetMeasurementsUseCase(instance, getMeasurementsUseCaseProvider.get());
  }
}

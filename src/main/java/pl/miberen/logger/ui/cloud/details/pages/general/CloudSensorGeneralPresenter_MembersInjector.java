/*
 * Assigns three field dependencies of a constructed CloudSensorGeneralPresenter: the persistence
 * manager, the measurement cache and the measurements use case. injectMembers reads each provider
 * once, in that order, and passes the value to a static setter.
 * CloudSensorGeneralPresenter_Factory calls the same setters right after construction, so both
 * injection paths end in identical field writes.
 */
package pl.miberen.logger.ui.cloud.details.pages.general;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.domain.app.PersistenceManager;
import pl.miberen.logger.domain.usecase.cloud.measurements.GetMeasurementsUseCase;
import pl.miberen.logger.ui.cloud.details.utils.MeasurementCache;

public final class CloudSensorGeneralPresenter_MembersInjector implements MembersInjector<CloudSensorGeneralPresenter> {
  private final Provider<PersistenceManager> persistenceManagerProvider;

  private final Provider<MeasurementCache> measurementCacheProvider;

  private final Provider<GetMeasurementsUseCase> getMeasurementsUseCaseProvider;

  public CloudSensorGeneralPresenter_MembersInjector(
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<MeasurementCache> measurementCacheProvider,
      Provider<GetMeasurementsUseCase> getMeasurementsUseCaseProvider) {
    this.persistenceManagerProvider = persistenceManagerProvider;
    this.measurementCacheProvider = measurementCacheProvider;
    this.getMeasurementsUseCaseProvider = getMeasurementsUseCaseProvider;
  }

  public static MembersInjector<CloudSensorGeneralPresenter> create(
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<MeasurementCache> measurementCacheProvider,
      Provider<GetMeasurementsUseCase> getMeasurementsUseCaseProvider) {
    return new CloudSensorGeneralPresenter_MembersInjector(persistenceManagerProvider, measurementCacheProvider, getMeasurementsUseCaseProvider);
  }

  @Override
  public void injectMembers(CloudSensorGeneralPresenter instance) {
    // If a provider throws partway, the presenter is left partly injected. Fields set on earlier
    // lines keep their new values, and later ones keep whatever they held before.
    injectPersistenceManager(instance, persistenceManagerProvider.get());
    injectMeasurementCache(instance, measurementCacheProvider.get());
    injectGetMeasurementsUseCase(instance, getMeasurementsUseCaseProvider.get());
  }

  public static void injectPersistenceManager(CloudSensorGeneralPresenter instance,
      PersistenceManager persistenceManager) {
    instance.persistenceManager = persistenceManager;
  }

  public static void injectMeasurementCache(CloudSensorGeneralPresenter instance,
      MeasurementCache measurementCache) {
    // The reference is stored as given, and null is accepted without a check.
    instance.measurementCache = measurementCache;
  }

  public static void injectGetMeasurementsUseCase(CloudSensorGeneralPresenter instance,
      GetMeasurementsUseCase getMeasurementsUseCase) {
    // A plain field write, so calling it again replaces the use case the presenter holds.
    instance.getMeasurementsUseCase = getMeasurementsUseCase;
  }
}

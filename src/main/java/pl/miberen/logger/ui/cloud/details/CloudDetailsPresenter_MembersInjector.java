/*
 * Sets the three field dependencies of a CloudDetailsPresenter. injectMembers reads one value from
 * each provider and passes it to the matching static setter. CloudDetailsPresenter_Factory calls
 * these same setters right after constructing a presenter, so one piece of assignment code serves
 * both a fresh build and injection into an existing instance.
 */
package pl.miberen.logger.ui.cloud.details;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.domain.app.PersistenceManager;
import pl.miberen.logger.domain.usecase.cloud.sensors.GetSensorByIdUseCase;
import pl.miberen.logger.ui.cloud.details.utils.MeasurementCache;

public final class CloudDetailsPresenter_MembersInjector implements MembersInjector<CloudDetailsPresenter> {
  private final Provider<GetSensorByIdUseCase> getSensorByIdUseCaseProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  private final Provider<MeasurementCache> measurementCacheProvider;

  public CloudDetailsPresenter_MembersInjector(
      Provider<GetSensorByIdUseCase> getSensorByIdUseCaseProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<MeasurementCache> measurementCacheProvider) {
    this.getSensorByIdUseCaseProvider = getSensorByIdUseCaseProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
    this.measurementCacheProvider = measurementCacheProvider;
  }

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public static MembersInjector<CloudDetailsPresenter> create(
      Provider<GetSensorByIdUseCase> getSensorByIdUseCaseProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<MeasurementCache> measurementCacheProvider) {
    return new CloudDetailsPresenter_MembersInjector(getSensorByIdUseCaseProvider, persistenceManagerProvider, measurementCacheProvider);
  }

  @Override
  public void injectMembers(CloudDetailsPresenter instance) {
    injectGetSensorByIdUseCase(instance, getSensorByIdUseCaseProvider.get());
    injectPersistenceManager(instance, persistenceManagerProvider.get());
    injectMeasurementCache(instance, measurementCacheProvider.get());
  }

  /**
   * The setters write the field directly, so the presenter's fields cannot be private. No null
   * check is made on the value.
   */
  public static void injectGetSensorByIdUseCase(CloudDetailsPresenter instance,
      GetSensorByIdUseCase getSensorByIdUseCase) {
    instance.getSensorByIdUseCase = getSensorByIdUseCase;
  }

  public static void injectPersistenceManager(CloudDetailsPresenter instance,
      PersistenceManager persistenceManager) {
    instance.persistenceManager = persistenceManager;
  }

  public static void injectMeasurementCache(CloudDetailsPresenter instance,
      MeasurementCache measurementCache) {
    instance.measurementCache = measurementCache;
  }
}

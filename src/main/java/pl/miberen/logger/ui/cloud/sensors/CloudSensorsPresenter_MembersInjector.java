/*
 * Writes the field dependencies of a CloudSensorsPresenter that has already been constructed.
 * injectMembers pulls one value from each of five stored providers and passes it to a static
 * setter. CloudSensorsPresenter_Factory.provideInstance calls the same setters directly, so both
 * paths assign the same fields. The view and Flow are absent here because the presenter receives
 * them through its constructor.
 */
package pl.miberen.logger.ui.cloud.sensors;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.domain.app.PersistenceManager;
import pl.miberen.logger.domain.usecase.cloud.locations.GetAllLocationsForOrganizationUseCase;
import pl.miberen.logger.domain.usecase.cloud.organizations.GetAllOrganizationsUseCase;
import pl.miberen.logger.ui.cloud.sensors.utils.SensorFetcherContract;

public final class CloudSensorsPresenter_MembersInjector implements MembersInjector<CloudSensorsPresenter> {
  /**
   * These are held as providers so that values are fetched at injection time, not when the
   * injector is built.
   */
  private final Provider<SensorFetcherContract.SensorFetcher> sensorFetcherProvider;

  private final Provider<GetAllOrganizationsUseCase> getAllOrganizationsUseCaseProvider;

  private final Provider<GetAllLocationsForOrganizationUseCase> getAllLocationsForOrganizationsUseCaseProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  private final Provider<CloudSensorsKey> keyProvider;

  public CloudSensorsPresenter_MembersInjector(
      Provider<SensorFetcherContract.SensorFetcher> sensorFetcherProvider,
      Provider<GetAllOrganizationsUseCase> getAllOrganizationsUseCaseProvider,
      Provider<GetAllLocationsForOrganizationUseCase> getAllLocationsForOrganizationsUseCaseProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<CloudSensorsKey> keyProvider) {
    this.sensorFetcherProvider = sensorFetcherProvider;
    this.getAllOrganizationsUseCaseProvider = getAllOrganizationsUseCaseProvider;
    this.getAllLocationsForOrganizationsUseCaseProvider = getAllLocationsForOrganizationsUseCaseProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
    this.keyProvider = keyProvider;
  }

  /**
   * Returns the interface type; nothing is fetched from the providers until injectMembers runs.
   */
  public static MembersInjector<CloudSensorsPresenter> create(
      Provider<SensorFetcherContract.SensorFetcher> sensorFetcherProvider,
      Provider<GetAllOrganizationsUseCase> getAllOrganizationsUseCaseProvider,
      Provider<GetAllLocationsForOrganizationUseCase> getAllLocationsForOrganizationsUseCaseProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<CloudSensorsKey> keyProvider) {
    return new CloudSensorsPresenter_MembersInjector(sensorFetcherProvider, getAllOrganizationsUseCaseProvider, getAllLocationsForOrganizationsUseCaseProvider, persistenceManagerProvider, keyProvider);
  }

  @Override
  public void injectMembers(CloudSensorsPresenter instance) {
    injectSensorFetcher(instance, sensorFetcherProvider.get());
    injectGetAllOrganizationsUseCase(instance, getAllOrganizationsUseCaseProvider.get());
    injectGetAllLocationsForOrganizationsUseCase(instance, getAllLocationsForOrganizationsUseCaseProvider.get());
    injectPersistenceManager(instance, persistenceManagerProvider.get());
    injectKey(instance, keyProvider.get());
  }

  /**
   * The static setters write straight to the presenter's fields, so those fields must stay
   * non-private and visible within this package. Renaming or hiding one breaks both this class and
   * the factory.
   */
  public static void injectSensorFetcher(CloudSensorsPresenter instance,
      SensorFetcherContract.SensorFetcher sensorFetcher) {
    instance.sensorFetcher = sensorFetcher;
  }

  public static void injectGetAllOrganizationsUseCase(CloudSensorsPresenter instance,
      GetAllOrganizationsUseCase getAllOrganizationsUseCase) {
    instance.getAllOrganizationsUseCase = getAllOrganizationsUseCase;
  }

  public static void injectGetAllLocationsForOrganizationsUseCase(
      CloudSensorsPresenter instance,
      GetAllLocationsForOrganizationUseCase getAllLocationsForOrganizationsUseCase) {
    instance.getAllLocationsForOrganizationsUseCase = getAllLocationsForOrganizationsUseCase;
  }

  public static void injectPersistenceManager(CloudSensorsPresenter instance,
      PersistenceManager persistenceManager) {
    instance.persistenceManager = persistenceManager;
  }

  /**
   * Stores the screen key; like the other setters it assigns whatever it is given, null included,
   * with no check.
   */
  public static void injectKey(CloudSensorsPresenter instance, CloudSensorsKey key) {
    instance.key = key;
  }
}

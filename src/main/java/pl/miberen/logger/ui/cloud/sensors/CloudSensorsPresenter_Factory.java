/*
 * Builds fully wired CloudSensorsPresenter instances for Dagger from seven providers. The view and
 * Flow go to the constructor. The sensor fetcher, the two cloud use cases, the persistence manager
 * and the key are then written into fields through the static setters of
 * CloudSensorsPresenter_MembersInjector. get() hands the stored providers to provideInstance,
 * which draws one value from each provider on every call.
 */
package pl.miberen.logger.ui.cloud.sensors;

import dagger.internal.Factory;

import flow.Flow;

import javax.inject.Provider;

import pl.miberen.logger.domain.app.PersistenceManager;
import pl.miberen.logger.domain.usecase.cloud.locations.GetAllLocationsForOrganizationUseCase;
import pl.miberen.logger.domain.usecase.cloud.organizations.GetAllOrganizationsUseCase;
import pl.miberen.logger.ui.cloud.sensors.utils.SensorFetcherContract;

public final class CloudSensorsPresenter_Factory implements Factory<CloudSensorsPresenter> {
  /**
   * The providers are kept rather than their values, so each get() asks them again; whether that
   * yields a shared object or a new one depends on their bindings.
   */
  private final Provider<CloudSensorsContract.View> viewProvider;

  private final Provider<Flow> flowInstanceProvider;

  private final Provider<SensorFetcherContract.SensorFetcher> sensorFetcherProvider;

  private final Provider<GetAllOrganizationsUseCase> getAllOrganizationsUseCaseProvider;

  private final Provider<GetAllLocationsForOrganizationUseCase> getAllLocationsForOrganizationsUseCaseProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  private final Provider<CloudSensorsKey> keyProvider;

  public CloudSensorsPresenter_Factory(
      Provider<CloudSensorsContract.View> viewProvider, Provider<Flow> flowInstanceProvider,
      Provider<SensorFetcherContract.SensorFetcher> sensorFetcherProvider,
      Provider<GetAllOrganizationsUseCase> getAllOrganizationsUseCaseProvider,
      Provider<GetAllLocationsForOrganizationUseCase> getAllLocationsForOrganizationsUseCaseProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<CloudSensorsKey> keyProvider) {
    this.viewProvider = viewProvider;
    this.flowInstanceProvider = flowInstanceProvider;
    this.sensorFetcherProvider = sensorFetcherProvider;
    this.getAllOrganizationsUseCaseProvider = getAllOrganizationsUseCaseProvider;
    this.getAllLocationsForOrganizationsUseCaseProvider = getAllLocationsForOrganizationsUseCaseProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
    this.keyProvider = keyProvider;
  }

  /**
   * Does the same as the constructor: it only stores the providers and calls none of them, so
   * nothing is resolved until get() runs.
   */
  public static CloudSensorsPresenter_Factory create(
      Provider<CloudSensorsContract.View> viewProvider, Provider<Flow> flowInstanceProvider,
      Provider<SensorFetcherContract.SensorFetcher> sensorFetcherProvider,
      Provider<GetAllOrganizationsUseCase> getAllOrganizationsUseCaseProvider,
      Provider<GetAllLocationsForOrganizationUseCase> getAllLocationsForOrganizationsUseCaseProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<CloudSensorsKey> keyProvider) {
    return new CloudSensorsPresenter_Factory(viewProvider, flowInstanceProvider, sensorFetcherProvider, getAllOrganizationsUseCaseProvider, getAllLocationsForOrganizationsUseCaseProvider, persistenceManagerProvider, keyProvider);
  }

  /**
   * This path only calls the constructor, supplying the view and Flow but none of the five field
   * dependencies. A presenter built here needs a members-injection pass, such as
   * CloudSensorsPresenter_MembersInjector.injectMembers, before those fields are set.
   */
  public static CloudSensorsPresenter newCloudSensorsPresenter(final CloudSensorsContract.View view,
      Flow flowInstance) {
    return new CloudSensorsPresenter(view, flowInstance);
  }

  public static CloudSensorsPresenter provideInstance(
      Provider<CloudSensorsContract.View> viewProvider, Provider<Flow> flowInstanceProvider,
      Provider<SensorFetcherContract.SensorFetcher> sensorFetcherProvider,
      Provider<GetAllOrganizationsUseCase> getAllOrganizationsUseCaseProvider,
      Provider<GetAllLocationsForOrganizationUseCase> getAllLocationsForOrganizationsUseCaseProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<CloudSensorsKey> keyProvider) {
    // The constructor runs first and the fields are assigned afterwards, so code inside the
    // presenter's constructor cannot rely on sensorFetcher, the use cases, persistenceManager or
    // key.
    CloudSensorsPresenter instance = new CloudSensorsPresenter(viewProvider.get(), flowInstanceProvider.get());
    // The field order matches injectMembers in CloudSensorsPresenter_MembersInjector. Each setter
    // only assigns a field, so the order matters only if a provider's get() has side effects.
    CloudSensorsPresenter_MembersInjector.injectSensorFetcher(instance, sensorFetcherProvider.get());
    CloudSensorsPresenter_MembersInjector.injectGetAllOrganizationsUseCase(instance, getAllOrganizationsUseCaseProvider.get());
    CloudSensorsPresenter_MembersInjector.injectGetAllLocationsForOrganizationsUseCase(instance, getAllLocationsForOrganizationsUseCaseProvider.get());
    CloudSensorsPresenter_MembersInjector.injectPersistenceManager(instance, persistenceManagerProvider.get());
    CloudSensorsPresenter_MembersInjector.injectKey(instance, keyProvider.get());
    return instance;
  }

  @Override
  public CloudSensorsPresenter get() {
    // Each call builds a new presenter object and queries all seven providers once each.
    return provideInstance(viewProvider, flowInstanceProvider, sensorFetcherProvider, getAllOrganizationsUseCaseProvider, getAllLocationsForOrganizationsUseCaseProvider, persistenceManagerProvider, keyProvider);
  }
}

/*
 * Creates CloudSensorFetcher instances for Dagger. The fetcher has a no-argument constructor, so
 * provideInstance builds it empty. It then sets the location and organization sensor use cases
 * through the static setters of CloudSensorFetcher_MembersInjector, and get() runs that with the
 * stored providers.
 */
package pl.miberen.logger.ui.cloud.sensors.utils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.cloud.sensors.GetSensorsForLocationUseCase;
import pl.miberen.logger.domain.usecase.cloud.sensors.GetSensorsForOrganizationUseCase;

public final class CloudSensorFetcher_Factory implements Factory<CloudSensorFetcher> {
  private final Provider<GetSensorsForLocationUseCase> getSensorsForLocationUseCaseProvider;

  private final Provider<GetSensorsForOrganizationUseCase> getSensorsForOrganizationUseCaseProvider;

  public CloudSensorFetcher_Factory(
      Provider<GetSensorsForLocationUseCase> getSensorsForLocationUseCaseProvider,
      Provider<GetSensorsForOrganizationUseCase> getSensorsForOrganizationUseCaseProvider) {
    this.getSensorsForLocationUseCaseProvider = getSensorsForLocationUseCaseProvider;
    this.getSensorsForOrganizationUseCaseProvider = getSensorsForOrganizationUseCaseProvider;
  }

  /**
   * Stores the providers only; no use case is resolved until get() runs.
   */
  public static CloudSensorFetcher_Factory create(
      Provider<GetSensorsForLocationUseCase> getSensorsForLocationUseCaseProvider,
      Provider<GetSensorsForOrganizationUseCase> getSensorsForOrganizationUseCaseProvider) {
    return new CloudSensorFetcher_Factory(getSensorsForLocationUseCaseProvider, getSensorsForOrganizationUseCaseProvider);
  }

  /**
   * Returns a fetcher with neither use case set by this method; it needs a later members-injection
   * pass before those fields are filled.
   */
  public static CloudSensorFetcher newCloudSensorFetcher() {
    return new CloudSensorFetcher();
  }

  public static CloudSensorFetcher provideInstance(
      Provider<GetSensorsForLocationUseCase> getSensorsForLocationUseCaseProvider,
      Provider<GetSensorsForOrganizationUseCase> getSensorsForOrganizationUseCaseProvider) {
    // Both use cases arrive after the constructor returns, so the fetcher's constructor cannot use
    // them.
    CloudSensorFetcher instance = new CloudSensorFetcher();
    CloudSensorFetcher_MembersInjector.injectGetSensorsForLocationUseCase(instance, getSensorsForLocationUseCaseProvider.get());
    CloudSensorFetcher_MembersInjector.injectGetSensorsForOrganizationUseCase(instance, getSensorsForOrganizationUseCaseProvider.get());
    return instance;
  }

  @Override
  public CloudSensorFetcher get() {
    // Every call makes a new fetcher and queries both providers once.
    return provideInstance(getSensorsForLocationUseCaseProvider, getSensorsForOrganizationUseCaseProvider);
  }
}

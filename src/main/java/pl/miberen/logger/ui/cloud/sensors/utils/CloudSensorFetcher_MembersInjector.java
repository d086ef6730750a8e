/*
 * Injects the two sensor use cases, the location one and the organization one, into an existing
 * CloudSensorFetcher. injectMembers fetches a value from each provider and passes it to a static
 * setter. CloudSensorFetcher_Factory.provideInstance calls the same setters, so both paths set the
 * same fields in the same order.
 */
package pl.miberen.logger.ui.cloud.sensors.utils;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.cloud.sensors.GetSensorsForLocationUseCase;
import pl.miberen.logger.domain.usecase.cloud.sensors.GetSensorsForOrganizationUseCase;

public final class CloudSensorFetcher_MembersInjector implements MembersInjector<CloudSensorFetcher> {
  private final Provider<GetSensorsForLocationUseCase> getSensorsForLocationUseCaseProvider;

  private final Provider<GetSensorsForOrganizationUseCase> getSensorsForOrganizationUseCaseProvider;

  public CloudSensorFetcher_MembersInjector(
      Provider<GetSensorsForLocationUseCase> getSensorsForLocationUseCaseProvider,
      Provider<GetSensorsForOrganizationUseCase> getSensorsForOrganizationUseCaseProvider) {
    this.getSensorsForLocationUseCaseProvider = getSensorsForLocationUseCaseProvider;
    this.getSensorsForOrganizationUseCaseProvider = getSensorsForOrganizationUseCaseProvider;
  }

  public static MembersInjector<CloudSensorFetcher> create(
      Provider<GetSensorsForLocationUseCase> getSensorsForLocationUseCaseProvider,
      Provider<GetSensorsForOrganizationUseCase> getSensorsForOrganizationUseCaseProvider) {
    return new CloudSensorFetcher_MembersInjector(getSensorsForLocationUseCaseProvider, getSensorsForOrganizationUseCaseProvider);
  }

  @Override
  public void injectMembers(CloudSensorFetcher instance) {
    injectGetSensorsForLocationUseCase(instance, getSensorsForLocationUseCaseProvider.get());
    injectGetSensorsForOrganizationUseCase(instance, getSensorsForOrganizationUseCaseProvider.get());
  }

  /**
   * Assigns the fetcher's field directly, which requires the field to be non-private and reachable
   * from this package; no null check is made.
   */
  public static void injectGetSensorsForLocationUseCase(CloudSensorFetcher instance,
      GetSensorsForLocationUseCase getSensorsForLocationUseCase) {
    instance.getSensorsForLocationUseCase = getSensorsForLocationUseCase;
  }

  /**
   * The same direct assignment, for the organization use case.
   */
  public static void injectGetSensorsForOrganizationUseCase(CloudSensorFetcher instance,
      GetSensorsForOrganizationUseCase getSensorsForOrganizationUseCase) {
    instance.getSensorsForOrganizationUseCase = getSensorsForOrganizationUseCase;
  }
}

/*
 * Turns a CloudConnection provider into GetSensorsForOrganizationUseCase instances for Dagger.
 * Construction also happens in the static methods, so code outside the injection graph can call
 * newGetSensorsForOrganizationUseCase() or provideInstance() without making a factory.
 */
package pl.miberen.logger.domain.usecase.cloud.sensors;

import dagger.internal.Factory;

import pl.miberen.logger.domain.remote.CloudConnection;

public final class GetSensorsForOrganizationUseCase_Factory implements Factory<GetSensorsForOrganizationUseCase> {
  /**
   * Final and set once in the constructor; the factory keeps no other state.
   */
  private final javax.inject.Provider<CloudConnection> cloudConnectionProvider;

  public GetSensorsForOrganizationUseCase_Factory(
      javax.inject.Provider<CloudConnection> cloudConnectionProvider) {
    this.cloudConnectionProvider = cloudConnectionProvider;
  }

  @Override
  public GetSensorsForOrganizationUseCase get() {
    return provideInstance(cloudConnectionProvider);
  }

  public static GetSensorsForOrganizationUseCase_Factory create(
      javax.inject.Provider<CloudConnection> cloudConnectionProvider) {
    return new GetSensorsForOrganizationUseCase_Factory(cloudConnectionProvider);
  }

  public static GetSensorsForOrganizationUseCase newGetSensorsForOrganizationUseCase(
      CloudConnection cloudConnection) {
    return new GetSensorsForOrganizationUseCase(cloudConnection);
  }

  public static GetSensorsForOrganizationUseCase provideInstance(
      javax.inject.Provider<CloudConnection> cloudConnectionProvider) {
    // Whatever the provider returns or throws goes straight through; nothing here checks the value
    // before handing it to the constructor.
    return new GetSensorsForOrganizationUseCase(cloudConnectionProvider.get());
  }
}

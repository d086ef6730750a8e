/*
 * Supplies GetSensorByIdUseCase instances to Dagger by wrapping a CloudConnection provider; every
 * get() goes through provideInstance() and constructs a new use case.
 */
package pl.miberen.logger.domain.usecase.cloud.sensors;

import dagger.internal.Factory;

import pl.miberen.logger.domain.remote.CloudConnection;

public final class GetSensorByIdUseCase_Factory implements Factory<GetSensorByIdUseCase> {
  private final javax.inject.Provider<CloudConnection> cloudConnectionProvider;

  public GetSensorByIdUseCase_Factory(javax.inject.Provider<CloudConnection> cloudConnectionProvider) {
    this.cloudConnectionProvider = cloudConnectionProvider;
  }

  @Override
  public GetSensorByIdUseCase get() {
    return provideInstance(cloudConnectionProvider);
  }

  public static GetSensorByIdUseCase_Factory create(
      javax.inject.Provider<CloudConnection> cloudConnectionProvider) {
    return new GetSensorByIdUseCase_Factory(cloudConnectionProvider);
  }

  /**
   * Skips the provider entirely; the caller supplies the CloudConnection, which is passed straight
   * to the constructor.
   */
  public static GetSensorByIdUseCase newGetSensorByIdUseCase(CloudConnection cloudConnection) {
    return new GetSensorByIdUseCase(cloudConnection);
  }

  public static GetSensorByIdUseCase provideInstance(
      javax.inject.Provider<CloudConnection> cloudConnectionProvider) {
    // The provider is read here, at each call, rather than when the factory is built.
    return new GetSensorByIdUseCase(cloudConnectionProvider.get());
  }
}

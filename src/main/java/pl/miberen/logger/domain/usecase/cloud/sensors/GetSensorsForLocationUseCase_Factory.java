/*
 * Creates GetSensorsForLocationUseCase objects from a CloudConnection provider. The static
 * create() wraps the provider in a factory, and get() delegates to provideInstance(). That method
 * reads the provider and calls the constructor, so each call yields a new use case.
 */
package pl.miberen.logger.domain.usecase.cloud.sensors;

import dagger.internal.Factory;

import pl.miberen.logger.domain.remote.CloudConnection;

public final class GetSensorsForLocationUseCase_Factory implements Factory<GetSensorsForLocationUseCase> {
  private final javax.inject.Provider<CloudConnection> cloudConnectionProvider;

  public GetSensorsForLocationUseCase_Factory(
      javax.inject.Provider<CloudConnection> cloudConnectionProvider) {
    this.cloudConnectionProvider = cloudConnectionProvider;
  }

  @Override
  public GetSensorsForLocationUseCase get() {
    // Holds no cached instance, so two calls yield two distinct objects.
    return provideInstance(cloudConnectionProvider);
  }

  public static GetSensorsForLocationUseCase_Factory create(
      javax.inject.Provider<CloudConnection> cloudConnectionProvider) {
    // Only stores the provider; nothing is resolved until get() is called.
    return new GetSensorsForLocationUseCase_Factory(cloudConnectionProvider);
  }

  public static GetSensorsForLocationUseCase newGetSensorsForLocationUseCase(
      CloudConnection cloudConnection) {
    return new GetSensorsForLocationUseCase(cloudConnection);
  }

  public static GetSensorsForLocationUseCase provideInstance(
      javax.inject.Provider<CloudConnection> cloudConnectionProvider) {
    return new GetSensorsForLocationUseCase(cloudConnectionProvider.get());
  }
}

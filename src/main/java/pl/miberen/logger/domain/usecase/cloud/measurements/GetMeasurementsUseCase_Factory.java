/*
 * Builds GetMeasurementsUseCase objects that each take a CloudConnection. get() delegates to
 * provideInstance, which resolves connectionProvider and calls the constructor, so every request
 * gets a new use case. newGetMeasurementsUseCase performs the construction with a connection
 * supplied by the caller.
 */
package pl.miberen.logger.domain.usecase.cloud.measurements;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.remote.CloudConnection;

public final class GetMeasurementsUseCase_Factory implements Factory<GetMeasurementsUseCase> {
  /**
   * The only state. It is resolved per request, never at construction.
   */
  private final Provider<CloudConnection> connectionProvider;

  public GetMeasurementsUseCase_Factory(Provider<CloudConnection> connectionProvider) {
    this.connectionProvider = connectionProvider;
  }

  @Override
  public GetMeasurementsUseCase get() {
    return provideInstance(connectionProvider);
  }

  public static GetMeasurementsUseCase_Factory create(
      Provider<CloudConnection> connectionProvider) {
    return new GetMeasurementsUseCase_Factory(connectionProvider);
  }

  public static GetMeasurementsUseCase provideInstance(
      Provider<CloudConnection> connectionProvider) {
    // Provider lookup and construction happen together, so a failure in the provider surfaces from
    // get().
    return new GetMeasurementsUseCase(connectionProvider.get());
  }

  public static GetMeasurementsUseCase newGetMeasurementsUseCase(CloudConnection connection) {
    return new GetMeasurementsUseCase(connection);
  }
}

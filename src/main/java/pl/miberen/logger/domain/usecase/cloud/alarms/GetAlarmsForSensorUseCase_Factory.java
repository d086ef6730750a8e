/*
 * Builds GetAlarmsForSensorUseCase objects, each wrapping a CloudConnection. The factory holds
 * only connectionProvider. get() goes through provideInstance, which reads the provider and calls
 * the constructor, and newGetAlarmsForSensorUseCase does the same with a connection passed in
 * directly.
 */
package pl.miberen.logger.domain.usecase.cloud.alarms;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.remote.CloudConnection;

public final class GetAlarmsForSensorUseCase_Factory implements Factory<GetAlarmsForSensorUseCase> {
  /**
   * Read on each get(), not when the factory is constructed.
   */
  private final Provider<CloudConnection> connectionProvider;

  public GetAlarmsForSensorUseCase_Factory(Provider<CloudConnection> connectionProvider) {
    this.connectionProvider = connectionProvider;
  }

  @Override
  public GetAlarmsForSensorUseCase get() {
    return provideInstance(connectionProvider);
  }

  public static GetAlarmsForSensorUseCase_Factory create(
      Provider<CloudConnection> connectionProvider) {
    return new GetAlarmsForSensorUseCase_Factory(connectionProvider);
  }

  public static GetAlarmsForSensorUseCase provideInstance(
      Provider<CloudConnection> connectionProvider) {
    // A new use case is built every time and none is cached.
    return new GetAlarmsForSensorUseCase(connectionProvider.get());
  }

  public static GetAlarmsForSensorUseCase newGetAlarmsForSensorUseCase(CloudConnection connection) {
    return new GetAlarmsForSensorUseCase(connection);
  }
}

/*
 * Builds ConfirmAlarmUseCase objects around a CloudConnection. get() and provideInstance fetch the
 * connection from connectionProvider at the moment of the call. newConfirmAlarmUseCase instead
 * takes a connection the caller already has. Each call makes a new use case.
 */
package pl.miberen.logger.domain.usecase.cloud.alarms;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.remote.CloudConnection;

public final class ConfirmAlarmUseCase_Factory implements Factory<ConfirmAlarmUseCase> {
  private final Provider<CloudConnection> connectionProvider;

  public ConfirmAlarmUseCase_Factory(Provider<CloudConnection> connectionProvider) {
    this.connectionProvider = connectionProvider;
  }

  @Override
  public ConfirmAlarmUseCase get() {
    return provideInstance(connectionProvider);
  }

  public static ConfirmAlarmUseCase_Factory create(Provider<CloudConnection> connectionProvider) {
    return new ConfirmAlarmUseCase_Factory(connectionProvider);
  }

  public static ConfirmAlarmUseCase provideInstance(Provider<CloudConnection> connectionProvider) {
    // The provider is consulted on each call, so the use case gets whatever connection the
    // provider yields at that time.
    return new ConfirmAlarmUseCase(connectionProvider.get());
  }

  public static ConfirmAlarmUseCase newConfirmAlarmUseCase(CloudConnection connection) {
    return new ConfirmAlarmUseCase(connection);
  }
}

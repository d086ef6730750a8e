/*
 * Supplies LogoutUseCase instances from a stored CloudConnection provider. get() hands the
 * provider to provideInstance(), which resolves the connection and constructs a new use case.
 */
package pl.miberen.logger.domain.usecase.cloud.session;

import dagger.internal.Factory;

import pl.miberen.logger.domain.remote.CloudConnection;

public final class LogoutUseCase_Factory implements Factory<LogoutUseCase> {
  private final javax.inject.Provider<CloudConnection> cloudConnectionProvider;

  public LogoutUseCase_Factory(javax.inject.Provider<CloudConnection> cloudConnectionProvider) {
    this.cloudConnectionProvider = cloudConnectionProvider;
  }

  @Override
  public LogoutUseCase get() {
    return provideInstance(cloudConnectionProvider);
  }

  public static LogoutUseCase_Factory create(
      javax.inject.Provider<CloudConnection> cloudConnectionProvider) {
    return new LogoutUseCase_Factory(cloudConnectionProvider);
  }

  /**
   * Bypasses the provider for callers that already hold a CloudConnection.
   */
  public static LogoutUseCase newLogoutUseCase(CloudConnection cloudConnection) {
    return new LogoutUseCase(cloudConnection);
  }

  public static LogoutUseCase provideInstance(
      javax.inject.Provider<CloudConnection> cloudConnectionProvider) {
    // No caching, so each call yields a separate LogoutUseCase.
    return new LogoutUseCase(cloudConnectionProvider.get());
  }
}

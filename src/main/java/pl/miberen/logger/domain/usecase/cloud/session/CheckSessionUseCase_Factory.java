/*
 * Produces CheckSessionUseCase objects, each built around a CloudConnection taken from the stored
 * provider when get() runs. The static helpers allow the same construction with or without a
 * factory instance.
 */
package pl.miberen.logger.domain.usecase.cloud.session;

import dagger.internal.Factory;

import pl.miberen.logger.domain.remote.CloudConnection;

public final class CheckSessionUseCase_Factory implements Factory<CheckSessionUseCase> {
  private final javax.inject.Provider<CloudConnection> cloudConnectionProvider;

  public CheckSessionUseCase_Factory(javax.inject.Provider<CloudConnection> cloudConnectionProvider) {
    this.cloudConnectionProvider = cloudConnectionProvider;
  }

  @Override
  public CheckSessionUseCase get() {
    // A fresh use case per call; any sharing must come from the scope of the connection provider,
    // not from this factory.
    return provideInstance(cloudConnectionProvider);
  }

  public static CheckSessionUseCase_Factory create(
      javax.inject.Provider<CloudConnection> cloudConnectionProvider) {
    return new CheckSessionUseCase_Factory(cloudConnectionProvider);
  }

  public static CheckSessionUseCase newCheckSessionUseCase(CloudConnection cloudConnection) {
    return new CheckSessionUseCase(cloudConnection);
  }

  public static CheckSessionUseCase provideInstance(
      javax.inject.Provider<CloudConnection> cloudConnectionProvider) {
    return new CheckSessionUseCase(cloudConnectionProvider.get());
  }
}

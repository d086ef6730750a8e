/*
 * Dagger factory for LoginUseCase that keeps a CloudConnection provider. Through
 * provideInstance(), every get() builds a new LoginUseCase around the provider's current value.
 */
package pl.miberen.logger.domain.usecase.cloud.session;

import dagger.internal.Factory;

import pl.miberen.logger.domain.remote.CloudConnection;

public final class LoginUseCase_Factory implements Factory<LoginUseCase> {
  /**
   * Consulted once per get(), never at construction.
   */
  private final javax.inject.Provider<CloudConnection> cloudConnectionProvider;

  public LoginUseCase_Factory(javax.inject.Provider<CloudConnection> cloudConnectionProvider) {
    this.cloudConnectionProvider = cloudConnectionProvider;
  }

  @Override
  public LoginUseCase get() {
    return provideInstance(cloudConnectionProvider);
  }

  public static LoginUseCase_Factory create(
      javax.inject.Provider<CloudConnection> cloudConnectionProvider) {
    return new LoginUseCase_Factory(cloudConnectionProvider);
  }

  /**
   * Takes the connection directly, so the caller decides which CloudConnection the use case talks
   * to.
   */
  public static LoginUseCase newLoginUseCase(CloudConnection cloudConnection) {
    return new LoginUseCase(cloudConnection);
  }

  public static LoginUseCase provideInstance(
      javax.inject.Provider<CloudConnection> cloudConnectionProvider) {
    return new LoginUseCase(cloudConnectionProvider.get());
  }
}

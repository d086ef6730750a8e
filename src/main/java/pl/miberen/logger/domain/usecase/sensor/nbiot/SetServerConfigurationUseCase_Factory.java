/*
 * Builds SetServerConfigurationUseCase objects for dependency injection, taking their DataService
 * from a Provider at build time. The factory from create keeps that provider, and its get hands
 * off to provideInstance, which calls the provider and then the constructor.
 * newSetServerConfigurationUseCase skips the provider when a DataService is already at hand.
 */
package pl.miberen.logger.domain.usecase.sensor.nbiot;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;

public final class SetServerConfigurationUseCase_Factory implements Factory<SetServerConfigurationUseCase> {
  private final Provider<DataService> dataServiceProvider;

  public SetServerConfigurationUseCase_Factory(Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public SetServerConfigurationUseCase get() {
    return provideInstance(dataServiceProvider);
  }

  public static SetServerConfigurationUseCase_Factory create(
      Provider<DataService> dataServiceProvider) {
    return new SetServerConfigurationUseCase_Factory(dataServiceProvider);
  }

  public static SetServerConfigurationUseCase newSetServerConfigurationUseCase(
      DataService dataService) {
    return new SetServerConfigurationUseCase(dataService);
  }

  /**
   * Each call resolves the provider afresh and constructs a new use case, so the factory caches no
   * instance between get calls.
   */
  public static SetServerConfigurationUseCase provideInstance(
      Provider<DataService> dataServiceProvider) {
    return new SetServerConfigurationUseCase(dataServiceProvider.get());
  }
}

/*
 * Supplies ExitBootloaderUseCase instances to Dagger by constructor injection alone: get delegates
 * to provideInstance, which resolves the held DataService provider again on every call.
 */
package pl.miberen.logger.domain.usecase.sensor;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;

public final class ExitBootloaderUseCase_Factory implements Factory<ExitBootloaderUseCase> {
  private final Provider<DataService> dataServiceProvider;

  public ExitBootloaderUseCase_Factory(Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public ExitBootloaderUseCase get() {
    return provideInstance(dataServiceProvider);
  }

  public static ExitBootloaderUseCase_Factory create(Provider<DataService> dataServiceProvider) {
    return new ExitBootloaderUseCase_Factory(dataServiceProvider);
  }

  /**
   * Skips the provider and wraps a DataService the caller already has, giving the same result as
   * provideInstance with a provider that returns that service.
   */
  public static ExitBootloaderUseCase newExitBootloaderUseCase(DataService dataService) {
    return new ExitBootloaderUseCase(dataService);
  }

  public static ExitBootloaderUseCase provideInstance(Provider<DataService> dataServiceProvider) {
    return new ExitBootloaderUseCase(dataServiceProvider.get());
  }
}

/*
 * Supplies SetPulseCountConversionRatioUseCase instances by constructor injection: get forwards
 * the held DataService provider to provideInstance, which resolves it and builds a new use case
 * each time.
 */
package pl.miberen.logger.domain.usecase.sensor;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;

public final class SetPulseCountConversionRatioUseCase_Factory implements Factory<SetPulseCountConversionRatioUseCase> {
  private final Provider<DataService> dataServiceProvider;

  public SetPulseCountConversionRatioUseCase_Factory(Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public SetPulseCountConversionRatioUseCase get() {
    return provideInstance(dataServiceProvider);
  }

  public static SetPulseCountConversionRatioUseCase_Factory create(
      Provider<DataService> dataServiceProvider) {
    return new SetPulseCountConversionRatioUseCase_Factory(dataServiceProvider);
  }

  /**
   * Skips the provider and uses a DataService the caller already holds; the result matches
   * provideInstance given a provider that returns that service.
   */
  public static SetPulseCountConversionRatioUseCase newSetPulseCountConversionRatioUseCase(
      DataService dataService) {
    return new SetPulseCountConversionRatioUseCase(dataService);
  }

  public static SetPulseCountConversionRatioUseCase provideInstance(
      Provider<DataService> dataServiceProvider) {
    return new SetPulseCountConversionRatioUseCase(dataServiceProvider.get());
  }
}

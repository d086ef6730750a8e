/*
 * Supplies GetPulseCountConversionRatioUseCase instances whose single dependency is a DataService;
 * get forwards the stored provider to provideInstance, which resolves it and constructs a new use
 * case each time.
 */
package pl.miberen.logger.domain.usecase.sensor;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;

public final class GetPulseCountConversionRatioUseCase_Factory implements Factory<GetPulseCountConversionRatioUseCase> {
  private final Provider<DataService> dataServiceProvider;

  public GetPulseCountConversionRatioUseCase_Factory(Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public GetPulseCountConversionRatioUseCase get() {
    return provideInstance(dataServiceProvider);
  }

  public static GetPulseCountConversionRatioUseCase_Factory create(
      Provider<DataService> dataServiceProvider) {
    return new GetPulseCountConversionRatioUseCase_Factory(dataServiceProvider);
  }

  /**
   * Bypasses the provider for callers that already hold a DataService; the use case receives
   * exactly the service passed in, with no further injection step.
   */
  public static GetPulseCountConversionRatioUseCase newGetPulseCountConversionRatioUseCase(
      DataService dataService) {
    return new GetPulseCountConversionRatioUseCase(dataService);
  }

  public static GetPulseCountConversionRatioUseCase provideInstance(
      Provider<DataService> dataServiceProvider) {
    return new GetPulseCountConversionRatioUseCase(dataServiceProvider.get());
  }
}

/*
 * Dagger Factory for GetThresholdsUseCase. get() goes through provideInstance, which requests one
 * DataService from the Provider and builds a fresh GetThresholdsUseCase on every call.
 */
package pl.miberen.logger.domain.usecase.sensor.nbiot;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;

public final class GetThresholdsUseCase_Factory implements Factory<GetThresholdsUseCase> {
  private final Provider<DataService> dataServiceProvider;

  public GetThresholdsUseCase_Factory(Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public GetThresholdsUseCase get() {
    return provideInstance(dataServiceProvider);
  }

  public static GetThresholdsUseCase_Factory create(Provider<DataService> dataServiceProvider) {
    return new GetThresholdsUseCase_Factory(dataServiceProvider);
  }

  public static GetThresholdsUseCase newGetThresholdsUseCase(DataService dataService) {
    return new GetThresholdsUseCase(dataService);
  }

  /**
   * The DataService is fetched here at call time. newGetThresholdsUseCase takes one directly
   * instead.
   */
  public static GetThresholdsUseCase provideInstance(Provider<DataService> dataServiceProvider) {
    return new GetThresholdsUseCase(dataServiceProvider.get());
  }
}

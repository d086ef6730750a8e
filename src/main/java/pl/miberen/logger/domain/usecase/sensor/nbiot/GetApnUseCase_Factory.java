/*
 * Dagger Factory for GetApnUseCase. get() delegates to provideInstance, which gets a DataService
 * from the Provider and returns a new GetApnUseCase each time.
 */
package pl.miberen.logger.domain.usecase.sensor.nbiot;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;

public final class GetApnUseCase_Factory implements Factory<GetApnUseCase> {
  private final Provider<DataService> dataServiceProvider;

  public GetApnUseCase_Factory(Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public GetApnUseCase get() {
    return provideInstance(dataServiceProvider);
  }

  public static GetApnUseCase_Factory create(Provider<DataService> dataServiceProvider) {
    return new GetApnUseCase_Factory(dataServiceProvider);
  }

  public static GetApnUseCase newGetApnUseCase(DataService dataService) {
    return new GetApnUseCase(dataService);
  }

  /**
   * The Provider is asked only at this point, once per created instance.
   */
  public static GetApnUseCase provideInstance(Provider<DataService> dataServiceProvider) {
    return new GetApnUseCase(dataServiceProvider.get());
  }
}

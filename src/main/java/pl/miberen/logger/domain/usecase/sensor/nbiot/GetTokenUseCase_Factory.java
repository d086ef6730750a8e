/*
 * Dagger Factory for GetTokenUseCase. get() calls provideInstance, which gets a DataService from
 * the Provider and constructs a new GetTokenUseCase on every call.
 */
package pl.miberen.logger.domain.usecase.sensor.nbiot;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;

public final class GetTokenUseCase_Factory implements Factory<GetTokenUseCase> {
  private final Provider<DataService> dataServiceProvider;

  public GetTokenUseCase_Factory(Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public GetTokenUseCase get() {
    return provideInstance(dataServiceProvider);
  }

  public static GetTokenUseCase_Factory create(Provider<DataService> dataServiceProvider) {
    return new GetTokenUseCase_Factory(dataServiceProvider);
  }

  public static GetTokenUseCase newGetTokenUseCase(DataService dataService) {
    return new GetTokenUseCase(dataService);
  }

  /**
   * The Provider is resolved here, once per created instance.
   */
  public static GetTokenUseCase provideInstance(Provider<DataService> dataServiceProvider) {
    return new GetTokenUseCase(dataServiceProvider.get());
  }
}

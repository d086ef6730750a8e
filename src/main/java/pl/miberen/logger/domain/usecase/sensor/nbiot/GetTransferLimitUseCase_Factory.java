/*
 * Dagger Factory for GetTransferLimitUseCase. get() routes through provideInstance, which fetches
 * a DataService from the stored Provider and builds a new use case each time it runs.
 */
package pl.miberen.logger.domain.usecase.sensor.nbiot;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;

public final class GetTransferLimitUseCase_Factory implements Factory<GetTransferLimitUseCase> {
  private final Provider<DataService> dataServiceProvider;

  public GetTransferLimitUseCase_Factory(Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public GetTransferLimitUseCase get() {
    return provideInstance(dataServiceProvider);
  }

  public static GetTransferLimitUseCase_Factory create(Provider<DataService> dataServiceProvider) {
    return new GetTransferLimitUseCase_Factory(dataServiceProvider);
  }

  public static GetTransferLimitUseCase newGetTransferLimitUseCase(DataService dataService) {
    return new GetTransferLimitUseCase(dataService);
  }

  /**
   * The Provider is called at request time, not at factory creation. newGetTransferLimitUseCase
   * bypasses it.
   */
  public static GetTransferLimitUseCase provideInstance(Provider<DataService> dataServiceProvider) {
    return new GetTransferLimitUseCase(dataServiceProvider.get());
  }
}

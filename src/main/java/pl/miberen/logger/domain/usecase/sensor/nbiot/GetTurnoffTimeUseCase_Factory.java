/*
 * Dagger Factory for GetTurnoffTimeUseCase. get() passes the stored Provider to provideInstance,
 * which requests a DataService and constructs a fresh GetTurnoffTimeUseCase on every call.
 */
package pl.miberen.logger.domain.usecase.sensor.nbiot;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;

public final class GetTurnoffTimeUseCase_Factory implements Factory<GetTurnoffTimeUseCase> {
  private final Provider<DataService> dataServiceProvider;

  public GetTurnoffTimeUseCase_Factory(Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public GetTurnoffTimeUseCase get() {
    return provideInstance(dataServiceProvider);
  }

  public static GetTurnoffTimeUseCase_Factory create(Provider<DataService> dataServiceProvider) {
    return new GetTurnoffTimeUseCase_Factory(dataServiceProvider);
  }

  public static GetTurnoffTimeUseCase newGetTurnoffTimeUseCase(DataService dataService) {
    return new GetTurnoffTimeUseCase(dataService);
  }

  /**
   * The DataService is resolved here per call. newGetTurnoffTimeUseCase takes one directly.
   */
  public static GetTurnoffTimeUseCase provideInstance(Provider<DataService> dataServiceProvider) {
    return new GetTurnoffTimeUseCase(dataServiceProvider.get());
  }
}

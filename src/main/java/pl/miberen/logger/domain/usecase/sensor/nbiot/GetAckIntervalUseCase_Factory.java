/*
 * Dagger Factory for GetAckIntervalUseCase. get() calls provideInstance, which requests a
 * DataService from the stored Provider and constructs a new GetAckIntervalUseCase on every call.
 */
package pl.miberen.logger.domain.usecase.sensor.nbiot;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;

public final class GetAckIntervalUseCase_Factory implements Factory<GetAckIntervalUseCase> {
  private final Provider<DataService> dataServiceProvider;

  public GetAckIntervalUseCase_Factory(Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public GetAckIntervalUseCase get() {
    return provideInstance(dataServiceProvider);
  }

  public static GetAckIntervalUseCase_Factory create(Provider<DataService> dataServiceProvider) {
    return new GetAckIntervalUseCase_Factory(dataServiceProvider);
  }

  public static GetAckIntervalUseCase newGetAckIntervalUseCase(DataService dataService) {
    return new GetAckIntervalUseCase(dataService);
  }

  /**
   * The Provider is resolved here, per call, not when the factory is created.
   * newGetAckIntervalUseCase skips it.
   */
  public static GetAckIntervalUseCase provideInstance(Provider<DataService> dataServiceProvider) {
    return new GetAckIntervalUseCase(dataServiceProvider.get());
  }
}

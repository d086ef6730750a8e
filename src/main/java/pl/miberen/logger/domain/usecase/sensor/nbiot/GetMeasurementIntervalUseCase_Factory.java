/*
 * Dagger Factory for GetMeasurementIntervalUseCase. get() passes the stored Provider to
 * provideInstance, which requests a DataService and constructs a new GetMeasurementIntervalUseCase
 * each time.
 */
package pl.miberen.logger.domain.usecase.sensor.nbiot;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;

public final class GetMeasurementIntervalUseCase_Factory implements Factory<GetMeasurementIntervalUseCase> {
  private final Provider<DataService> dataServiceProvider;

  public GetMeasurementIntervalUseCase_Factory(Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public GetMeasurementIntervalUseCase get() {
    return provideInstance(dataServiceProvider);
  }

  public static GetMeasurementIntervalUseCase_Factory create(Provider<DataService> dataServiceProvider) {
    return new GetMeasurementIntervalUseCase_Factory(dataServiceProvider);
  }

  public static GetMeasurementIntervalUseCase newGetMeasurementIntervalUseCase(DataService dataService) {
    return new GetMeasurementIntervalUseCase(dataService);
  }

  /**
   * The Provider is only consulted here, once per instance, not when the factory is built.
   * newGetMeasurementIntervalUseCase takes a DataService directly instead.
   */
  public static GetMeasurementIntervalUseCase provideInstance(Provider<DataService> dataServiceProvider) {
    return new GetMeasurementIntervalUseCase(dataServiceProvider.get());
  }
}

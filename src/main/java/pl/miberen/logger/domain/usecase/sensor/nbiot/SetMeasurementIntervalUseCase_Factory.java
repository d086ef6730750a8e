/*
 * Dagger Factory for SetMeasurementIntervalUseCase. get() goes through provideInstance, which
 * requests a DataService from the stored Provider and constructs a fresh
 * SetMeasurementIntervalUseCase on every call.
 */
package pl.miberen.logger.domain.usecase.sensor.nbiot;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;

public final class SetMeasurementIntervalUseCase_Factory implements Factory<SetMeasurementIntervalUseCase> {
  private final Provider<DataService> dataServiceProvider;

  public SetMeasurementIntervalUseCase_Factory(Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public SetMeasurementIntervalUseCase get() {
    return provideInstance(dataServiceProvider);
  }

  public static SetMeasurementIntervalUseCase_Factory create(Provider<DataService> dataServiceProvider) {
    return new SetMeasurementIntervalUseCase_Factory(dataServiceProvider);
  }

  public static SetMeasurementIntervalUseCase newSetMeasurementIntervalUseCase(DataService dataService) {
    return new SetMeasurementIntervalUseCase(dataService);
  }

  /**
   * The DataService comes from the Provider at request time, not when the factory is built.
   * newSetMeasurementIntervalUseCase accepts an already obtained one instead.
   */
  public static SetMeasurementIntervalUseCase provideInstance(Provider<DataService> dataServiceProvider) {
    return new SetMeasurementIntervalUseCase(dataServiceProvider.get());
  }
}

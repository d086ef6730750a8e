/*
 * Dagger Factory for SetAckIntervalUseCase. get() calls provideInstance, which takes a DataService
 * from the stored Provider and constructs a new SetAckIntervalUseCase every time.
 */
package pl.miberen.logger.domain.usecase.sensor.nbiot;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;

public final class SetAckIntervalUseCase_Factory implements Factory<SetAckIntervalUseCase> {
  private final Provider<DataService> dataServiceProvider;

  public SetAckIntervalUseCase_Factory(Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public SetAckIntervalUseCase get() {
    return provideInstance(dataServiceProvider);
  }

  public static SetAckIntervalUseCase_Factory create(Provider<DataService> dataServiceProvider) {
    return new SetAckIntervalUseCase_Factory(dataServiceProvider);
  }

  public static SetAckIntervalUseCase newSetAckIntervalUseCase(DataService dataService) {
    return new SetAckIntervalUseCase(dataService);
  }

  /**
   * The Provider is asked here per call, not at construction. newSetAckIntervalUseCase bypasses
   * it.
   */
  public static SetAckIntervalUseCase provideInstance(Provider<DataService> dataServiceProvider) {
    return new SetAckIntervalUseCase(dataServiceProvider.get());
  }
}

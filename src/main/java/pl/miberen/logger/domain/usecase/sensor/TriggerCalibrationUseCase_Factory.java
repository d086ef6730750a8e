/*
 * Supplies TriggerCalibrationUseCase instances by constructor injection of a DataService, resolved
 * from the stored provider on every get rather than once per factory.
 */
package pl.miberen.logger.domain.usecase.sensor;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;

public final class TriggerCalibrationUseCase_Factory implements Factory<TriggerCalibrationUseCase> {
  private final Provider<DataService> dataServiceProvider;

  public TriggerCalibrationUseCase_Factory(Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public TriggerCalibrationUseCase get() {
    return provideInstance(dataServiceProvider);
  }

  public static TriggerCalibrationUseCase_Factory create(Provider<DataService> dataServiceProvider) {
    return new TriggerCalibrationUseCase_Factory(dataServiceProvider);
  }

  public static TriggerCalibrationUseCase newTriggerCalibrationUseCase(DataService dataService) {
    return new TriggerCalibrationUseCase(dataService);
  }

  /**
   * Shared by get and outside callers; an exception from the provider's get propagates to the
   * caller and no use case is built.
   */
  public static TriggerCalibrationUseCase provideInstance(
      Provider<DataService> dataServiceProvider) {
    return new TriggerCalibrationUseCase(dataServiceProvider.get());
  }
}

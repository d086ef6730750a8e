/*
 * Produces SetCalibrationDataUseCase objects whose only dependency, a DataService, comes from the
 * held provider; get builds a fresh use case on each call rather than caching one.
 */
package pl.miberen.logger.domain.usecase.sensor;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;

public final class SetCalibrationDataUseCase_Factory implements Factory<SetCalibrationDataUseCase> {
  private final Provider<DataService> dataServiceProvider;

  public SetCalibrationDataUseCase_Factory(Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public SetCalibrationDataUseCase get() {
    return provideInstance(dataServiceProvider);
  }

  /**
   * Stores the provider without resolving it, deferring the DataService lookup until the first
   * get.
   */
  public static SetCalibrationDataUseCase_Factory create(
      Provider<DataService> dataServiceProvider) {
    return new SetCalibrationDataUseCase_Factory(dataServiceProvider);
  }

  public static SetCalibrationDataUseCase newSetCalibrationDataUseCase(DataService dataService) {
    return new SetCalibrationDataUseCase(dataService);
  }

  public static SetCalibrationDataUseCase provideInstance(
      Provider<DataService> dataServiceProvider) {
    return new SetCalibrationDataUseCase(dataServiceProvider.get());
  }
}

/*
 * Produces GetCalibrationDataUseCase objects for Dagger, handing each one the DataService returned
 * by the held provider; a new use case is built on every get.
 */
package pl.miberen.logger.domain.usecase.sensor;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;

public final class GetCalibrationDataUseCase_Factory implements Factory<GetCalibrationDataUseCase> {
  private final Provider<DataService> dataServiceProvider;

  public GetCalibrationDataUseCase_Factory(Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public GetCalibrationDataUseCase get() {
    return provideInstance(dataServiceProvider);
  }

  public static GetCalibrationDataUseCase_Factory create(Provider<DataService> dataServiceProvider) {
    return new GetCalibrationDataUseCase_Factory(dataServiceProvider);
  }

  public static GetCalibrationDataUseCase newGetCalibrationDataUseCase(DataService dataService) {
    return new GetCalibrationDataUseCase(dataService);
  }

  /**
   * Used both by get and by outside callers; any exception from the provider's get propagates
   * unchanged and no use case is created.
   */
  public static GetCalibrationDataUseCase provideInstance(Provider<DataService> dataServiceProvider) {
    return new GetCalibrationDataUseCase(dataServiceProvider.get());
  }
}

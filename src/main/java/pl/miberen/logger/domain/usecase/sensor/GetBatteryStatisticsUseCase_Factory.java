/*
 * Creates GetBatteryStatisticsUseCase objects whose only dependency, a DataService, is pulled from
 * a stored provider when get is called rather than when the factory is built.
 */
package pl.miberen.logger.domain.usecase.sensor;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;

public final class GetBatteryStatisticsUseCase_Factory implements Factory<GetBatteryStatisticsUseCase> {
  private final Provider<DataService> dataServiceProvider;

  public GetBatteryStatisticsUseCase_Factory(Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public GetBatteryStatisticsUseCase get() {
    return provideInstance(dataServiceProvider);
  }

  /**
   * Wraps the provider without calling it, so no DataService is resolved until the first get.
   */
  public static GetBatteryStatisticsUseCase_Factory create(
      Provider<DataService> dataServiceProvider) {
    return new GetBatteryStatisticsUseCase_Factory(dataServiceProvider);
  }

  public static GetBatteryStatisticsUseCase newGetBatteryStatisticsUseCase(
      DataService dataService) {
    return new GetBatteryStatisticsUseCase(dataService);
  }

  public static GetBatteryStatisticsUseCase provideInstance(
      Provider<DataService> dataServiceProvider) {
    return new GetBatteryStatisticsUseCase(dataServiceProvider.get());
  }
}

/*
 * Creates ResetBatteryStatisticsUseCase objects for Dagger by resolving the held DataService
 * provider and passing the result to the constructor; nothing is kept between get calls.
 */
package pl.miberen.logger.domain.usecase.sensor;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;

public final class ResetBatteryStatisticsUseCase_Factory implements Factory<ResetBatteryStatisticsUseCase> {
  private final Provider<DataService> dataServiceProvider;

  public ResetBatteryStatisticsUseCase_Factory(Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public ResetBatteryStatisticsUseCase get() {
    return provideInstance(dataServiceProvider);
  }

  public static ResetBatteryStatisticsUseCase_Factory create(
      Provider<DataService> dataServiceProvider) {
    return new ResetBatteryStatisticsUseCase_Factory(dataServiceProvider);
  }

  /**
   * Builds the use case from a ready DataService instead of a provider, matching provideInstance
   * except that the caller does the resolving.
   */
  public static ResetBatteryStatisticsUseCase newResetBatteryStatisticsUseCase(
      DataService dataService) {
    return new ResetBatteryStatisticsUseCase(dataService);
  }

  public static ResetBatteryStatisticsUseCase provideInstance(
      Provider<DataService> dataServiceProvider) {
    return new ResetBatteryStatisticsUseCase(dataServiceProvider.get());
  }
}

/*
 * Dagger Factory for GetCellularStatisticsUseCase. get() routes through provideInstance, which
 * fetches one DataService from the stored Provider and wraps it in a fresh use case on every call.
 */
package pl.miberen.logger.domain.usecase.sensor.nbiot;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;

public final class GetCellularStatisticsUseCase_Factory implements Factory<GetCellularStatisticsUseCase> {
  private final Provider<DataService> dataServiceProvider;

  public GetCellularStatisticsUseCase_Factory(Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public GetCellularStatisticsUseCase get() {
    return provideInstance(dataServiceProvider);
  }

  public static GetCellularStatisticsUseCase_Factory create(Provider<DataService> dataServiceProvider) {
    return new GetCellularStatisticsUseCase_Factory(dataServiceProvider);
  }

  public static GetCellularStatisticsUseCase newGetCellularStatisticsUseCase(DataService dataService) {
    return new GetCellularStatisticsUseCase(dataService);
  }

  /**
   * The DataService comes from the Provider at call time. newGetCellularStatisticsUseCase is for a
   * caller that already holds one and has no Provider.
   */
  public static GetCellularStatisticsUseCase provideInstance(Provider<DataService> dataServiceProvider) {
    return new GetCellularStatisticsUseCase(dataServiceProvider.get());
  }
}

/*
 * Dagger Factory for GetStatisticsUseCase. get() calls provideInstance, which takes a DataService
 * from the stored Provider and constructs a new GetStatisticsUseCase each time.
 */
package pl.miberen.logger.domain.usecase.sensor.nbiot;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;

public final class GetStatisticsUseCase_Factory implements Factory<GetStatisticsUseCase> {
  private final Provider<DataService> dataServiceProvider;

  public GetStatisticsUseCase_Factory(Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public GetStatisticsUseCase get() {
    return provideInstance(dataServiceProvider);
  }

  public static GetStatisticsUseCase_Factory create(Provider<DataService> dataServiceProvider) {
    return new GetStatisticsUseCase_Factory(dataServiceProvider);
  }

  public static GetStatisticsUseCase newGetStatisticsUseCase(DataService dataService) {
    return new GetStatisticsUseCase(dataService);
  }

  /**
   * The Provider is resolved once per call, only here. newGetStatisticsUseCase skips it.
   */
  public static GetStatisticsUseCase provideInstance(Provider<DataService> dataServiceProvider) {
    return new GetStatisticsUseCase(dataServiceProvider.get());
  }
}

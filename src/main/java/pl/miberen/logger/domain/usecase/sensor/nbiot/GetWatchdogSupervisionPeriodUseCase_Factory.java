/*
 * Dagger Factory for GetWatchdogSupervisionPeriodUseCase. Each get() runs provideInstance, which
 * pulls one DataService from the Provider and wraps it in a fresh use case, so nothing is cached
 * between calls.
 */
package pl.miberen.logger.domain.usecase.sensor.nbiot;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;

public final class GetWatchdogSupervisionPeriodUseCase_Factory implements Factory<GetWatchdogSupervisionPeriodUseCase> {
  private final Provider<DataService> dataServiceProvider;

  public GetWatchdogSupervisionPeriodUseCase_Factory(Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public GetWatchdogSupervisionPeriodUseCase get() {
    return provideInstance(dataServiceProvider);
  }

  public static GetWatchdogSupervisionPeriodUseCase_Factory create(Provider<DataService> dataServiceProvider) {
    return new GetWatchdogSupervisionPeriodUseCase_Factory(dataServiceProvider);
  }

  public static GetWatchdogSupervisionPeriodUseCase newGetWatchdogSupervisionPeriodUseCase(DataService dataService) {
    return new GetWatchdogSupervisionPeriodUseCase(dataService);
  }

  /**
   * The Provider is resolved here at call time, not when create builds the factory.
   * newGetWatchdogSupervisionPeriodUseCase skips the Provider and takes a DataService directly.
   */
  public static GetWatchdogSupervisionPeriodUseCase provideInstance(Provider<DataService> dataServiceProvider) {
    return new GetWatchdogSupervisionPeriodUseCase(dataServiceProvider.get());
  }
}

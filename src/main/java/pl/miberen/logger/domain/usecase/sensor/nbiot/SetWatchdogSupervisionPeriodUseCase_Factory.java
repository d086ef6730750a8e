/*
 * Creates SetWatchdogSupervisionPeriodUseCase instances that depend on a DataService. create wraps
 * a Provider in a factory, and get passes that provider to provideInstance, which resolves it once
 * per call and constructs the use case. newSetWatchdogSupervisionPeriodUseCase takes a DataService
 * directly instead.
 */
package pl.miberen.logger.domain.usecase.sensor.nbiot;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;

public final class SetWatchdogSupervisionPeriodUseCase_Factory implements Factory<SetWatchdogSupervisionPeriodUseCase> {
  /**
   * This is held unresolved until get runs, so building the factory does not require the
   * DataService to exist yet.
   */
  private final Provider<DataService> dataServiceProvider;

  public SetWatchdogSupervisionPeriodUseCase_Factory(Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public SetWatchdogSupervisionPeriodUseCase get() {
    return provideInstance(dataServiceProvider);
  }

  public static SetWatchdogSupervisionPeriodUseCase_Factory create(
      Provider<DataService> dataServiceProvider) {
    return new SetWatchdogSupervisionPeriodUseCase_Factory(dataServiceProvider);
  }

  public static SetWatchdogSupervisionPeriodUseCase newSetWatchdogSupervisionPeriodUseCase(
      DataService dataService) {
    return new SetWatchdogSupervisionPeriodUseCase(dataService);
  }

  /**
   * The provider is called exactly once here, and the result goes straight into the constructor.
   */
  public static SetWatchdogSupervisionPeriodUseCase provideInstance(
      Provider<DataService> dataServiceProvider) {
    return new SetWatchdogSupervisionPeriodUseCase(dataServiceProvider.get());
  }
}

/*
 * Dagger Factory for EnterInstallationModeUseCase. Each get() runs provideInstance, which pulls a
 * DataService from the Provider and constructs a fresh EnterInstallationModeUseCase, so the
 * factory holds no instance.
 */
package pl.miberen.logger.domain.usecase.sensor.nbiot;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;

public final class EnterInstallationModeUseCase_Factory implements Factory<EnterInstallationModeUseCase> {
  private final Provider<DataService> dataServiceProvider;

  public EnterInstallationModeUseCase_Factory(Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public EnterInstallationModeUseCase get() {
    return provideInstance(dataServiceProvider);
  }

  public static EnterInstallationModeUseCase_Factory create(Provider<DataService> dataServiceProvider) {
    return new EnterInstallationModeUseCase_Factory(dataServiceProvider);
  }

  public static EnterInstallationModeUseCase newEnterInstallationModeUseCase(DataService dataService) {
    return new EnterInstallationModeUseCase(dataService);
  }

  /**
   * The DataService is resolved lazily here, per call. newEnterInstallationModeUseCase takes one
   * that has already been obtained instead of a Provider.
   */
  public static EnterInstallationModeUseCase provideInstance(Provider<DataService> dataServiceProvider) {
    return new EnterInstallationModeUseCase(dataServiceProvider.get());
  }
}

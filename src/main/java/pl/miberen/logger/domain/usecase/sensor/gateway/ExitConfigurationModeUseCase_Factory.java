/*
 * Builds ExitConfigurationModeUseCase for the injector: every get() pulls a DataService from the
 * stored provider and constructs a new use case, and static methods create the factory or build an
 * instance from a provider or a given DataService.
 */
package pl.miberen.logger.domain.usecase.sensor.gateway;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;

public final class ExitConfigurationModeUseCase_Factory implements Factory<ExitConfigurationModeUseCase> {
  private final Provider<DataService> dataServiceProvider;

  public ExitConfigurationModeUseCase_Factory(Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public ExitConfigurationModeUseCase get() {
    // The provider is queried again on each call, and no result is reused.
    return provideInstance(dataServiceProvider);
  }

  public static ExitConfigurationModeUseCase_Factory create(Provider<DataService> dataServiceProvider) {
    return new ExitConfigurationModeUseCase_Factory(dataServiceProvider);
  }

  public static ExitConfigurationModeUseCase newExitConfigurationModeUseCase(DataService dataService) {
    return new ExitConfigurationModeUseCase(dataService);
  }

  public static ExitConfigurationModeUseCase provideInstance(Provider<DataService> dataServiceProvider) {
    return new ExitConfigurationModeUseCase(dataServiceProvider.get());
  }
}

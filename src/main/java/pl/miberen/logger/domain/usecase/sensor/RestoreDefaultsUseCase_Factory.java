/*
 * Builds RestoreDefaultsUseCase objects for Dagger, each constructed with the DataService that the
 * stored provider returns at the time get is called.
 */
package pl.miberen.logger.domain.usecase.sensor;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;

public final class RestoreDefaultsUseCase_Factory implements Factory<RestoreDefaultsUseCase> {
  private final Provider<DataService> dataServiceProvider;

  public RestoreDefaultsUseCase_Factory(Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public RestoreDefaultsUseCase get() {
    return provideInstance(dataServiceProvider);
  }

  public static RestoreDefaultsUseCase_Factory create(Provider<DataService> dataServiceProvider) {
    return new RestoreDefaultsUseCase_Factory(dataServiceProvider);
  }

  /**
   * Takes an already resolved DataService, so callers outside the Dagger graph can build the use
   * case without a provider.
   */
  public static RestoreDefaultsUseCase newRestoreDefaultsUseCase(DataService dataService) {
    return new RestoreDefaultsUseCase(dataService);
  }

  public static RestoreDefaultsUseCase provideInstance(Provider<DataService> dataServiceProvider) {
    return new RestoreDefaultsUseCase(dataServiceProvider.get());
  }
}

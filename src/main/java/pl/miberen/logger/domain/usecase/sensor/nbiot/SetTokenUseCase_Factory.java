/*
 * Creates SetTokenUseCase instances that depend on a DataService. The service comes either from
 * the Provider kept by the factory or from an argument to newSetTokenUseCase.
 */
package pl.miberen.logger.domain.usecase.sensor.nbiot;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;

public final class SetTokenUseCase_Factory implements Factory<SetTokenUseCase> {
  private final Provider<DataService> dataServiceProvider;

  public SetTokenUseCase_Factory(Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  /**
   * This delegates to the static provideInstance, so get and direct static calls share one
   * construction path and each call yields a new object.
   */
  @Override
  public SetTokenUseCase get() {
    return provideInstance(dataServiceProvider);
  }

  public static SetTokenUseCase_Factory create(Provider<DataService> dataServiceProvider) {
    return new SetTokenUseCase_Factory(dataServiceProvider);
  }

  public static SetTokenUseCase newSetTokenUseCase(DataService dataService) {
    return new SetTokenUseCase(dataService);
  }

  public static SetTokenUseCase provideInstance(Provider<DataService> dataServiceProvider) {
    return new SetTokenUseCase(dataServiceProvider.get());
  }
}

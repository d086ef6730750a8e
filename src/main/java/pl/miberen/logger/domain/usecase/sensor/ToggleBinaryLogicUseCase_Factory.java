/*
 * Creates ToggleBinaryLogicUseCase objects for Dagger, giving each one the DataService that the
 * held provider returns when get is called; no instance is reused.
 */
package pl.miberen.logger.domain.usecase.sensor;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;

public final class ToggleBinaryLogicUseCase_Factory implements Factory<ToggleBinaryLogicUseCase> {
  private final Provider<DataService> dataServiceProvider;

  public ToggleBinaryLogicUseCase_Factory(Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public ToggleBinaryLogicUseCase get() {
    return provideInstance(dataServiceProvider);
  }

  public static ToggleBinaryLogicUseCase_Factory create(Provider<DataService> dataServiceProvider) {
    return new ToggleBinaryLogicUseCase_Factory(dataServiceProvider);
  }

  /**
   * Accepts an already resolved DataService for callers that build the use case without a
   * provider; no other dependency is set.
   */
  public static ToggleBinaryLogicUseCase newToggleBinaryLogicUseCase(DataService dataService) {
    return new ToggleBinaryLogicUseCase(dataService);
  }

  public static ToggleBinaryLogicUseCase provideInstance(Provider<DataService> dataServiceProvider) {
    return new ToggleBinaryLogicUseCase(dataServiceProvider.get());
  }
}

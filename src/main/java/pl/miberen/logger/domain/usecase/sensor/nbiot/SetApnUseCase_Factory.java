/*
 * Dagger Factory for SetApnUseCase. get() delegates to provideInstance, which gets a DataService
 * from the Provider and builds a new SetApnUseCase each time.
 */
package pl.miberen.logger.domain.usecase.sensor.nbiot;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;

public final class SetApnUseCase_Factory implements Factory<SetApnUseCase> {
  private final Provider<DataService> dataServiceProvider;

  public SetApnUseCase_Factory(Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public SetApnUseCase get() {
    return provideInstance(dataServiceProvider);
  }

  public static SetApnUseCase_Factory create(Provider<DataService> dataServiceProvider) {
    return new SetApnUseCase_Factory(dataServiceProvider);
  }

  public static SetApnUseCase newSetApnUseCase(DataService dataService) {
    return new SetApnUseCase(dataService);
  }

  /**
   * The Provider is called only here, once per created instance.
   */
  public static SetApnUseCase provideInstance(Provider<DataService> dataServiceProvider) {
    return new SetApnUseCase(dataServiceProvider.get());
  }
}

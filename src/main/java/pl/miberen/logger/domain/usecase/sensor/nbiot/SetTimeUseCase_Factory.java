/*
 * Supplies SetTimeUseCase instances backed by a DataService, either lazily through the held
 * Provider or directly from a ready DataService via newSetTimeUseCase.
 */
package pl.miberen.logger.domain.usecase.sensor.nbiot;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;

public final class SetTimeUseCase_Factory implements Factory<SetTimeUseCase> {
  private final Provider<DataService> dataServiceProvider;

  public SetTimeUseCase_Factory(Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public SetTimeUseCase get() {
    return provideInstance(dataServiceProvider);
  }

  public static SetTimeUseCase_Factory create(Provider<DataService> dataServiceProvider) {
    return new SetTimeUseCase_Factory(dataServiceProvider);
  }

  public static SetTimeUseCase newSetTimeUseCase(DataService dataService) {
    return new SetTimeUseCase(dataService);
  }

  /**
   * The provider is queried only here, when an instance is requested, so every get call builds a
   * separate SetTimeUseCase.
   */
  public static SetTimeUseCase provideInstance(Provider<DataService> dataServiceProvider) {
    return new SetTimeUseCase(dataServiceProvider.get());
  }
}

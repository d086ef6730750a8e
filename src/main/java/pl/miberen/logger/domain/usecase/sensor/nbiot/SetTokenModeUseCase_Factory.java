/*
 * Produces SetTokenModeUseCase objects around a DataService. The factory keeps the Provider given
 * to create, and on each get it goes through provideInstance, which resolves the provider and
 * constructs the use case. newSetTokenModeUseCase does the same from a DataService passed in
 * directly.
 */
package pl.miberen.logger.domain.usecase.sensor.nbiot;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;

public final class SetTokenModeUseCase_Factory implements Factory<SetTokenModeUseCase> {
  /**
   * This is kept unresolved so that the DataService is looked up on each request rather than when
   * the factory is constructed.
   */
  private final Provider<DataService> dataServiceProvider;

  public SetTokenModeUseCase_Factory(Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public SetTokenModeUseCase get() {
    return provideInstance(dataServiceProvider);
  }

  public static SetTokenModeUseCase_Factory create(Provider<DataService> dataServiceProvider) {
    return new SetTokenModeUseCase_Factory(dataServiceProvider);
  }

  public static SetTokenModeUseCase newSetTokenModeUseCase(DataService dataService) {
    return new SetTokenModeUseCase(dataService);
  }

  public static SetTokenModeUseCase provideInstance(Provider<DataService> dataServiceProvider) {
    return new SetTokenModeUseCase(dataServiceProvider.get());
  }
}

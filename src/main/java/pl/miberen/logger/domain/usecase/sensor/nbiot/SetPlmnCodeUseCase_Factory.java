/*
 * Dagger Factory for SetPlmnCodeUseCase. get() calls provideInstance, which pulls a DataService
 * from the stored Provider and returns a new SetPlmnCodeUseCase each time.
 */
package pl.miberen.logger.domain.usecase.sensor.nbiot;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;

public final class SetPlmnCodeUseCase_Factory implements Factory<SetPlmnCodeUseCase> {
  private final Provider<DataService> dataServiceProvider;

  public SetPlmnCodeUseCase_Factory(Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public SetPlmnCodeUseCase get() {
    return provideInstance(dataServiceProvider);
  }

  public static SetPlmnCodeUseCase_Factory create(Provider<DataService> dataServiceProvider) {
    return new SetPlmnCodeUseCase_Factory(dataServiceProvider);
  }

  public static SetPlmnCodeUseCase newSetPlmnCodeUseCase(DataService dataService) {
    return new SetPlmnCodeUseCase(dataService);
  }

  /**
   * The Provider is resolved here per call. newSetPlmnCodeUseCase skips it.
   */
  public static SetPlmnCodeUseCase provideInstance(Provider<DataService> dataServiceProvider) {
    return new SetPlmnCodeUseCase(dataServiceProvider.get());
  }
}

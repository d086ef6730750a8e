/*
 * Produces TurnOnEncryptionUseCase objects whose single dependency, a DataService, is taken from
 * the stored provider each time get runs.
 */
package pl.miberen.logger.domain.usecase.sensor;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;

public final class TurnOnEncryptionUseCase_Factory implements Factory<TurnOnEncryptionUseCase> {
  private final Provider<DataService> dataServiceProvider;

  public TurnOnEncryptionUseCase_Factory(Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public TurnOnEncryptionUseCase get() {
    return provideInstance(dataServiceProvider);
  }

  /**
   * Keeps the provider unresolved until get, so creating the factory does not build a DataService.
   */
  public static TurnOnEncryptionUseCase_Factory create(Provider<DataService> dataServiceProvider) {
    return new TurnOnEncryptionUseCase_Factory(dataServiceProvider);
  }

  public static TurnOnEncryptionUseCase newTurnOnEncryptionUseCase(DataService dataService) {
    return new TurnOnEncryptionUseCase(dataService);
  }

  public static TurnOnEncryptionUseCase provideInstance(Provider<DataService> dataServiceProvider) {
    return new TurnOnEncryptionUseCase(dataServiceProvider.get());
  }
}

/*
 * Builds TurnOffEncryptionUseCase objects for Dagger: get passes the held provider to
 * provideInstance, which resolves a DataService and constructs a new use case.
 */
package pl.miberen.logger.domain.usecase.sensor;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;

public final class TurnOffEncryptionUseCase_Factory implements Factory<TurnOffEncryptionUseCase> {
  private final Provider<DataService> dataServiceProvider;

  public TurnOffEncryptionUseCase_Factory(Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public TurnOffEncryptionUseCase get() {
    return provideInstance(dataServiceProvider);
  }

  public static TurnOffEncryptionUseCase_Factory create(Provider<DataService> dataServiceProvider) {
    return new TurnOffEncryptionUseCase_Factory(dataServiceProvider);
  }

  /**
   * Wraps a DataService the caller already has, giving the same object graph as provideInstance
   * without consulting a provider.
   */
  public static TurnOffEncryptionUseCase newTurnOffEncryptionUseCase(DataService dataService) {
    return new TurnOffEncryptionUseCase(dataService);
  }

  public static TurnOffEncryptionUseCase provideInstance(
      Provider<DataService> dataServiceProvider) {
    return new TurnOffEncryptionUseCase(dataServiceProvider.get());
  }
}

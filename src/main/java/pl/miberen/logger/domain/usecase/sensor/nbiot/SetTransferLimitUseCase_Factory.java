/*
 * Builds SetTransferLimitUseCase objects that wrap a DataService. A factory from create stores the
 * provider and resolves it through provideInstance on every get. newSetTransferLimitUseCase builds
 * the same object from an already resolved service.
 */
package pl.miberen.logger.domain.usecase.sensor.nbiot;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;

public final class SetTransferLimitUseCase_Factory implements Factory<SetTransferLimitUseCase> {
  private final Provider<DataService> dataServiceProvider;

  public SetTransferLimitUseCase_Factory(Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public SetTransferLimitUseCase get() {
    return provideInstance(dataServiceProvider);
  }

  /**
   * create performs no checks, so a null provider is stored as it is and only throws
   * NullPointerException once get tries to resolve it.
   */
  public static SetTransferLimitUseCase_Factory create(
      Provider<DataService> dataServiceProvider) {
    return new SetTransferLimitUseCase_Factory(dataServiceProvider);
  }

  public static SetTransferLimitUseCase newSetTransferLimitUseCase(DataService dataService) {
    return new SetTransferLimitUseCase(dataService);
  }

  public static SetTransferLimitUseCase provideInstance(
      Provider<DataService> dataServiceProvider) {
    return new SetTransferLimitUseCase(dataServiceProvider.get());
  }
}

/*
 * Supplies UpdateFirmwareFromFileUseCase to the injector: get() asks the DataService provider for
 * a service and wraps it in a new use case, while the static methods build the factory itself or
 * an instance from a provider or an existing DataService.
 */
package pl.miberen.logger.domain.usecase.sensor;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;

public final class UpdateFirmwareFromFileUseCase_Factory implements Factory<UpdateFirmwareFromFileUseCase> {
  private final Provider<DataService> dataServiceProvider;

  public UpdateFirmwareFromFileUseCase_Factory(Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public UpdateFirmwareFromFileUseCase get() {
    // Each call builds a new object; any sharing depends on the provider.
    return provideInstance(dataServiceProvider);
  }

  public static UpdateFirmwareFromFileUseCase_Factory create(Provider<DataService> dataServiceProvider) {
    return new UpdateFirmwareFromFileUseCase_Factory(dataServiceProvider);
  }

  public static UpdateFirmwareFromFileUseCase newUpdateFirmwareFromFileUseCase(DataService dataService) {
    return new UpdateFirmwareFromFileUseCase(dataService);
  }

  public static UpdateFirmwareFromFileUseCase provideInstance(Provider<DataService> dataServiceProvider) {
    return new UpdateFirmwareFromFileUseCase(dataServiceProvider.get());
  }
}

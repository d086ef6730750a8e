/*
 * Supplies UpdateFirmwareFromAssetUseCase for dependency injection: get() builds a new instance
 * each time from whatever the DataService provider returns, and the static helpers create the
 * factory or build an instance directly from a provider or a ready DataService.
 */
package pl.miberen.logger.domain.usecase.sensor;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;

public final class UpdateFirmwareFromAssetUseCase_Factory implements Factory<UpdateFirmwareFromAssetUseCase> {
  private final Provider<DataService> dataServiceProvider;

  public UpdateFirmwareFromAssetUseCase_Factory(Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public UpdateFirmwareFromAssetUseCase get() {
    // Nothing is cached here, so each get() yields a separate use case object.
    return provideInstance(dataServiceProvider);
  }

  public static UpdateFirmwareFromAssetUseCase_Factory create(Provider<DataService> dataServiceProvider) {
    return new UpdateFirmwareFromAssetUseCase_Factory(dataServiceProvider);
  }

  public static UpdateFirmwareFromAssetUseCase newUpdateFirmwareFromAssetUseCase(DataService dataService) {
    return new UpdateFirmwareFromAssetUseCase(dataService);
  }

  public static UpdateFirmwareFromAssetUseCase provideInstance(Provider<DataService> dataServiceProvider) {
    return new UpdateFirmwareFromAssetUseCase(dataServiceProvider.get());
  }
}

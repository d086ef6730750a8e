/*
 * Dagger Factory for ForceDataTransferUseCase. get() goes through provideInstance, which takes a
 * DataService from the stored Provider and builds a new use case each time it runs.
 */
package pl.miberen.logger.domain.usecase.sensor.nbiot;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;

public final class ForceDataTransferUseCase_Factory implements Factory<ForceDataTransferUseCase> {
  private final Provider<DataService> dataServiceProvider;

  public ForceDataTransferUseCase_Factory(Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public ForceDataTransferUseCase get() {
    return provideInstance(dataServiceProvider);
  }

  public static ForceDataTransferUseCase_Factory create(Provider<DataService> dataServiceProvider) {
    return new ForceDataTransferUseCase_Factory(dataServiceProvider);
  }

  public static ForceDataTransferUseCase newForceDataTransferUseCase(DataService dataService) {
    return new ForceDataTransferUseCase(dataService);
  }

  /**
   * This is the only call to the Provider, made when an instance is requested.
   * newForceDataTransferUseCase takes a DataService directly.
   */
  public static ForceDataTransferUseCase provideInstance(Provider<DataService> dataServiceProvider) {
    return new ForceDataTransferUseCase(dataServiceProvider.get());
  }
}

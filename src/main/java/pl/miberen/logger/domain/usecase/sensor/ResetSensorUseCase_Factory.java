/*
 * Supplies ResetSensorUseCase instances through constructor injection of a DataService, taken from
 * the held provider anew on each get.
 */
package pl.miberen.logger.domain.usecase.sensor;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;

public final class ResetSensorUseCase_Factory implements Factory<ResetSensorUseCase> {
  private final Provider<DataService> dataServiceProvider;

  public ResetSensorUseCase_Factory(Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public ResetSensorUseCase get() {
    return provideInstance(dataServiceProvider);
  }

  public static ResetSensorUseCase_Factory create(Provider<DataService> dataServiceProvider) {
    return new ResetSensorUseCase_Factory(dataServiceProvider);
  }

  public static ResetSensorUseCase newResetSensorUseCase(DataService dataService) {
    return new ResetSensorUseCase(dataService);
  }

  /**
   * Called by get; the provider is consulted here and not in the constructor, so each get can see
   * a different DataService if the provider hands one out.
   */
  public static ResetSensorUseCase provideInstance(Provider<DataService> dataServiceProvider) {
    return new ResetSensorUseCase(dataServiceProvider.get());
  }
}

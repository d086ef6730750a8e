/*
 * Dagger Factory for ChangeThresholdsUseCase. get() delegates to provideInstance, which obtains a
 * DataService from the stored Provider and returns a new ChangeThresholdsUseCase built around it
 * on each call.
 */
package pl.miberen.logger.domain.usecase.sensor.nbiot;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;

public final class ChangeThresholdsUseCase_Factory implements Factory<ChangeThresholdsUseCase> {
  private final Provider<DataService> dataServiceProvider;

  public ChangeThresholdsUseCase_Factory(Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public ChangeThresholdsUseCase get() {
    return provideInstance(dataServiceProvider);
  }

  public static ChangeThresholdsUseCase_Factory create(Provider<DataService> dataServiceProvider) {
    return new ChangeThresholdsUseCase_Factory(dataServiceProvider);
  }

  public static ChangeThresholdsUseCase newChangeThresholdsUseCase(DataService dataService) {
    return new ChangeThresholdsUseCase(dataService);
  }

  /**
   * The Provider is asked on every call, not at factory creation. newChangeThresholdsUseCase skips
   * it entirely.
   */
  public static ChangeThresholdsUseCase provideInstance(Provider<DataService> dataServiceProvider) {
    return new ChangeThresholdsUseCase(dataServiceProvider.get());
  }
}

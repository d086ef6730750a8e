/*
 * Dagger Factory for GetUpdateServerConfigurationUseCase. get() delegates to provideInstance,
 * which obtains a DataService from the stored Provider and returns a newly constructed use case
 * each time, so the factory keeps no instance.
 */
package pl.miberen.logger.domain.usecase.sensor.nbiot;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;

public final class GetUpdateServerConfigurationUseCase_Factory implements Factory<GetUpdateServerConfigurationUseCase> {
  private final Provider<DataService> dataServiceProvider;

  public GetUpdateServerConfigurationUseCase_Factory(Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public GetUpdateServerConfigurationUseCase get() {
    return provideInstance(dataServiceProvider);
  }

  public static GetUpdateServerConfigurationUseCase_Factory create(Provider<DataService> dataServiceProvider) {
    return new GetUpdateServerConfigurationUseCase_Factory(dataServiceProvider);
  }

  public static GetUpdateServerConfigurationUseCase newGetUpdateServerConfigurationUseCase(DataService dataService) {
    return new GetUpdateServerConfigurationUseCase(dataService);
  }

  /**
   * This is the only place the Provider is called, once per requested instance.
   * newGetUpdateServerConfigurationUseCase builds from a DataService the caller already holds.
   */
  public static GetUpdateServerConfigurationUseCase provideInstance(Provider<DataService> dataServiceProvider) {
    return new GetUpdateServerConfigurationUseCase(dataServiceProvider.get());
  }
}

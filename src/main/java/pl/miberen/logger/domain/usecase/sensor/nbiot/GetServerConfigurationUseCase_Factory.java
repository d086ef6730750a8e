/*
 * Dagger Factory for GetServerConfigurationUseCase. Each get() runs provideInstance, which obtains
 * a DataService from the stored Provider and returns a freshly constructed use case, so nothing is
 * cached.
 */
package pl.miberen.logger.domain.usecase.sensor.nbiot;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;

public final class GetServerConfigurationUseCase_Factory implements Factory<GetServerConfigurationUseCase> {
  private final Provider<DataService> dataServiceProvider;

  public GetServerConfigurationUseCase_Factory(Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public GetServerConfigurationUseCase get() {
    return provideInstance(dataServiceProvider);
  }

  public static GetServerConfigurationUseCase_Factory create(Provider<DataService> dataServiceProvider) {
    return new GetServerConfigurationUseCase_Factory(dataServiceProvider);
  }

  public static GetServerConfigurationUseCase newGetServerConfigurationUseCase(DataService dataService) {
    return new GetServerConfigurationUseCase(dataService);
  }

  /**
   * The Provider is called here at request time, not at construction.
   * newGetServerConfigurationUseCase accepts a DataService the caller already has.
   */
  public static GetServerConfigurationUseCase provideInstance(Provider<DataService> dataServiceProvider) {
    return new GetServerConfigurationUseCase(dataServiceProvider.get());
  }
}

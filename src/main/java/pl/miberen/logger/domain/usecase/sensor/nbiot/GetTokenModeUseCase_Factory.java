/*
 * Dagger Factory for GetTokenModeUseCase. get() delegates to provideInstance, which pulls a
 * DataService from the stored Provider and returns a new GetTokenModeUseCase each time.
 */
package pl.miberen.logger.domain.usecase.sensor.nbiot;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;

public final class GetTokenModeUseCase_Factory implements Factory<GetTokenModeUseCase> {
  private final Provider<DataService> dataServiceProvider;

  public GetTokenModeUseCase_Factory(Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public GetTokenModeUseCase get() {
    return provideInstance(dataServiceProvider);
  }

  public static GetTokenModeUseCase_Factory create(Provider<DataService> dataServiceProvider) {
    return new GetTokenModeUseCase_Factory(dataServiceProvider);
  }

  public static GetTokenModeUseCase newGetTokenModeUseCase(DataService dataService) {
    return new GetTokenModeUseCase(dataService);
  }

  /**
   * The Provider is asked only here, per instance. newGetTokenModeUseCase needs no Provider at
   * all.
   */
  public static GetTokenModeUseCase provideInstance(Provider<DataService> dataServiceProvider) {
    return new GetTokenModeUseCase(dataServiceProvider.get());
  }
}

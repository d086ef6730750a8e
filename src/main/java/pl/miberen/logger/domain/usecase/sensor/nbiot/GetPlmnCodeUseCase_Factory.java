/*
 * Dagger Factory for GetPlmnCodeUseCase. get() delegates to provideInstance, which pulls a
 * DataService from the Provider and builds a new GetPlmnCodeUseCase on every call.
 */
package pl.miberen.logger.domain.usecase.sensor.nbiot;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;

public final class GetPlmnCodeUseCase_Factory implements Factory<GetPlmnCodeUseCase> {
  private final Provider<DataService> dataServiceProvider;

  public GetPlmnCodeUseCase_Factory(Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public GetPlmnCodeUseCase get() {
    return provideInstance(dataServiceProvider);
  }

  public static GetPlmnCodeUseCase_Factory create(Provider<DataService> dataServiceProvider) {
    return new GetPlmnCodeUseCase_Factory(dataServiceProvider);
  }

  public static GetPlmnCodeUseCase newGetPlmnCodeUseCase(DataService dataService) {
    return new GetPlmnCodeUseCase(dataService);
  }

  /**
   * The Provider is resolved per call here. newGetPlmnCodeUseCase bypasses it.
   */
  public static GetPlmnCodeUseCase provideInstance(Provider<DataService> dataServiceProvider) {
    return new GetPlmnCodeUseCase(dataServiceProvider.get());
  }
}

/*
 * Builds ChangeNameUseCase objects for Dagger: the factory holds a DataService provider, and each
 * get call asks that provider for a service and passes it to a new use case, so no instance is
 * cached here.
 */
package pl.miberen.logger.domain.usecase.sensor;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;

public final class ChangeNameUseCase_Factory implements Factory<ChangeNameUseCase> {
  private final Provider<DataService> dataServiceProvider;

  public ChangeNameUseCase_Factory(Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public ChangeNameUseCase get() {
    return provideInstance(dataServiceProvider);
  }

  public static ChangeNameUseCase_Factory create(Provider<DataService> dataServiceProvider) {
    return new ChangeNameUseCase_Factory(dataServiceProvider);
  }

  /**
   * Takes a DataService the caller has already resolved, for building the use case without going
   * through a provider.
   */
  public static ChangeNameUseCase newChangeNameUseCase(DataService dataService) {
    return new ChangeNameUseCase(dataService);
  }

  public static ChangeNameUseCase provideInstance(Provider<DataService> dataServiceProvider) {
    return new ChangeNameUseCase(dataServiceProvider.get());
  }
}

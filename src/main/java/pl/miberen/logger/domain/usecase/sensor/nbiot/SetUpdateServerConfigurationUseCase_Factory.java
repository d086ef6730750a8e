/*
 * Builds SetUpdateServerConfigurationUseCase objects for injection, each with a DataService. The
 * factory returned by create holds a Provider, and get routes through provideInstance, which
 * resolves it and calls the constructor. newSetUpdateServerConfigurationUseCase covers the case
 * where the service is already resolved.
 */
package pl.miberen.logger.domain.usecase.sensor.nbiot;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;

public final class SetUpdateServerConfigurationUseCase_Factory implements Factory<SetUpdateServerConfigurationUseCase> {
  /**
   * The provider is stored rather than its value, so each built use case gets whatever the
   * provider returns at that moment.
   */
  private final Provider<DataService> dataServiceProvider;

  public SetUpdateServerConfigurationUseCase_Factory(Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public SetUpdateServerConfigurationUseCase get() {
    return provideInstance(dataServiceProvider);
  }

  public static SetUpdateServerConfigurationUseCase_Factory create(
      Provider<DataService> dataServiceProvider) {
    return new SetUpdateServerConfigurationUseCase_Factory(dataServiceProvider);
  }

  public static SetUpdateServerConfigurationUseCase newSetUpdateServerConfigurationUseCase(
      DataService dataService) {
    return new SetUpdateServerConfigurationUseCase(dataService);
  }

  /**
   * Both get and direct static callers end here, and a new use case is constructed per call.
   */
  public static SetUpdateServerConfigurationUseCase provideInstance(
      Provider<DataService> dataServiceProvider) {
    return new SetUpdateServerConfigurationUseCase(dataServiceProvider.get());
  }
}

/*
 * Dagger Factory for SetGatewayServerConfigurationUseCase. get() passes the stored Provider to
 * provideInstance, which requests one DataService and wraps it in a freshly constructed use case
 * on every call.
 */
package pl.miberen.logger.domain.usecase.sensor.gateway;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;

public final class SetGatewayServerConfigurationUseCase_Factory implements Factory<SetGatewayServerConfigurationUseCase> {
  private final Provider<DataService> dataServiceProvider;

  public SetGatewayServerConfigurationUseCase_Factory(Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public SetGatewayServerConfigurationUseCase get() {
    return provideInstance(dataServiceProvider);
  }

  public static SetGatewayServerConfigurationUseCase_Factory create(Provider<DataService> dataServiceProvider) {
    return new SetGatewayServerConfigurationUseCase_Factory(dataServiceProvider);
  }

  public static SetGatewayServerConfigurationUseCase newSetGatewayServerConfigurationUseCase(DataService dataService) {
    return new SetGatewayServerConfigurationUseCase(dataService);
  }

  /**
   * The Provider is consulted here and nowhere else, only when an instance is requested.
   * newSetGatewayServerConfigurationUseCase builds from a DataService the caller already has.
   */
  public static SetGatewayServerConfigurationUseCase provideInstance(Provider<DataService> dataServiceProvider) {
    return new SetGatewayServerConfigurationUseCase(dataServiceProvider.get());
  }
}

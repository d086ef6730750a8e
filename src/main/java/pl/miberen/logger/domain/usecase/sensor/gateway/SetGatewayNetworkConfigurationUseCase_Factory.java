/*
 * Dagger Factory for SetGatewayNetworkConfigurationUseCase. get() routes through provideInstance,
 * which fetches a DataService from the Provider and constructs a new
 * SetGatewayNetworkConfigurationUseCase each time, so nothing is cached in the factory.
 */
package pl.miberen.logger.domain.usecase.sensor.gateway;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;

public final class SetGatewayNetworkConfigurationUseCase_Factory implements Factory<SetGatewayNetworkConfigurationUseCase> {
  private final Provider<DataService> dataServiceProvider;

  public SetGatewayNetworkConfigurationUseCase_Factory(Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public SetGatewayNetworkConfigurationUseCase get() {
    return provideInstance(dataServiceProvider);
  }

  public static SetGatewayNetworkConfigurationUseCase_Factory create(Provider<DataService> dataServiceProvider) {
    return new SetGatewayNetworkConfigurationUseCase_Factory(dataServiceProvider);
  }

  public static SetGatewayNetworkConfigurationUseCase newSetGatewayNetworkConfigurationUseCase(DataService dataService) {
    return new SetGatewayNetworkConfigurationUseCase(dataService);
  }

  /**
   * The DataService is taken from the Provider per call rather than at construction.
   * newSetGatewayNetworkConfigurationUseCase accepts an already obtained DataService and never
   * touches a Provider.
   */
  public static SetGatewayNetworkConfigurationUseCase provideInstance(Provider<DataService> dataServiceProvider) {
    return new SetGatewayNetworkConfigurationUseCase(dataServiceProvider.get());
  }
}

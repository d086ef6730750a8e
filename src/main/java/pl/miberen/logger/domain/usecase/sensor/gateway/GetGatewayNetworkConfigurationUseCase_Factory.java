/*
 * Dagger Factory for GetGatewayNetworkConfigurationUseCase. Each get() call runs provideInstance,
 * which pulls one DataService from the Provider and wraps it in a new
 * GetGatewayNetworkConfigurationUseCase, so no instance is kept between calls.
 */
package pl.miberen.logger.domain.usecase.sensor.gateway;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;

public final class GetGatewayNetworkConfigurationUseCase_Factory implements Factory<GetGatewayNetworkConfigurationUseCase> {
  private final Provider<DataService> dataServiceProvider;

  public GetGatewayNetworkConfigurationUseCase_Factory(Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public GetGatewayNetworkConfigurationUseCase get() {
    return provideInstance(dataServiceProvider);
  }

  /**
   * create only stores the Provider. No DataService is requested until get() or provideInstance
   * runs, and newGetGatewayNetworkConfigurationUseCase bypasses the Provider entirely.
   */
  public static GetGatewayNetworkConfigurationUseCase_Factory create(Provider<DataService> dataServiceProvider) {
    return new GetGatewayNetworkConfigurationUseCase_Factory(dataServiceProvider);
  }

  public static GetGatewayNetworkConfigurationUseCase newGetGatewayNetworkConfigurationUseCase(DataService dataService) {
    return new GetGatewayNetworkConfigurationUseCase(dataService);
  }

  public static GetGatewayNetworkConfigurationUseCase provideInstance(Provider<DataService> dataServiceProvider) {
    return new GetGatewayNetworkConfigurationUseCase(dataServiceProvider.get());
  }
}

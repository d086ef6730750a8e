/*
 * Dagger Factory for GetGatewayServerConfigurationUseCase. get() hands the stored Provider to
 * provideInstance, which calls the Provider once and constructs a fresh use case around the
 * DataService it returns.
 */
package pl.miberen.logger.domain.usecase.sensor.gateway;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;

public final class GetGatewayServerConfigurationUseCase_Factory implements Factory<GetGatewayServerConfigurationUseCase> {
  private final Provider<DataService> dataServiceProvider;

  public GetGatewayServerConfigurationUseCase_Factory(Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public GetGatewayServerConfigurationUseCase get() {
    return provideInstance(dataServiceProvider);
  }

  public static GetGatewayServerConfigurationUseCase_Factory create(Provider<DataService> dataServiceProvider) {
    return new GetGatewayServerConfigurationUseCase_Factory(dataServiceProvider);
  }

  public static GetGatewayServerConfigurationUseCase newGetGatewayServerConfigurationUseCase(DataService dataService) {
    return new GetGatewayServerConfigurationUseCase(dataService);
  }

  /**
   * This is the one place where the Provider is called, so each use case gets whatever DataService
   * the Provider yields at that moment. newGetGatewayServerConfigurationUseCase takes one directly
   * instead.
   */
  public static GetGatewayServerConfigurationUseCase provideInstance(Provider<DataService> dataServiceProvider) {
    return new GetGatewayServerConfigurationUseCase(dataServiceProvider.get());
  }
}

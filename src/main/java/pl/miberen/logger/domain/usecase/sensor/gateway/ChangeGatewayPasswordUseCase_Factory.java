/*
 * Produces ChangeGatewayPasswordUseCase for dependency injection by passing the DataService from
 * its provider into a new instance on every get(); static helpers offer the same construction from
 * a provider or a plain DataService, and create the factory.
 */
package pl.miberen.logger.domain.usecase.sensor.gateway;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;

public final class ChangeGatewayPasswordUseCase_Factory implements Factory<ChangeGatewayPasswordUseCase> {
  private final Provider<DataService> dataServiceProvider;

  public ChangeGatewayPasswordUseCase_Factory(Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public ChangeGatewayPasswordUseCase get() {
    // No instance is kept, so repeated get() calls return different objects.
    return provideInstance(dataServiceProvider);
  }

  public static ChangeGatewayPasswordUseCase_Factory create(Provider<DataService> dataServiceProvider) {
    return new ChangeGatewayPasswordUseCase_Factory(dataServiceProvider);
  }

  public static ChangeGatewayPasswordUseCase newChangeGatewayPasswordUseCase(DataService dataService) {
    return new ChangeGatewayPasswordUseCase(dataService);
  }

  public static ChangeGatewayPasswordUseCase provideInstance(Provider<DataService> dataServiceProvider) {
    return new ChangeGatewayPasswordUseCase(dataServiceProvider.get());
  }
}

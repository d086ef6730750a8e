/*
 * Dagger Factory for GetGatewayEncryptionKeysUseCase. get() goes through provideInstance, which
 * asks the stored Provider for a DataService and passes it to the constructor, so every get()
 * returns a new use case object.
 */
package pl.miberen.logger.domain.usecase.sensor.gateway;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;

public final class GetGatewayEncryptionKeysUseCase_Factory implements Factory<GetGatewayEncryptionKeysUseCase> {
  private final Provider<DataService> dataServiceProvider;

  public GetGatewayEncryptionKeysUseCase_Factory(Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public GetGatewayEncryptionKeysUseCase get() {
    return provideInstance(dataServiceProvider);
  }

  public static GetGatewayEncryptionKeysUseCase_Factory create(Provider<DataService> dataServiceProvider) {
    return new GetGatewayEncryptionKeysUseCase_Factory(dataServiceProvider);
  }

  public static GetGatewayEncryptionKeysUseCase newGetGatewayEncryptionKeysUseCase(DataService dataService) {
    return new GetGatewayEncryptionKeysUseCase(dataService);
  }

  /**
   * The Provider is resolved here on each call, not when the factory is built.
   * newGetGatewayEncryptionKeysUseCase skips the Provider and takes a DataService that has already
   * been obtained.
   */
  public static GetGatewayEncryptionKeysUseCase provideInstance(Provider<DataService> dataServiceProvider) {
    return new GetGatewayEncryptionKeysUseCase(dataServiceProvider.get());
  }
}

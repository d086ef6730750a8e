/*
 * Dagger Factory for SetGatewayEncryptionKeysUseCase. get() calls provideInstance, which takes a
 * DataService from the stored Provider and builds a new use case with it on every call.
 */
package pl.miberen.logger.domain.usecase.sensor.gateway;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;

public final class SetGatewayEncryptionKeysUseCase_Factory implements Factory<SetGatewayEncryptionKeysUseCase> {
  private final Provider<DataService> dataServiceProvider;

  public SetGatewayEncryptionKeysUseCase_Factory(Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public SetGatewayEncryptionKeysUseCase get() {
    return provideInstance(dataServiceProvider);
  }

  public static SetGatewayEncryptionKeysUseCase_Factory create(Provider<DataService> dataServiceProvider) {
    return new SetGatewayEncryptionKeysUseCase_Factory(dataServiceProvider);
  }

  public static SetGatewayEncryptionKeysUseCase newSetGatewayEncryptionKeysUseCase(DataService dataService) {
    return new SetGatewayEncryptionKeysUseCase(dataService);
  }

  /**
   * The Provider is only asked here, at request time. newSetGatewayEncryptionKeysUseCase is the
   * variant for a caller that already holds a DataService.
   */
  public static SetGatewayEncryptionKeysUseCase provideInstance(Provider<DataService> dataServiceProvider) {
    return new SetGatewayEncryptionKeysUseCase(dataServiceProvider.get());
  }
}

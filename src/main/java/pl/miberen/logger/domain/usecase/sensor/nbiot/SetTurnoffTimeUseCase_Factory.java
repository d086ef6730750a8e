/*
 * Supplies SetTurnoffTimeUseCase instances that each receive a DataService. The factory resolves
 * its stored Provider through provideInstance whenever get is called.
 */
package pl.miberen.logger.domain.usecase.sensor.nbiot;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;

public final class SetTurnoffTimeUseCase_Factory implements Factory<SetTurnoffTimeUseCase> {
  private final Provider<DataService> dataServiceProvider;

  public SetTurnoffTimeUseCase_Factory(Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public SetTurnoffTimeUseCase get() {
    return provideInstance(dataServiceProvider);
  }

  public static SetTurnoffTimeUseCase_Factory create(Provider<DataService> dataServiceProvider) {
    return new SetTurnoffTimeUseCase_Factory(dataServiceProvider);
  }

  /**
   * This bypasses the provider entirely, so callers that already hold a DataService can build the
   * use case without a factory object.
   */
  public static SetTurnoffTimeUseCase newSetTurnoffTimeUseCase(DataService dataService) {
    return new SetTurnoffTimeUseCase(dataService);
  }

  public static SetTurnoffTimeUseCase provideInstance(Provider<DataService> dataServiceProvider) {
    return new SetTurnoffTimeUseCase(dataServiceProvider.get());
  }
}

/*
 * Builds ConnectToSensorUseCase objects in two steps: a DataService is passed to the constructor,
 * then a CalculateAggregateUseCase is written into a field through
 * ConnectToSensorUseCase_MembersInjector. The factory holds both providers and queries each of
 * them on every get call, so each instance receives whatever those providers return at that
 * moment.
 */
package pl.miberen.logger.domain.usecase.sensor;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;
import pl.miberen.logger.domain.usecase.aggregate.CalculateAggregateUseCase;

public final class ConnectToSensorUseCase_Factory implements Factory<ConnectToSensorUseCase> {
  private final Provider<DataService> dataServiceProvider;

  private final Provider<CalculateAggregateUseCase> calculateAggregateUseCaseProvider;

  public ConnectToSensorUseCase_Factory(Provider<DataService> dataServiceProvider,
      Provider<CalculateAggregateUseCase> calculateAggregateUseCaseProvider) {
    this.dataServiceProvider = dataServiceProvider;
    this.calculateAggregateUseCaseProvider = calculateAggregateUseCaseProvider;
  }

  @Override
  public ConnectToSensorUseCase get() {
    return provideInstance(dataServiceProvider, calculateAggregateUseCaseProvider);
  }

  public static ConnectToSensorUseCase_Factory create(Provider<DataService> dataServiceProvider,
      Provider<CalculateAggregateUseCase> calculateAggregateUseCaseProvider) {
    return new ConnectToSensorUseCase_Factory(dataServiceProvider, calculateAggregateUseCaseProvider);
  }

  /**
   * Runs only the constructor step, so the returned use case's calculateAggregateUseCase field
   * stays unset unless the caller injects it afterwards.
   */
  public static ConnectToSensorUseCase newConnectToSensorUseCase(DataService dataService) {
    return new ConnectToSensorUseCase(dataService);
  }

  public static ConnectToSensorUseCase provideInstance(Provider<DataService> dataServiceProvider,
      Provider<CalculateAggregateUseCase> calculateAggregateUseCaseProvider) {
    // The DataService provider is queried before the aggregate provider, and the field write has
    // to follow construction because the field can only be set once the object exists.
    ConnectToSensorUseCase instance = new ConnectToSensorUseCase(dataServiceProvider.get());
    ConnectToSensorUseCase_MembersInjector.injectCalculateAggregateUseCase(instance, calculateAggregateUseCaseProvider.get());
    return instance;
  }
}

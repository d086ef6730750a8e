/*
 * Sets the calculateAggregateUseCase field of an existing ConnectToSensorUseCase, either from the
 * held provider through injectMembers or directly through the static method that the factory also
 * calls.
 */
package pl.miberen.logger.domain.usecase.sensor;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.aggregate.CalculateAggregateUseCase;

public final class ConnectToSensorUseCase_MembersInjector implements MembersInjector<ConnectToSensorUseCase> {
  private final Provider<CalculateAggregateUseCase> calculateAggregateUseCaseProvider;

  public ConnectToSensorUseCase_MembersInjector(
      Provider<CalculateAggregateUseCase> calculateAggregateUseCaseProvider) {
    this.calculateAggregateUseCaseProvider = calculateAggregateUseCaseProvider;
  }

  public static MembersInjector<ConnectToSensorUseCase> create(
      Provider<CalculateAggregateUseCase> calculateAggregateUseCaseProvider) {
    return new ConnectToSensorUseCase_MembersInjector(calculateAggregateUseCaseProvider);
  }

  @Override
  public void injectMembers(ConnectToSensorUseCase instance) {
    // Fetches a value from the provider on each call, so injecting the same instance twice
    // replaces the field with whatever the provider returns the second time.
    injectCalculateAggregateUseCase(instance, calculateAggregateUseCaseProvider.get());
  }

  public static void injectCalculateAggregateUseCase(ConnectToSensorUseCase instance,
      CalculateAggregateUseCase calculateAggregateUseCase) {
    // Writes the field directly with no null check, which requires the field to be accessible from
    // this package.
    instance.calculateAggregateUseCase = calculateAggregateUseCase;
  }
}

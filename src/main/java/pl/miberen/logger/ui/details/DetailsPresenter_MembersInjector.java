/*
 * Sets the connectToSensorUseCase field of an existing DetailsPresenter, either from a stored
 * provider via injectMembers or directly through the static helper that DetailsPresenter_Factory
 * also calls.
 */
package pl.miberen.logger.ui.details;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.sensor.ConnectToSensorUseCase;

public final class DetailsPresenter_MembersInjector implements MembersInjector<DetailsPresenter> {
  private final Provider<ConnectToSensorUseCase> connectToSensorUseCaseProvider;

  public DetailsPresenter_MembersInjector(
      Provider<ConnectToSensorUseCase> connectToSensorUseCaseProvider) {
    this.connectToSensorUseCaseProvider = connectToSensorUseCaseProvider;
  }

  @Override
  public void injectMembers(DetailsPresenter instance) {
    // Reads the provider on every call, so injecting the same presenter twice can replace the
    // field with a different object.
    injectConnectToSensorUseCase(instance, connectToSensorUseCaseProvider.get());
  }

  public static MembersInjector<DetailsPresenter> create(
      Provider<ConnectToSensorUseCase> connectToSensorUseCaseProvider) {
    return new DetailsPresenter_MembersInjector(connectToSensorUseCaseProvider);
  }

  public static void injectConnectToSensorUseCase(DetailsPresenter instance,
      ConnectToSensorUseCase connectToSensorUseCase) {
    // This is a direct field write, so the presenter's field must stay visible to this package;
    // the value is stored as given, with no null check.
    instance.connectToSensorUseCase = connectToSensorUseCase;
  }
}

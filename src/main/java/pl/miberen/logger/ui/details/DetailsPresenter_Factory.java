/*
 * Builds DetailsPresenter objects for Dagger in two stages: each get() pulls a view, a Flow and a
 * DetailsKey from their providers and passes them to the presenter's constructor. It then sets the
 * connect-to-sensor use case on the new object through DetailsPresenter_MembersInjector's static
 * setter. The factory holds only the four providers and stores no presenter, so every get() call
 * returns a new instance.
 */
package pl.miberen.logger.ui.details;

import dagger.internal.Factory;

import flow.Flow;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.sensor.ConnectToSensorUseCase;

public final class DetailsPresenter_Factory implements Factory<DetailsPresenter> {
  private final Provider<DetailsContract.View> viewProvider;

  private final Provider<Flow> flowInstanceProvider;

  private final Provider<DetailsKey> detailsKeyProvider;

  private final Provider<ConnectToSensorUseCase> connectToSensorUseCaseProvider;

  public DetailsPresenter_Factory(Provider<DetailsContract.View> viewProvider,
      Provider<Flow> flowInstanceProvider, Provider<DetailsKey> detailsKeyProvider,
      Provider<ConnectToSensorUseCase> connectToSensorUseCaseProvider) {
    this.viewProvider = viewProvider;
    this.flowInstanceProvider = flowInstanceProvider;
    this.detailsKeyProvider = detailsKeyProvider;
    this.connectToSensorUseCaseProvider = connectToSensorUseCaseProvider;
  }

  @Override
  public DetailsPresenter get() {
    return provideInstance(viewProvider, flowInstanceProvider, detailsKeyProvider, connectToSensorUseCaseProvider);
  }

  public static DetailsPresenter_Factory create(Provider<DetailsContract.View> viewProvider,
      Provider<Flow> flowInstanceProvider, Provider<DetailsKey> detailsKeyProvider,
      Provider<ConnectToSensorUseCase> connectToSensorUseCaseProvider) {
    return new DetailsPresenter_Factory(viewProvider, flowInstanceProvider, detailsKeyProvider, connectToSensorUseCaseProvider);
  }

  public static DetailsPresenter newDetailsPresenter(DetailsContract.View view, Flow flowInstance,
      DetailsKey detailsKey) {
    // Runs only the constructor and does not set connectToSensorUseCase, so a caller must inject
    // that field separately before relying on it.
    return new DetailsPresenter(view, flowInstance, detailsKey);
  }

  public static DetailsPresenter provideInstance(Provider<DetailsContract.View> viewProvider,
      Provider<Flow> flowInstanceProvider, Provider<DetailsKey> detailsKeyProvider,
      Provider<ConnectToSensorUseCase> connectToSensorUseCaseProvider) {
    // Java evaluates the three get() calls left to right, so the view, the Flow and the key are
    // fetched in that order before the constructor runs.
    DetailsPresenter instance = new DetailsPresenter(viewProvider.get(), flowInstanceProvider.get(), detailsKeyProvider.get());
    // The use case is requested only after construction succeeds; if any earlier get() throws,
    // this provider is never queried.
    DetailsPresenter_MembersInjector.injectConnectToSensorUseCase(instance, connectToSensorUseCaseProvider.get());
    return instance;
  }
}

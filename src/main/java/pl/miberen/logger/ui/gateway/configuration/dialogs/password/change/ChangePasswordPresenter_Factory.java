/*
 * Builds ChangePasswordPresenter objects from three providers: the view, the password-change use
 * case and the persistence manager. get delegates to the static provideInstance. That method
 * constructs the presenter with the view, then fills the other two fields through the static
 * setters of ChangePasswordPresenter_MembersInjector. Every get asks each provider again, and the
 * factory keeps no instance.
 */
package pl.miberen.logger.ui.gateway.configuration.dialogs.password.change;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.app.PersistenceManager;
import pl.miberen.logger.domain.usecase.sensor.gateway.ChangeGatewayPasswordUseCase;

public final class ChangePasswordPresenter_Factory implements Factory<ChangePasswordPresenter> {
  private final Provider<ChangePasswordContract.View> viewProvider;

  private final Provider<ChangeGatewayPasswordUseCase> changeGatewayPasswordUseCaseProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  public ChangePasswordPresenter_Factory(Provider<ChangePasswordContract.View> viewProvider,
      Provider<ChangeGatewayPasswordUseCase> changeGatewayPasswordUseCaseProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    this.viewProvider = viewProvider;
    this.changeGatewayPasswordUseCaseProvider = changeGatewayPasswordUseCaseProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
  }

  @Override
  public ChangePasswordPresenter get() {
    return provideInstance(viewProvider, changeGatewayPasswordUseCaseProvider, persistenceManagerProvider);
  }

  public static ChangePasswordPresenter_Factory create(
      Provider<ChangePasswordContract.View> viewProvider,
      Provider<ChangeGatewayPasswordUseCase> changeGatewayPasswordUseCaseProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    return new ChangePasswordPresenter_Factory(viewProvider, changeGatewayPasswordUseCaseProvider, persistenceManagerProvider);
  }

  public static ChangePasswordPresenter newChangePasswordPresenter(
      ChangePasswordContract.View view) {
    // Uses the view alone; the use case and persistence manager fields stay unset until they are
    // injected separately.
    return new ChangePasswordPresenter(view);
  }

  public static ChangePasswordPresenter provideInstance(
      Provider<ChangePasswordContract.View> viewProvider,
      Provider<ChangeGatewayPasswordUseCase> changeGatewayPasswordUseCaseProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    // The view goes in through the constructor, so it exists before either field setter runs.
    ChangePasswordPresenter instance = new ChangePasswordPresenter(viewProvider.get());
    ChangePasswordPresenter_MembersInjector.injectChangeGatewayPasswordUseCase(instance, changeGatewayPasswordUseCaseProvider.get());
    // Setting order is use case, then persistence manager, the same as in injectMembers.
    ChangePasswordPresenter_MembersInjector.injectPersistenceManager(instance, persistenceManagerProvider.get());
    return instance;
  }
}

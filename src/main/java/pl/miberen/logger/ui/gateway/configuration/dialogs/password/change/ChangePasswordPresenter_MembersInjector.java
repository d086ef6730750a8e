/*
 * Fills the use case and persistence manager fields of a ChangePasswordPresenter that already
 * exists. injectMembers takes one value from each stored provider and passes it to the matching
 * static setter. ChangePasswordPresenter_Factory.provideInstance calls these same setters right
 * after construction, so both routes leave the same fields filled. The view is never set here,
 * since only the constructor receives it.
 */
package pl.miberen.logger.ui.gateway.configuration.dialogs.password.change;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.domain.app.PersistenceManager;
import pl.miberen.logger.domain.usecase.sensor.gateway.ChangeGatewayPasswordUseCase;

public final class ChangePasswordPresenter_MembersInjector implements MembersInjector<ChangePasswordPresenter> {
  private final Provider<ChangeGatewayPasswordUseCase> changeGatewayPasswordUseCaseProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  public ChangePasswordPresenter_MembersInjector(
      Provider<ChangeGatewayPasswordUseCase> changeGatewayPasswordUseCaseProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    this.changeGatewayPasswordUseCaseProvider = changeGatewayPasswordUseCaseProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
  }

  public static MembersInjector<ChangePasswordPresenter> create(
      Provider<ChangeGatewayPasswordUseCase> changeGatewayPasswordUseCaseProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    return new ChangePasswordPresenter_MembersInjector(changeGatewayPasswordUseCaseProvider, persistenceManagerProvider);
  }

  @Override
  public void injectMembers(ChangePasswordPresenter instance) {
    // Both providers are queried again on every call, and the new values replace the old ones.
    injectChangeGatewayPasswordUseCase(instance, changeGatewayPasswordUseCaseProvider.get());
    injectPersistenceManager(instance, persistenceManagerProvider.get());
  }

  public static void injectChangeGatewayPasswordUseCase(ChangePasswordPresenter instance,
      ChangeGatewayPasswordUseCase changeGatewayPasswordUseCase) {
    // Plain field write with no null check, so a null argument is stored as it is.
    instance.changeGatewayPasswordUseCase = changeGatewayPasswordUseCase;
  }

  public static void injectPersistenceManager(ChangePasswordPresenter instance,
      PersistenceManager persistenceManager) {
    instance.persistenceManager = persistenceManager;
  }
}

/*
 * Builds EditEncryptionKeyPresenter objects from three providers: the view, the key-setting use
 * case and the persistence manager. get delegates to the static provideInstance. That method
 * passes the view to the constructor, then fills the other two fields through the static setters
 * of EditEncryptionKeyPresenter_MembersInjector. Each get asks every provider again, and the
 * factory keeps no instance of its own.
 */
package pl.miberen.logger.ui.gateway.configuration.dialogs.encryption;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.app.PersistenceManager;
import pl.miberen.logger.domain.usecase.sensor.gateway.SetGatewayEncryptionKeysUseCase;

public final class EditEncryptionKeyPresenter_Factory implements Factory<EditEncryptionKeyPresenter> {
  private final Provider<EditEncryptionKeyContract.View> viewProvider;

  private final Provider<SetGatewayEncryptionKeysUseCase> setGatewayEncryptionKeysUseCaseProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  public EditEncryptionKeyPresenter_Factory(Provider<EditEncryptionKeyContract.View> viewProvider,
      Provider<SetGatewayEncryptionKeysUseCase> setGatewayEncryptionKeysUseCaseProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    this.viewProvider = viewProvider;
    this.setGatewayEncryptionKeysUseCaseProvider = setGatewayEncryptionKeysUseCaseProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
  }

  @Override
  public EditEncryptionKeyPresenter get() {
    // Passes the stored providers, not their values, so provideInstance decides when each one is
    // queried.
    return provideInstance(viewProvider, setGatewayEncryptionKeysUseCaseProvider, persistenceManagerProvider);
  }

  public static EditEncryptionKeyPresenter_Factory create(
      Provider<EditEncryptionKeyContract.View> viewProvider,
      Provider<SetGatewayEncryptionKeysUseCase> setGatewayEncryptionKeysUseCaseProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    return new EditEncryptionKeyPresenter_Factory(viewProvider, setGatewayEncryptionKeysUseCaseProvider, persistenceManagerProvider);
  }

  public static EditEncryptionKeyPresenter newEditEncryptionKeyPresenter(
      EditEncryptionKeyContract.View view) {
    // Sets only the view; the use case and persistence manager fields stay unset until a caller
    // injects them.
    return new EditEncryptionKeyPresenter(view);
  }

  public static EditEncryptionKeyPresenter provideInstance(
      Provider<EditEncryptionKeyContract.View> viewProvider,
      Provider<SetGatewayEncryptionKeysUseCase> setGatewayEncryptionKeysUseCaseProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    // The view must go through the constructor, so it is in place before the field setters below
    // run.
    EditEncryptionKeyPresenter instance = new EditEncryptionKeyPresenter(viewProvider.get());
    EditEncryptionKeyPresenter_MembersInjector.injectSetGatewayEncryptionKeysUseCase(instance, setGatewayEncryptionKeysUseCaseProvider.get());
    // Order is constructor, then use case, then persistence manager, the same order injectMembers
    // uses.
    EditEncryptionKeyPresenter_MembersInjector.injectPersistenceManager(instance, persistenceManagerProvider.get());
    return instance;
  }
}

/*
 * Fills the use case and persistence manager fields of an EditEncryptionKeyPresenter that already
 * exists. injectMembers takes one value from each stored provider and passes it to the matching
 * static setter. EditEncryptionKeyPresenter_Factory.provideInstance calls the same static setters
 * right after constructing the presenter, so both paths leave the object with the same fields set.
 * This class never touches the view, which only the constructor receives.
 */
package pl.miberen.logger.ui.gateway.configuration.dialogs.encryption;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.domain.app.PersistenceManager;
import pl.miberen.logger.domain.usecase.sensor.gateway.SetGatewayEncryptionKeysUseCase;

public final class EditEncryptionKeyPresenter_MembersInjector implements MembersInjector<EditEncryptionKeyPresenter> {
  private final Provider<SetGatewayEncryptionKeysUseCase> setGatewayEncryptionKeysUseCaseProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  public EditEncryptionKeyPresenter_MembersInjector(
      Provider<SetGatewayEncryptionKeysUseCase> setGatewayEncryptionKeysUseCaseProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    this.setGatewayEncryptionKeysUseCaseProvider = setGatewayEncryptionKeysUseCaseProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
  }

  public static MembersInjector<EditEncryptionKeyPresenter> create(
      Provider<SetGatewayEncryptionKeysUseCase> setGatewayEncryptionKeysUseCaseProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    return new EditEncryptionKeyPresenter_MembersInjector(setGatewayEncryptionKeysUseCaseProvider, persistenceManagerProvider);
  }

  @Override
  public void injectMembers(EditEncryptionKeyPresenter instance) {
    // Every call asks both providers again and replaces whatever the fields held before.
    injectSetGatewayEncryptionKeysUseCase(instance, setGatewayEncryptionKeysUseCaseProvider.get());
    injectPersistenceManager(instance, persistenceManagerProvider.get());
  }

  public static void injectSetGatewayEncryptionKeysUseCase(EditEncryptionKeyPresenter instance,
      SetGatewayEncryptionKeysUseCase setGatewayEncryptionKeysUseCase) {
    // Plain field assignment with no null check, so a null value is stored as it is.
    instance.setGatewayEncryptionKeysUseCase = setGatewayEncryptionKeysUseCase;
  }

  public static void injectPersistenceManager(EditEncryptionKeyPresenter instance,
      PersistenceManager persistenceManager) {
    // Can be called on its own to swap the persistence manager without touching the use case
    // field.
    instance.persistenceManager = persistenceManager;
  }
}

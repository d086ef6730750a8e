/*
 * Sets the persistence manager field of an already created EnterGatewayPasswordDialog from a
 * stored Provider, through the Dagger MembersInjector interface. The dialog is built elsewhere and
 * passed to injectMembers afterwards.
 */
package pl.miberen.logger.ui.gateway.configuration.dialogs.password.enter;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.domain.app.PersistenceManager;

public final class EnterGatewayPasswordDialog_MembersInjector implements MembersInjector<EnterGatewayPasswordDialog> {
  private final Provider<PersistenceManager> persistenceManagerProvider;

  public EnterGatewayPasswordDialog_MembersInjector(
      Provider<PersistenceManager> persistenceManagerProvider) {
    this.persistenceManagerProvider = persistenceManagerProvider;
  }

  public static MembersInjector<EnterGatewayPasswordDialog> create(
      Provider<PersistenceManager> persistenceManagerProvider) {
    return new EnterGatewayPasswordDialog_MembersInjector(persistenceManagerProvider);
  }

  /**
   * Asks the provider for a value on each call, so injecting two dialogs makes two separate get()
   * calls. The constructor and create only store the provider.
   */
  @Override
  public void injectMembers(EnterGatewayPasswordDialog instance) {
    injectPersistenceManager(instance, persistenceManagerProvider.get());
  }

  /**
   * Writes the field directly, so the dialog's persistenceManager must not be private and must be
   * visible from this package.
   */
  public static void injectPersistenceManager(EnterGatewayPasswordDialog instance,
      PersistenceManager persistenceManager) {
    instance.persistenceManager = persistenceManager;
  }
}

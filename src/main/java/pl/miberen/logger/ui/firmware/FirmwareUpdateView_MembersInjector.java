/*
 * Injects a FirmwareUpdateKey and a PersistenceManager into the matching fields of an existing
 * FirmwareUpdateView. Both providers are held from construction, but neither is queried until
 * injectMembers, which fetches one value from each on every call.
 */
package pl.miberen.logger.ui.firmware;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.domain.app.PersistenceManager;

public final class FirmwareUpdateView_MembersInjector implements MembersInjector<FirmwareUpdateView> {
  private final Provider<FirmwareUpdateKey> keyProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  public FirmwareUpdateView_MembersInjector(Provider<FirmwareUpdateKey> keyProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    this.keyProvider = keyProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
  }

  public static MembersInjector<FirmwareUpdateView> create(Provider<FirmwareUpdateKey> keyProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    return new FirmwareUpdateView_MembersInjector(keyProvider, persistenceManagerProvider);
  }

  @Override
  public void injectMembers(FirmwareUpdateView instance) {
    // The key is set before the persistence manager, so a failure from the key provider leaves
    // persistenceManager unset.
    injectKey(instance, keyProvider.get());
    injectPersistenceManager(instance, persistenceManagerProvider.get());
  }

  public static void injectKey(FirmwareUpdateView instance, FirmwareUpdateKey key) {
    instance.key = key;
  }

  /**
   * Sets only persistenceManager and leaves key untouched, so it can be called without any key
   * provider.
   */
  public static void injectPersistenceManager(FirmwareUpdateView instance,
      PersistenceManager persistenceManager) {
    instance.persistenceManager = persistenceManager;
  }
}

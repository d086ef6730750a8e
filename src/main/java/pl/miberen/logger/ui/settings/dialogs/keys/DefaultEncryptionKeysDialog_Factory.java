/*
 * Dagger factory that builds a DefaultEncryptionKeysDialog from a MainActivity and a
 * PersistenceManager. get() hands both providers to provideInstance, which asks each for one value
 * per call, while newDefaultEncryptionKeysDialog takes values already resolved.
 */
package pl.miberen.logger.ui.settings.dialogs.keys;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.app.PersistenceManager;
import pl.miberen.logger.ui.MainActivity;

public final class DefaultEncryptionKeysDialog_Factory implements Factory<DefaultEncryptionKeysDialog> {
  /**
   * Supplies the activity that is passed to the dialog as its context.
   */
  private final Provider<MainActivity> contextProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  public DefaultEncryptionKeysDialog_Factory(Provider<MainActivity> contextProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    this.contextProvider = contextProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
  }

  @Override
  public DefaultEncryptionKeysDialog get() {
    return provideInstance(contextProvider, persistenceManagerProvider);
  }

  public static DefaultEncryptionKeysDialog_Factory create(
      Provider<MainActivity> contextProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    return new DefaultEncryptionKeysDialog_Factory(contextProvider, persistenceManagerProvider);
  }

  public static DefaultEncryptionKeysDialog newDefaultEncryptionKeysDialog(MainActivity context,
      PersistenceManager persistenceManager) {
    return new DefaultEncryptionKeysDialog(context, persistenceManager);
  }

  public static DefaultEncryptionKeysDialog provideInstance(
      Provider<MainActivity> contextProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    // Nothing is cached here: every call builds a fresh dialog, and whether the two values are
    // shared depends only on what the providers return.
    return new DefaultEncryptionKeysDialog(contextProvider.get(), persistenceManagerProvider.get());
  }
}

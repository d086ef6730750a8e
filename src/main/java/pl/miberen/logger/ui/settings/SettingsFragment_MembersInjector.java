/*
 * Fills the two dependencies of a SettingsFragment: a DefaultEncryptionKeysDialog and a
 * PersistenceManager. injectMembers fetches one value from each stored provider and hands it to
 * the matching static setter, which writes the fragment's field directly. The fragment is
 * constructed elsewhere, so this runs on an existing instance.
 */
package pl.miberen.logger.ui.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.domain.app.PersistenceManager;
import pl.miberen.logger.ui.settings.dialogs.keys.DefaultEncryptionKeysDialog;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
    private final Provider<DefaultEncryptionKeysDialog> defaultEncryptionKeysDialogProvider;

    private final Provider<PersistenceManager> persistenceManagerProvider;

    public SettingsFragment_MembersInjector(
            Provider<DefaultEncryptionKeysDialog> defaultEncryptionKeysDialogProvider,
            Provider<PersistenceManager> persistenceManagerProvider) {
        this.defaultEncryptionKeysDialogProvider = defaultEncryptionKeysDialogProvider;
        this.persistenceManagerProvider = persistenceManagerProvider;
    }

    public static MembersInjector<SettingsFragment> create(
            Provider<DefaultEncryptionKeysDialog> defaultEncryptionKeysDialogProvider,
            Provider<PersistenceManager> persistenceManagerProvider) {
        return new SettingsFragment_MembersInjector(defaultEncryptionKeysDialogProvider, persistenceManagerProvider);
    }

    @Override
    public void injectMembers(SettingsFragment instance) {
        // The dialog is fetched before the persistence manager; if the second provider throws, the
        // dialog field stays assigned while the manager field is left untouched.
        injectDefaultEncryptionKeysDialog(instance, defaultEncryptionKeysDialogProvider.get());
        injectPersistenceManager(instance, persistenceManagerProvider.get());
    }

    public static void injectDefaultEncryptionKeysDialog(SettingsFragment instance,
            DefaultEncryptionKeysDialog defaultEncryptionKeysDialog) {
        instance.defaultEncryptionKeysDialog = defaultEncryptionKeysDialog;
    }

    /**
     * Direct field write, so the fragment's persistenceManager field must be reachable from this
     * package.
     */
    public static void injectPersistenceManager(SettingsFragment instance,
            PersistenceManager persistenceManager) {
        instance.persistenceManager = persistenceManager;
    }
}

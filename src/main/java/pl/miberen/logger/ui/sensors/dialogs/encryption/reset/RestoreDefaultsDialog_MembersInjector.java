/*
 * Sets the presenter of a RestoreDefaultsDialog from a stored provider of
 * RestoreDefaultsContract.Presenter. The injector only keeps the provider when built through
 * create or the constructor, and injectMembers asks it for a presenter each time it runs on a
 * dialog instance.
 */
package pl.miberen.logger.ui.sensors.dialogs.encryption.reset;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestoreDefaultsDialog_MembersInjector implements MembersInjector<RestoreDefaultsDialog> {
    private final Provider<RestoreDefaultsContract.Presenter> presenterProvider;

    public RestoreDefaultsDialog_MembersInjector(
            Provider<RestoreDefaultsContract.Presenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<RestoreDefaultsDialog> create(
            Provider<RestoreDefaultsContract.Presenter> presenterProvider) {
        return new RestoreDefaultsDialog_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(RestoreDefaultsDialog instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(RestoreDefaultsDialog instance,
            RestoreDefaultsContract.Presenter presenter) {
        // Assigns the field directly, so the dialog's presenter field must be reachable from this
        // package; calling again overwrites the earlier presenter.
        instance.presenter = presenter;
    }
}

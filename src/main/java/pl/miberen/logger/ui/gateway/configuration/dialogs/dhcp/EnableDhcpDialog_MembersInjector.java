/*
 * Fills the presenter field of an existing EnableDhcpDialog from one provider. injectMembers
 * resolves the provider and passes the value to the static injectPresenter, which assigns the
 * dialog's field directly, so that field must be visible inside this package.
 */
package pl.miberen.logger.ui.gateway.configuration.dialogs.dhcp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnableDhcpDialog_MembersInjector implements MembersInjector<EnableDhcpDialog> {
    private final Provider<EnableDhcpContract.Presenter> presenterProvider;

    public EnableDhcpDialog_MembersInjector(
            Provider<EnableDhcpContract.Presenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<EnableDhcpDialog> create(
            Provider<EnableDhcpContract.Presenter> presenterProvider) {
        return new EnableDhcpDialog_MembersInjector(presenterProvider);
    }

    /**
     * Asks the provider on every call, so a second call replaces the dialog's presenter with
     * whatever the provider returns then.
     */
    @Override
    public void injectMembers(EnableDhcpDialog instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(EnableDhcpDialog instance,
            EnableDhcpContract.Presenter presenter) {
        instance.presenter = presenter;
    }
}

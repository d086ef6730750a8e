/*
 * Fills the presenter and key fields of an existing GatewayConfigurationView from two providers.
 * injectMembers resolves both providers and writes through the static setters, which assign the
 * view's fields directly and therefore need those fields visible within this package.
 */
package pl.miberen.logger.ui.gateway.configuration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GatewayConfigurationView_MembersInjector implements MembersInjector<GatewayConfigurationView> {
    private final Provider<GatewayConfigurationContract.Presenter> presenterProvider;

    private final Provider<GatewayConfigurationKey> keyProvider;

    public GatewayConfigurationView_MembersInjector(
            Provider<GatewayConfigurationContract.Presenter> presenterProvider,
            Provider<GatewayConfigurationKey> keyProvider) {
        this.presenterProvider = presenterProvider;
        this.keyProvider = keyProvider;
    }

    public static MembersInjector<GatewayConfigurationView> create(
            Provider<GatewayConfigurationContract.Presenter> presenterProvider,
            Provider<GatewayConfigurationKey> keyProvider) {
        return new GatewayConfigurationView_MembersInjector(presenterProvider, keyProvider);
    }

    /**
     * Presenter is assigned before the key; each call asks both providers again, replacing any
     * earlier values.
     */
    @Override
    public void injectMembers(GatewayConfigurationView instance) {
        injectPresenter(instance, presenterProvider.get());
        injectKey(instance, keyProvider.get());
    }

    /**
     * Accepts the presenter through its contract interface, so any
     * GatewayConfigurationContract.Presenter implementation can be supplied.
     */
    public static void injectPresenter(GatewayConfigurationView instance,
            GatewayConfigurationContract.Presenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectKey(GatewayConfigurationView instance,
            GatewayConfigurationKey key) {
        instance.key = key;
    }
}

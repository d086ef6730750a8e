/*
 * Supplies the server configuration dialog's presenter contract through Dagger's Factory
 * interface. Each get() call runs provideInstance, which takes a ServerConfigurationPresenter from
 * the injected provider. It then passes that presenter to proxyProvidePresenter, where the
 * module's providePresenter turns it into the contract type and a null result is rejected. Because
 * no instance is held here, scoping is left entirely to the provider and the module.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.server;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.miberen.logger.ui.details.dialogs.nbiot.communication.server.ServerConfigurationContract;
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.server.ServerConfigurationPresenter;

public final class ServerConfigurationModule_ProvidePresenterFactory
        implements Factory<ServerConfigurationContract.Presenter> {
    private final ServerConfigurationModule module;

    /**
     * Read on every get(), so the provider's own binding decides whether callers share one
     * presenter.
     */
    private final Provider<ServerConfigurationPresenter> presenterProvider;

    public ServerConfigurationModule_ProvidePresenterFactory(ServerConfigurationModule module,
            Provider<ServerConfigurationPresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Only stores its arguments, so a null module or provider is not noticed until the first
     * get().
     */
    public static ServerConfigurationModule_ProvidePresenterFactory create(ServerConfigurationModule module,
            Provider<ServerConfigurationPresenter> presenterProvider) {
        return new ServerConfigurationModule_ProvidePresenterFactory(module, presenterProvider);
    }

    public static ServerConfigurationContract.Presenter provideInstance(ServerConfigurationModule module,
            Provider<ServerConfigurationPresenter> presenterProvider) {
        return proxyProvidePresenter(module, presenterProvider.get());
    }

    public static ServerConfigurationContract.Presenter proxyProvidePresenter(ServerConfigurationModule instance,
            ServerConfigurationPresenter presenter) {
        // checkNotNull throws a NullPointerException with this message when providePresenter
        // returns null, so a null never reaches the caller.
        return Preconditions.checkNotNull(instance.providePresenter(presenter),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ServerConfigurationContract.Presenter get() {
        return provideInstance(module, presenterProvider);
    }
}

/*
 * Supplies the server configuration dialog's view contract. get() goes through provideInstance to
 * proxyProvideView, which asks the stored module for its view and refuses a null answer. There is
 * no cache and no other dependency, so every request calls provideView afresh.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.server;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.ui.details.dialogs.nbiot.communication.server.ServerConfigurationContract;

public final class ServerConfigurationModule_ProvideViewFactory
        implements Factory<ServerConfigurationContract.View> {
    private final ServerConfigurationModule module;

    public ServerConfigurationModule_ProvideViewFactory(ServerConfigurationModule module) {
        this.module = module;
    }

    public static ServerConfigurationModule_ProvideViewFactory create(ServerConfigurationModule module) {
        return new ServerConfigurationModule_ProvideViewFactory(module);
    }

    public static ServerConfigurationContract.View provideInstance(ServerConfigurationModule module) {
        return proxyProvideView(module);
    }

    public static ServerConfigurationContract.View proxyProvideView(ServerConfigurationModule instance) {
        // If provideView returns null, a NullPointerException carrying this message is thrown
        // instead of returning it.
        return Preconditions.checkNotNull(instance.provideView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ServerConfigurationContract.View get() {
        return provideInstance(module);
    }
}

/*
 * Supplies the NB-IoT update server dialog's view contract. get() sends the stored module through
 * provideInstance to proxyProvideView, which asks the module for its view and rejects null.
 * Nothing is cached, so each request calls provideView again.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.update;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.ui.details.dialogs.nbiot.communication.update.NBIoTUpdateServerContract;

public final class NBIoTUpdateServerModule_ProvideViewFactory
        implements Factory<NBIoTUpdateServerContract.View> {
    private final NBIoTUpdateServerModule module;

    public NBIoTUpdateServerModule_ProvideViewFactory(NBIoTUpdateServerModule module) {
        this.module = module;
    }

    public static NBIoTUpdateServerModule_ProvideViewFactory create(NBIoTUpdateServerModule module) {
        return new NBIoTUpdateServerModule_ProvideViewFactory(module);
    }

    public static NBIoTUpdateServerContract.View provideInstance(NBIoTUpdateServerModule module) {
        return proxyProvideView(module);
    }

    public static NBIoTUpdateServerContract.View proxyProvideView(NBIoTUpdateServerModule instance) {
        // A null from provideView becomes a NullPointerException with this message rather than
        // being returned.
        return Preconditions.checkNotNull(instance.provideView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public NBIoTUpdateServerContract.View get() {
        return provideInstance(module);
    }
}

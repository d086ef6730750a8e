/*
 * Supplies the NB-IoT transfer limit dialog's view contract. get() routes the stored module
 * through provideInstance to proxyProvideView, which calls provideView and rejects a null value.
 * Nothing is cached and no other dependency is involved, so each get() asks the module again.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.transfer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.ui.details.dialogs.nbiot.communication.transfer.NBIoTTransferLimitContract;

public final class NBIoTTransferLimitModule_ProvideViewFactory
        implements Factory<NBIoTTransferLimitContract.View> {
    private final NBIoTTransferLimitModule module;

    public NBIoTTransferLimitModule_ProvideViewFactory(NBIoTTransferLimitModule module) {
        this.module = module;
    }

    public static NBIoTTransferLimitModule_ProvideViewFactory create(NBIoTTransferLimitModule module) {
        return new NBIoTTransferLimitModule_ProvideViewFactory(module);
    }

    public static NBIoTTransferLimitContract.View provideInstance(NBIoTTransferLimitModule module) {
        return proxyProvideView(module);
    }

    public static NBIoTTransferLimitContract.View proxyProvideView(NBIoTTransferLimitModule instance) {
        // A null view from the module causes a NullPointerException with this message rather than
        // a null return.
        return Preconditions.checkNotNull(instance.provideView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public NBIoTTransferLimitContract.View get() {
        return provideInstance(module);
    }
}

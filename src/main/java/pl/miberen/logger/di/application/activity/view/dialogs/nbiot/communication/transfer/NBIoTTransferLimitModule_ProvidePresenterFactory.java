/*
 * Supplies the NB-IoT transfer limit dialog's presenter contract through Dagger's Factory
 * interface. get() hands the stored module and provider to provideInstance, which fetches an
 * NBIoTTransferLimitPresenter from the provider. It then calls proxyProvidePresenter, which lets
 * the module's providePresenter return the contract instance and rejects null. The chain runs in
 * full on each call, since this class keeps no instance of its own.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.transfer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.miberen.logger.ui.details.dialogs.nbiot.communication.transfer.NBIoTTransferLimitContract;
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.transfer.NBIoTTransferLimitPresenter;

public final class NBIoTTransferLimitModule_ProvidePresenterFactory
        implements Factory<NBIoTTransferLimitContract.Presenter> {
    private final NBIoTTransferLimitModule module;

    /**
     * Asked for a presenter on each get(); sharing across calls happens only if this provider's
     * binding caches.
     */
    private final Provider<NBIoTTransferLimitPresenter> presenterProvider;

    public NBIoTTransferLimitModule_ProvidePresenterFactory(NBIoTTransferLimitModule module,
            Provider<NBIoTTransferLimitPresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Equivalent to the constructor and likewise unchecked, so null arguments surface only when
     * get() is called.
     */
    public static NBIoTTransferLimitModule_ProvidePresenterFactory create(NBIoTTransferLimitModule module,
            Provider<NBIoTTransferLimitPresenter> presenterProvider) {
        return new NBIoTTransferLimitModule_ProvidePresenterFactory(module, presenterProvider);
    }

    public static NBIoTTransferLimitContract.Presenter provideInstance(NBIoTTransferLimitModule module,
            Provider<NBIoTTransferLimitPresenter> presenterProvider) {
        return proxyProvidePresenter(module, presenterProvider.get());
    }

    public static NBIoTTransferLimitContract.Presenter proxyProvidePresenter(NBIoTTransferLimitModule instance,
            NBIoTTransferLimitPresenter presenter) {
        // A null from providePresenter makes checkNotNull throw a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(instance.providePresenter(presenter),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public NBIoTTransferLimitContract.Presenter get() {
        return provideInstance(module, presenterProvider);
    }
}

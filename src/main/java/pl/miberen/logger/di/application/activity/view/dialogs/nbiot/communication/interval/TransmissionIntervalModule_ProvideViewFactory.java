/*
 * Supplies the transmission interval dialog's view contract. get() forwards the stored module
 * through provideInstance to proxyProvideView, which calls the module's provideView and rejects a
 * null result. The factory needs no other dependency and caches nothing, so each get() calls
 * provideView again.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.interval;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.ui.details.dialogs.nbiot.communication.interval.TransmissionIntervalContract;

public final class TransmissionIntervalModule_ProvideViewFactory
        implements Factory<TransmissionIntervalContract.View> {
    private final TransmissionIntervalModule module;

    public TransmissionIntervalModule_ProvideViewFactory(TransmissionIntervalModule module) {
        this.module = module;
    }

    public static TransmissionIntervalModule_ProvideViewFactory create(TransmissionIntervalModule module) {
        return new TransmissionIntervalModule_ProvideViewFactory(module);
    }

    public static TransmissionIntervalContract.View provideInstance(TransmissionIntervalModule module) {
        return proxyProvideView(module);
    }

    public static TransmissionIntervalContract.View proxyProvideView(TransmissionIntervalModule instance) {
        // A null from provideView raises a NullPointerException with this message instead of being
        // passed on to the caller.
        return Preconditions.checkNotNull(instance.provideView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TransmissionIntervalContract.View get() {
        return provideInstance(module);
    }
}

/*
 * Supplies the transmission interval dialog's presenter contract through Dagger's Factory
 * interface. get() passes the stored module and presenter provider to provideInstance. That method
 * pulls a concrete TransmissionIntervalPresenter from the provider and hands it to
 * proxyProvidePresenter, which asks the module's providePresenter for the contract instance and
 * rejects a null result. Nothing is cached here, so every get() repeats the whole chain.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.interval;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.miberen.logger.ui.details.dialogs.nbiot.communication.interval.TransmissionIntervalContract;
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.interval.TransmissionIntervalPresenter;

public final class TransmissionIntervalModule_ProvidePresenterFactory
        implements Factory<TransmissionIntervalContract.Presenter> {
    private final TransmissionIntervalModule module;

    /**
     * Queried once per get(); whether that yields a fresh or a shared presenter depends on how
     * this provider is bound, not on this class.
     */
    private final Provider<TransmissionIntervalPresenter> presenterProvider;

    public TransmissionIntervalModule_ProvidePresenterFactory(TransmissionIntervalModule module,
            Provider<TransmissionIntervalPresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Static counterpart of the constructor that stores both arguments unchecked, so a null module
     * or provider only fails once get() runs.
     */
    public static TransmissionIntervalModule_ProvidePresenterFactory create(TransmissionIntervalModule module,
            Provider<TransmissionIntervalPresenter> presenterProvider) {
        return new TransmissionIntervalModule_ProvidePresenterFactory(module, presenterProvider);
    }

    public static TransmissionIntervalContract.Presenter provideInstance(TransmissionIntervalModule module,
            Provider<TransmissionIntervalPresenter> presenterProvider) {
        return proxyProvidePresenter(module, presenterProvider.get());
    }

    public static TransmissionIntervalContract.Presenter proxyProvidePresenter(TransmissionIntervalModule instance,
            TransmissionIntervalPresenter presenter) {
        // If the module returns null, checkNotNull throws a NullPointerException with this
        // message, so callers never receive a null presenter.
        return Preconditions.checkNotNull(instance.providePresenter(presenter),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TransmissionIntervalContract.Presenter get() {
        return provideInstance(module, presenterProvider);
    }
}

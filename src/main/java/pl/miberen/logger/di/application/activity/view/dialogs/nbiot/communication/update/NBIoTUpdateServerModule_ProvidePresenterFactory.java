/*
 * Supplies the NB-IoT update server dialog's presenter contract through Dagger's Factory
 * interface. get() calls provideInstance with the stored module and provider. provideInstance
 * obtains an NBIoTUpdateServerPresenter from the provider and passes it to proxyProvidePresenter,
 * which calls the module's providePresenter and rejects a null result. Since no instance is
 * retained here, every get() repeats the provider call and the module call.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.update;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.miberen.logger.ui.details.dialogs.nbiot.communication.update.NBIoTUpdateServerContract;
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.update.NBIoTUpdateServerPresenter;

public final class NBIoTUpdateServerModule_ProvidePresenterFactory
        implements Factory<NBIoTUpdateServerContract.Presenter> {
    private final NBIoTUpdateServerModule module;

    /**
     * Consulted on every get(); whether the same presenter comes back is decided by this
     * provider's binding.
     */
    private final Provider<NBIoTUpdateServerPresenter> presenterProvider;

    public NBIoTUpdateServerModule_ProvidePresenterFactory(NBIoTUpdateServerModule module,
            Provider<NBIoTUpdateServerPresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Stores its arguments without checks, so a null module or provider fails only on the first
     * get().
     */
    public static NBIoTUpdateServerModule_ProvidePresenterFactory create(NBIoTUpdateServerModule module,
            Provider<NBIoTUpdateServerPresenter> presenterProvider) {
        return new NBIoTUpdateServerModule_ProvidePresenterFactory(module, presenterProvider);
    }

    public static NBIoTUpdateServerContract.Presenter provideInstance(NBIoTUpdateServerModule module,
            Provider<NBIoTUpdateServerPresenter> presenterProvider) {
        return proxyProvidePresenter(module, presenterProvider.get());
    }

    public static NBIoTUpdateServerContract.Presenter proxyProvidePresenter(NBIoTUpdateServerModule instance,
            NBIoTUpdateServerPresenter presenter) {
        // checkNotNull throws a NullPointerException with this message if providePresenter returns
        // null.
        return Preconditions.checkNotNull(instance.providePresenter(presenter),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public NBIoTUpdateServerContract.Presenter get() {
        return provideInstance(module, presenterProvider);
    }
}

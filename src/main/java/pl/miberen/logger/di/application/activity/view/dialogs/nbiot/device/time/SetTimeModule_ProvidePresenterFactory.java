/*
 * Supplies SetTimeContract.Presenter. get() passes the module and provider to provideInstance,
 * which takes a SetTimePresenter from the provider and returns whatever the module's
 * providePresenter maps it to. No result is kept, so each get() calls the provider and the module
 * again.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.time;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.miberen.logger.ui.details.dialogs.nbiot.device.time.SetTimeContract;
import pl.miberen.logger.ui.details.dialogs.nbiot.device.time.SetTimePresenter;

public final class SetTimeModule_ProvidePresenterFactory implements Factory<SetTimeContract.Presenter> {
  private final SetTimeModule module;

  /**
   * Held unchanged for the factory's whole life and read on every get().
   */
  private final Provider<SetTimePresenter> presenterProvider;

  public SetTimeModule_ProvidePresenterFactory(SetTimeModule module,
      Provider<SetTimePresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static SetTimeModule_ProvidePresenterFactory create(SetTimeModule module,
      Provider<SetTimePresenter> presenterProvider) {
    return new SetTimeModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static SetTimeContract.Presenter provideInstance(SetTimeModule module,
      Provider<SetTimePresenter> presenterProvider) {
    return proxyProvidePresenter(module, presenterProvider.get());
  }

  public static SetTimeContract.Presenter proxyProvidePresenter(SetTimeModule instance,
      SetTimePresenter presenter) {
    // A null return throws NullPointerException with this message rather than handing null to the
    // injection site.
    return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SetTimeContract.Presenter get() {
    return provideInstance(module, presenterProvider);
  }
}

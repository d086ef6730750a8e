/*
 * Supplies ThresholdsContract.Presenter to Dagger. get() passes the stored module and provider to
 * provideInstance. That method pulls a ThresholdsPresenter from the provider, runs it through the
 * module's providePresenter and rejects a null result. Nothing is cached here, so every get()
 * repeats both calls.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.thresholds;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.miberen.logger.ui.details.dialogs.nbiot.device.thresholds.ThresholdsContract;
import pl.miberen.logger.ui.details.dialogs.nbiot.device.thresholds.ThresholdsPresenter;

public final class ThresholdsModule_ProvidePresenterFactory implements Factory<ThresholdsContract.Presenter> {
  private final ThresholdsModule module;

  /**
   * Asked once on each get() call. Whether that yields a fresh presenter depends on the provider,
   * not on this class.
   */
  private final Provider<ThresholdsPresenter> presenterProvider;

  public ThresholdsModule_ProvidePresenterFactory(ThresholdsModule module,
      Provider<ThresholdsPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static ThresholdsModule_ProvidePresenterFactory create(ThresholdsModule module,
      Provider<ThresholdsPresenter> presenterProvider) {
    return new ThresholdsModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static ThresholdsContract.Presenter provideInstance(ThresholdsModule module,
      Provider<ThresholdsPresenter> presenterProvider) {
    return proxyProvidePresenter(module, presenterProvider.get());
  }

  public static ThresholdsContract.Presenter proxyProvidePresenter(ThresholdsModule instance,
      ThresholdsPresenter presenter) {
    // A null from providePresenter becomes a NullPointerException carrying this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ThresholdsContract.Presenter get() {
    return provideInstance(module, presenterProvider);
  }
}

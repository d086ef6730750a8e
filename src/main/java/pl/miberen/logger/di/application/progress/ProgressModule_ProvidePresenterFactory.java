/*
 * Supplies the firmware progress presenter as a ProgressContract.Presenter. On each get(), a
 * ProgressPresenter is taken from presenterProvider and handed to ProgressModule.providePresenter,
 * which returns it as the contract type, and that result is null-checked. create builds the
 * factory from the module and the provider. The static methods run the same steps without a
 * factory instance.
 */
package pl.miberen.logger.di.application.progress;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.miberen.logger.ui.firmware.progress.ProgressContract;
import pl.miberen.logger.ui.firmware.progress.ProgressPresenter;

public final class ProgressModule_ProvidePresenterFactory implements Factory<ProgressContract.Presenter> {
  private final ProgressModule module;

  /**
   * Source of the concrete presenter. It is queried only when an instance is requested, not when
   * the factory is built.
   */
  private final Provider<ProgressPresenter> presenterProvider;

  public ProgressModule_ProvidePresenterFactory(ProgressModule module,
      Provider<ProgressPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ProgressContract.Presenter get() {
    return provideInstance(module, presenterProvider);
  }

  public static ProgressModule_ProvidePresenterFactory create(ProgressModule module,
      Provider<ProgressPresenter> presenterProvider) {
    return new ProgressModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static ProgressContract.Presenter provideInstance(ProgressModule module,
      Provider<ProgressPresenter> presenterProvider) {
    return proxyProvidePresenter(module, presenterProvider.get());
  }

  public static ProgressContract.Presenter proxyProvidePresenter(ProgressModule instance,
      ProgressPresenter presenter) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}

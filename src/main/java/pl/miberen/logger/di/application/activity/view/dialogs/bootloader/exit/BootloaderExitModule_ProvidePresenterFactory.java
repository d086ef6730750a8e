/*
 * Supplies the bootloader-exit dialog's contract Presenter for Dagger. get() fetches a
 * BootloaderExitPresenter from presenterProvider, hands it to the module's providePresenter, and
 * returns the result after a null check. No result is cached, so each get() repeats both calls.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.bootloader.exit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.miberen.logger.ui.sensors.dialogs.bootloader.BootloaderExitContract;
import pl.miberen.logger.ui.sensors.dialogs.bootloader.BootloaderExitPresenter;

public final class BootloaderExitModule_ProvidePresenterFactory
    implements Factory<BootloaderExitContract.Presenter> {
  private final BootloaderExitModule module;

  /**
   * Queried once per get(), not at construction, so the presenter is resolved only when it is
   * asked for.
   */
  private final Provider<BootloaderExitPresenter> presenterProvider;

  public BootloaderExitModule_ProvidePresenterFactory(
      BootloaderExitModule module, Provider<BootloaderExitPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public BootloaderExitContract.Presenter get() {
    return provideInstance(module, presenterProvider);
  }

  /**
   * Static form of get(), so callers holding only the module and provider can obtain a presenter
   * without building a factory instance.
   */
  public static BootloaderExitContract.Presenter provideInstance(
      BootloaderExitModule module, Provider<BootloaderExitPresenter> presenterProvider) {
    return proxyProvidePresenter(module, presenterProvider.get());
  }

  public static BootloaderExitModule_ProvidePresenterFactory create(
      BootloaderExitModule module, Provider<BootloaderExitPresenter> presenterProvider) {
    return new BootloaderExitModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static BootloaderExitContract.Presenter proxyProvidePresenter(
      BootloaderExitModule instance, BootloaderExitPresenter presenter) {
    // A null from the module throws NullPointerException carrying this message instead of being
    // injected.
    return Preconditions.checkNotNull(
        instance.providePresenter(presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

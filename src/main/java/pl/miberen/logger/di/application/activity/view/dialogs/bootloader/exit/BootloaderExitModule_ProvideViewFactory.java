/*
 * Supplies the bootloader-exit dialog's contract View for Dagger by calling the module's
 * provideView on every get() and rejecting a null result. The factory holds only the module and
 * keeps no cached view.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.bootloader.exit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.ui.sensors.dialogs.bootloader.BootloaderExitContract;

public final class BootloaderExitModule_ProvideViewFactory
    implements Factory<BootloaderExitContract.View> {
  private final BootloaderExitModule module;

  public BootloaderExitModule_ProvideViewFactory(BootloaderExitModule module) {
    this.module = module;
  }

  @Override
  public BootloaderExitContract.View get() {
    return provideInstance(module);
  }

  public static BootloaderExitContract.View provideInstance(BootloaderExitModule module) {
    return proxyProvideView(module);
  }

  public static BootloaderExitModule_ProvideViewFactory create(BootloaderExitModule module) {
    return new BootloaderExitModule_ProvideViewFactory(module);
  }

  public static BootloaderExitContract.View proxyProvideView(BootloaderExitModule instance) {
    // Throws NullPointerException with this message if provideView returns null, so a missing view
    // fails here rather than where it is used.
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Sets the presenter field of an existing BootloaderExitDialog from a stored provider.
 * injectMembers is the only injection step, and the static injectPresenter lets callers supply a
 * presenter directly.
 */
package pl.miberen.logger.ui.sensors.dialogs.bootloader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BootloaderExitDialog_MembersInjector implements MembersInjector<BootloaderExitDialog> {
  private final Provider<BootloaderExitContract.Presenter> presenterProvider;

  public BootloaderExitDialog_MembersInjector(
      Provider<BootloaderExitContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BootloaderExitDialog> create(
      Provider<BootloaderExitContract.Presenter> presenterProvider) {
    return new BootloaderExitDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BootloaderExitDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(BootloaderExitDialog instance,
      BootloaderExitContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}

/*
 * Writes an ExitBootloaderUseCase into a BootloaderExitPresenter that already exists.
 * injectMembers pulls the value from the stored provider. The static injectExitBootloaderUseCase
 * does the plain field assignment and is shared with BootloaderExitPresenter_Factory, which calls
 * it right after construction.
 */
package pl.miberen.logger.ui.sensors.dialogs.bootloader;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.sensor.ExitBootloaderUseCase;

public final class BootloaderExitPresenter_MembersInjector implements MembersInjector<BootloaderExitPresenter> {
  private final Provider<ExitBootloaderUseCase> exitBootloaderUseCaseProvider;

  public BootloaderExitPresenter_MembersInjector(
      Provider<ExitBootloaderUseCase> exitBootloaderUseCaseProvider) {
    this.exitBootloaderUseCaseProvider = exitBootloaderUseCaseProvider;
  }

  public static MembersInjector<BootloaderExitPresenter> create(
      Provider<ExitBootloaderUseCase> exitBootloaderUseCaseProvider) {
    return new BootloaderExitPresenter_MembersInjector(exitBootloaderUseCaseProvider);
  }

  @Override
  public void injectMembers(BootloaderExitPresenter instance) {
    injectExitBootloaderUseCase(instance, exitBootloaderUseCaseProvider.get());
  }

  /**
   * No null check, so a null argument leaves the field null. Any later call replaces the earlier
   * value.
   */
  public static void injectExitBootloaderUseCase(BootloaderExitPresenter instance,
      ExitBootloaderUseCase exitBootloaderUseCase) {
    instance.exitBootloaderUseCase = exitBootloaderUseCase;
  }
}

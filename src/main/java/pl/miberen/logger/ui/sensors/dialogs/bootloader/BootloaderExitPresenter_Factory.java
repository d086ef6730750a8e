/*
 * Builds BootloaderExitPresenter objects in two steps: the view goes into the constructor, then
 * the ExitBootloaderUseCase is written into a field through
 * BootloaderExitPresenter_MembersInjector. get() and the static provideInstance both follow this
 * path. newBootloaderExitPresenter runs only the constructor and leaves the use case for the
 * caller to inject.
 */
package pl.miberen.logger.ui.sensors.dialogs.bootloader;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.sensor.ExitBootloaderUseCase;

public final class BootloaderExitPresenter_Factory implements Factory<BootloaderExitPresenter> {
  private final Provider<BootloaderExitContract.View> viewProvider;

  private final Provider<ExitBootloaderUseCase> exitBootloaderUseCaseProvider;

  public BootloaderExitPresenter_Factory(Provider<BootloaderExitContract.View> viewProvider,
      Provider<ExitBootloaderUseCase> exitBootloaderUseCaseProvider) {
    this.viewProvider = viewProvider;
    this.exitBootloaderUseCaseProvider = exitBootloaderUseCaseProvider;
  }

  @Override
  public BootloaderExitPresenter get() {
    return provideInstance(viewProvider, exitBootloaderUseCaseProvider);
  }

  public static BootloaderExitPresenter_Factory create(
      Provider<BootloaderExitContract.View> viewProvider,
      Provider<ExitBootloaderUseCase> exitBootloaderUseCaseProvider) {
    return new BootloaderExitPresenter_Factory(viewProvider, exitBootloaderUseCaseProvider);
  }

  /**
   * The returned presenter has no exitBootloaderUseCase set.
   */
  public static BootloaderExitPresenter newBootloaderExitPresenter(
      BootloaderExitContract.View view) {
    return new BootloaderExitPresenter(view);
  }

  public static BootloaderExitPresenter provideInstance(
      Provider<BootloaderExitContract.View> viewProvider,
      Provider<ExitBootloaderUseCase> exitBootloaderUseCaseProvider) {
    // The instance must exist before the use case can be assigned. The view provider is called
    // before the use case provider.
    BootloaderExitPresenter instance = new BootloaderExitPresenter(viewProvider.get());
    BootloaderExitPresenter_MembersInjector.injectExitBootloaderUseCase(instance, exitBootloaderUseCaseProvider.get());
    return instance;
  }
}

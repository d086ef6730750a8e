/*
 * Supplies the installation-mode dialog's presenter to the dependency graph as a Factory of the
 * contract's Presenter interface. A call to get hands the stored module and concrete-presenter
 * provider to provideInstance, which pulls one InstallationModePresenter and passes it through the
 * module's providePresenter binding. proxyProvidePresenter then rejects a null result. The static
 * create and proxy methods let callers build the factory or run the binding without holding a
 * factory instance.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.installation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.miberen.logger.ui.details.dialogs.nbiot.installation.InstallationModeContract;
import pl.miberen.logger.ui.details.dialogs.nbiot.installation.InstallationModePresenter;

public final class InstallationModeModule_ProvidePresenterFactory implements Factory<InstallationModeContract.Presenter> {
  /**
   * Module whose providePresenter method does the actual binding; it is kept for every later get
   * call.
   */
  private final InstallationModeModule module;

  private final Provider<InstallationModePresenter> presenterProvider;

  public InstallationModeModule_ProvidePresenterFactory(InstallationModeModule module,
      Provider<InstallationModePresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public InstallationModeContract.Presenter get() {
    return provideInstance(module, presenterProvider);
  }

  public static InstallationModeContract.Presenter provideInstance(InstallationModeModule module,
      Provider<InstallationModePresenter> presenterProvider) {
    // The provider is asked again on each call, so whether the same presenter comes back depends
    // on how that provider is bound.
    return proxyProvidePresenter(module, presenterProvider.get());
  }

  public static InstallationModeModule_ProvidePresenterFactory create(InstallationModeModule module,
      Provider<InstallationModePresenter> presenterProvider) {
    return new InstallationModeModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static InstallationModeContract.Presenter proxyProvidePresenter(InstallationModeModule instance,
      InstallationModePresenter presenter) {
    // checkNotNull throws a NullPointerException with this message when the module returns null,
    // because the binding is not declared nullable.
    return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}

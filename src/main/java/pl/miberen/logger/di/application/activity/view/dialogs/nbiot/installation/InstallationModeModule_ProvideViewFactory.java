/*
 * Supplies the installation-mode dialog's View to the dependency graph by calling the module's
 * provideView on each get, with no other inputs. proxyProvideView carries the null check, and
 * create wraps a given module in a new factory.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.installation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.ui.details.dialogs.nbiot.installation.InstallationModeContract;

public final class InstallationModeModule_ProvideViewFactory implements Factory<InstallationModeContract.View> {
  private final InstallationModeModule module;

  public InstallationModeModule_ProvideViewFactory(InstallationModeModule module) {
    this.module = module;
  }

  @Override
  public InstallationModeContract.View get() {
    return provideInstance(module);
  }

  public static InstallationModeContract.View provideInstance(InstallationModeModule module) {
    return proxyProvideView(module);
  }

  public static InstallationModeModule_ProvideViewFactory create(InstallationModeModule module) {
    return new InstallationModeModule_ProvideViewFactory(module);
  }

  public static InstallationModeContract.View proxyProvideView(InstallationModeModule instance) {
    // A null view from the module throws a NullPointerException here instead of reaching the class
    // being injected.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies the login view contract by calling the module's provideView on every get; there are no
 * other dependencies, and a null result fails with a NullPointerException instead of reaching the
 * caller.
 */
package pl.miberen.logger.di.application.activity.view.cloud.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.ui.cloud.login.CloudLoginContract;

public final class CloudLoginModule_ProvideViewFactory implements Factory<CloudLoginContract.View> {
  private final CloudLoginModule module;

  public CloudLoginModule_ProvideViewFactory(CloudLoginModule module) {
    this.module = module;
  }

  @Override
  public CloudLoginContract.View get() {
    return provideInstance(module);
  }

  /**
   * Equivalent to the constructor; callers may use either to wrap a module.
   */
  public static CloudLoginModule_ProvideViewFactory create(CloudLoginModule module) {
    return new CloudLoginModule_ProvideViewFactory(module);
  }

  public static CloudLoginContract.View provideInstance(CloudLoginModule module) {
    return proxyProvideView(module);
  }

  public static CloudLoginContract.View proxyProvideView(CloudLoginModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

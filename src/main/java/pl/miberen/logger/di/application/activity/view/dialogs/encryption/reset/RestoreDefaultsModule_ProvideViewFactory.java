/*
 * Supplies the reset dialog's view contract through Dagger's Factory interface: get() calls
 * provideInstance, which forwards to proxyProvideView, where the module's provideView runs and a
 * null result is rejected. Every get() calls provideView again, since nothing is cached here.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.encryption.reset;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.ui.sensors.dialogs.encryption.reset.RestoreDefaultsContract;

public final class RestoreDefaultsModule_ProvideViewFactory implements Factory<RestoreDefaultsContract.View> {
  private final RestoreDefaultsModule module;

  public RestoreDefaultsModule_ProvideViewFactory(RestoreDefaultsModule module) {
    this.module = module;
  }

  @Override
  public RestoreDefaultsContract.View get() {
    return provideInstance(module);
  }

  public static RestoreDefaultsModule_ProvideViewFactory create(RestoreDefaultsModule module) {
    return new RestoreDefaultsModule_ProvideViewFactory(module);
  }

  public static RestoreDefaultsContract.View provideInstance(RestoreDefaultsModule module) {
    return proxyProvideView(module);
  }

  public static RestoreDefaultsContract.View proxyProvideView(RestoreDefaultsModule instance) {
    // A null from provideView throws NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

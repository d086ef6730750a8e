/*
 * Exposes FlowModule's PermissionManager through Dagger's Factory interface, calling
 * providePermissionManager() anew on every get() and rejecting a null result.
 */
package pl.miberen.logger.di.application.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.utils.PermissionManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FlowModule_ProvidePermissionManagerFactory implements Factory<PermissionManager> {
  private final FlowModule module;

  public FlowModule_ProvidePermissionManagerFactory(FlowModule module) {
    this.module = module;
  }

  @Override
  public PermissionManager get() {
    return provideInstance(module);
  }

  // Static entry point that needs no factory object; it forwards straight to the proxy, so both
  // paths share the same null check.
  public static PermissionManager provideInstance(FlowModule module) {
    return proxyProvidePermissionManager(module);
  }

  public static FlowModule_ProvidePermissionManagerFactory create(FlowModule module) {
    return new FlowModule_ProvidePermissionManagerFactory(module);
  }

  public static PermissionManager proxyProvidePermissionManager(FlowModule instance) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.providePermissionManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

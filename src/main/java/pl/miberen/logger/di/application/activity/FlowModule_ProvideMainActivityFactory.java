/*
 * Hands out the MainActivity that FlowModule provides; get(), provideInstance and
 * proxyProvideMainActivity form a straight delegation chain, so each get() asks the module again
 * and no instance is kept here.
 */
package pl.miberen.logger.di.application.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.ui.MainActivity;

public final class FlowModule_ProvideMainActivityFactory implements Factory<MainActivity> {
  private final FlowModule module;

  /**
   * The module is stored without a null check, so a null module only fails later, when get() calls
   * into it.
   */
  public FlowModule_ProvideMainActivityFactory(FlowModule module) {
    this.module = module;
  }

  @Override
  public MainActivity get() {
    return provideInstance(module);
  }

  public static MainActivity provideInstance(FlowModule module) {
    return proxyProvideMainActivity(module);
  }

  public static FlowModule_ProvideMainActivityFactory create(FlowModule module) {
    return new FlowModule_ProvideMainActivityFactory(module);
  }

  public static MainActivity proxyProvideMainActivity(FlowModule instance) {
    return Preconditions.checkNotNull(instance.provideMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies the progress screen's view as ProgressContract.View by calling
 * ProgressModule.provideView on the stored module. get() and the static provideInstance and
 * proxyProvideView all lead to that one call, with no caching.
 */
package pl.miberen.logger.di.application.progress;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.ui.firmware.progress.ProgressContract;

public final class ProgressModule_ProvideViewFactory implements Factory<ProgressContract.View> {
  private final ProgressModule module;

  public ProgressModule_ProvideViewFactory(ProgressModule module) {
    this.module = module;
  }

  @Override
  public ProgressContract.View get() {
    return provideInstance(module);
  }

  public static ProgressModule_ProvideViewFactory create(ProgressModule module) {
    return new ProgressModule_ProvideViewFactory(module);
  }

  public static ProgressContract.View provideInstance(ProgressModule module) {
    return proxyProvideView(module);
  }

  public static ProgressContract.View proxyProvideView(ProgressModule instance) {
    // A null from provideView raises NullPointerException here instead of being injected.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

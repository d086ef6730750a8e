/*
 * Hands Dagger the DetailsContract.View by calling DetailsModule.provideView on the module fixed
 * at construction, going through get, then provideInstance, then proxyProvideView.
 */
package pl.miberen.logger.di.application.activity.view.details;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.ui.details.DetailsContract;

public final class DetailsModule_ProvideViewFactory implements Factory<DetailsContract.View> {
  private final DetailsModule module;

  public DetailsModule_ProvideViewFactory(DetailsModule module) {
    this.module = module;
  }

  @Override
  public DetailsContract.View get() {
    return provideInstance(module);
  }

  public static DetailsModule_ProvideViewFactory create(DetailsModule module) {
    return new DetailsModule_ProvideViewFactory(module);
  }

  public static DetailsContract.View provideInstance(DetailsModule module) {
    return proxyProvideView(module);
  }

  /**
   * The module is asked on every call, and a null view throws NullPointerException here instead of
   * being injected.
   */
  public static DetailsContract.View proxyProvideView(DetailsModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

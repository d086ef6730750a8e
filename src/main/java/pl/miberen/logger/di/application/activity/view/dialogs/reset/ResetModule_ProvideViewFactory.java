/*
 * Returns the reset dialog's view contract by delegating each get() to ResetModule.provideView.
 * Only the module is stored, and every call asks it again.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.reset;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.ui.details.dialogs.reset.ResetContract;

public final class ResetModule_ProvideViewFactory implements Factory<ResetContract.View> {
  private final ResetModule module;

  public ResetModule_ProvideViewFactory(ResetModule module) {
    this.module = module;
  }

  @Override
  public ResetContract.View get() {
    return provideInstance(module);
  }

  public static ResetModule_ProvideViewFactory create(ResetModule module) {
    return new ResetModule_ProvideViewFactory(module);
  }

  public static ResetContract.View provideInstance(ResetModule module) {
    return proxyProvideView(module);
  }

  public static ResetContract.View proxyProvideView(ResetModule instance) {
    // The module must not return null; checkNotNull turns a null into a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

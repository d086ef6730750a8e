/*
 * Supplies a NameContract.View from the module's provideView on each get(), through
 * provideInstance and proxyProvideView.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.name;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.ui.details.dialogs.name.NameContract;

public final class NameModule_ProvideViewFactory implements Factory<NameContract.View> {
  private final NameModule module;

  public NameModule_ProvideViewFactory(final NameModule module) {
    this.module = module;
  }

  public static NameModule_ProvideViewFactory create(final NameModule module) {
    return new NameModule_ProvideViewFactory(module);
  }

  public static NameContract.View provideInstance(final NameModule module) {
    return proxyProvideView(module);
  }

  public static NameContract.View proxyProvideView(final NameModule instance) {
    // Throws NullPointerException with this message when provideView returns null; otherwise
    // returns its value unchanged.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NameContract.View get() {
    return provideInstance(module);
  }
}

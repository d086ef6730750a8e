/*
 * Supplies SetTimeContract.View by asking the module's provideView on every get(). Nothing is
 * cached, and the static methods run the same call for a module passed in directly.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.time;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.ui.details.dialogs.nbiot.device.time.SetTimeContract;

public final class SetTimeModule_ProvideViewFactory implements Factory<SetTimeContract.View> {
  private final SetTimeModule module;

  public SetTimeModule_ProvideViewFactory(SetTimeModule module) {
    this.module = module;
  }

  public static SetTimeModule_ProvideViewFactory create(SetTimeModule module) {
    return new SetTimeModule_ProvideViewFactory(module);
  }

  public static SetTimeContract.View provideInstance(SetTimeModule module) {
    return proxyProvideView(module);
  }

  public static SetTimeContract.View proxyProvideView(SetTimeModule instance) {
    // Null from provideView fails here as a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SetTimeContract.View get() {
    return provideInstance(module);
  }
}

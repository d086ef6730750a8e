/*
 * Supplies TurnoffTimeContract.View by calling the module's provideView each time get() runs, and
 * the result is not stored. The static create, provideInstance and proxyProvideView methods expose
 * the same steps without needing a factory object.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.turnoff;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.ui.details.dialogs.nbiot.device.turnoff.TurnoffTimeContract;

public final class TurnoffTimeModule_ProvideViewFactory implements Factory<TurnoffTimeContract.View> {
  private final TurnoffTimeModule module;

  public TurnoffTimeModule_ProvideViewFactory(TurnoffTimeModule module) {
    this.module = module;
  }

  public static TurnoffTimeModule_ProvideViewFactory create(TurnoffTimeModule module) {
    return new TurnoffTimeModule_ProvideViewFactory(module);
  }

  public static TurnoffTimeContract.View provideInstance(TurnoffTimeModule module) {
    return proxyProvideView(module);
  }

  public static TurnoffTimeContract.View proxyProvideView(TurnoffTimeModule instance) {
    // A null view from the module is turned into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TurnoffTimeContract.View get() {
    return provideInstance(module);
  }
}

/*
 * Hands out the trigger-transmission dialog's view contract by calling
 * TriggerTransmissionModule.provideView on every get(). The module is the only state held, and no
 * result is cached, so any reuse of the view comes from the module itself.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.trigger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.ui.details.dialogs.nbiot.trigger.TriggerTransmissionContract;

public final class TriggerTransmissionModule_ProvideViewFactory implements Factory<TriggerTransmissionContract.View> {
  private final TriggerTransmissionModule module;

  public TriggerTransmissionModule_ProvideViewFactory(TriggerTransmissionModule module) {
    this.module = module;
  }

  @Override
  public TriggerTransmissionContract.View get() {
    return provideInstance(module);
  }

  public static TriggerTransmissionModule_ProvideViewFactory create(
      TriggerTransmissionModule module) {
    return new TriggerTransmissionModule_ProvideViewFactory(module);
  }

  public static TriggerTransmissionContract.View provideInstance(
      TriggerTransmissionModule module) {
    return proxyProvideView(module);
  }

  public static TriggerTransmissionContract.View proxyProvideView(
      TriggerTransmissionModule instance) {
    // A null view fails fast here with a NullPointerException, rather than surfacing later where
    // the view is used.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

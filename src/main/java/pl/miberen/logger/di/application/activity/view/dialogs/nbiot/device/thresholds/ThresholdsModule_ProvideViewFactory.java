/*
 * Supplies ThresholdsContract.View to Dagger by calling the module's provideView on each get(),
 * with no caching and no other dependencies. provideInstance and proxyProvideView let callers make
 * the same call without a factory instance.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.thresholds;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.ui.details.dialogs.nbiot.device.thresholds.ThresholdsContract;

public final class ThresholdsModule_ProvideViewFactory implements Factory<ThresholdsContract.View> {
  private final ThresholdsModule module;

  public ThresholdsModule_ProvideViewFactory(ThresholdsModule module) {
    this.module = module;
  }

  public static ThresholdsModule_ProvideViewFactory create(ThresholdsModule module) {
    return new ThresholdsModule_ProvideViewFactory(module);
  }

  public static ThresholdsContract.View provideInstance(ThresholdsModule module) {
    return proxyProvideView(module);
  }

  public static ThresholdsContract.View proxyProvideView(ThresholdsModule instance) {
    // Turns a null view from the module into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ThresholdsContract.View get() {
    return provideInstance(module);
  }
}

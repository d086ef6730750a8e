/*
 * Supplies WatchdogSupervisionPeriodContract.View by passing each get() to the module's
 * provideView through provideInstance and proxyProvideView. Nothing is cached and no other
 * dependency is needed.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.watchdog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.ui.details.dialogs.nbiot.device.watchdog.WatchdogSupervisionPeriodContract;

public final class WatchdogSupervisionPeriodModule_ProvideViewFactory implements Factory<WatchdogSupervisionPeriodContract.View> {
  /**
   * Fixed at construction, so every view request is answered by this one module object.
   */
  private final WatchdogSupervisionPeriodModule module;

  public WatchdogSupervisionPeriodModule_ProvideViewFactory(WatchdogSupervisionPeriodModule module) {
    this.module = module;
  }

  public static WatchdogSupervisionPeriodModule_ProvideViewFactory create(
      WatchdogSupervisionPeriodModule module) {
    return new WatchdogSupervisionPeriodModule_ProvideViewFactory(module);
  }

  public static WatchdogSupervisionPeriodContract.View provideInstance(
      WatchdogSupervisionPeriodModule module) {
    return proxyProvideView(module);
  }

  public static WatchdogSupervisionPeriodContract.View proxyProvideView(
      WatchdogSupervisionPeriodModule instance) {
    // A null view from the module throws NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public WatchdogSupervisionPeriodContract.View get() {
    return provideInstance(module);
  }
}

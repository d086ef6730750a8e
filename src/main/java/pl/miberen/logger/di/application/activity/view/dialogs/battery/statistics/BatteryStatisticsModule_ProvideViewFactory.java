/*
 * Supplies the BatteryStatisticsContract.View by calling BatteryStatisticsModule.provideView on
 * the module stored at construction, through get, provideInstance and proxyProvideView.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.battery.statistics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.ui.details.dialogs.battery.statistics.BatteryStatisticsContract;

public final class BatteryStatisticsModule_ProvideViewFactory implements Factory<BatteryStatisticsContract.View> {
  private final BatteryStatisticsModule module;

  public BatteryStatisticsModule_ProvideViewFactory(BatteryStatisticsModule module) {
    this.module = module;
  }

  @Override
  public BatteryStatisticsContract.View get() {
    return provideInstance(module);
  }

  public static BatteryStatisticsModule_ProvideViewFactory create(BatteryStatisticsModule module) {
    return new BatteryStatisticsModule_ProvideViewFactory(module);
  }

  public static BatteryStatisticsContract.View provideInstance(BatteryStatisticsModule module) {
    return proxyProvideView(module);
  }

  /**
   * Every call asks the module again, with no result kept between calls. A null view throws
   * NullPointerException with the quoted message instead of being injected.
   */
  public static BatteryStatisticsContract.View proxyProvideView(BatteryStatisticsModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

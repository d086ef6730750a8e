/*
 * Supplies the ResetBatteryStatisticsContract.View for the reset dialog by calling
 * ResetBatteryStatisticsModule.provideView on the module stored at construction, passing through
 * get, provideInstance and proxyProvideView.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.battery.reset;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.ui.details.dialogs.battery.reset.ResetBatteryStatisticsContract;

public final class ResetBatteryStatisticsModule_ProvideViewFactory implements Factory<ResetBatteryStatisticsContract.View> {
  private final ResetBatteryStatisticsModule module;

  public ResetBatteryStatisticsModule_ProvideViewFactory(ResetBatteryStatisticsModule module) {
    this.module = module;
  }

  @Override
  public ResetBatteryStatisticsContract.View get() {
    return provideInstance(module);
  }

  public static ResetBatteryStatisticsModule_ProvideViewFactory create(
      ResetBatteryStatisticsModule module) {
    return new ResetBatteryStatisticsModule_ProvideViewFactory(module);
  }

  public static ResetBatteryStatisticsContract.View provideInstance(
      ResetBatteryStatisticsModule module) {
    return proxyProvideView(module);
  }

  /**
   * The module is asked on every call, since this class stores no result. A null return throws
   * NullPointerException here, so the graph never injects a missing view.
   */
  public static ResetBatteryStatisticsContract.View proxyProvideView(
      ResetBatteryStatisticsModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

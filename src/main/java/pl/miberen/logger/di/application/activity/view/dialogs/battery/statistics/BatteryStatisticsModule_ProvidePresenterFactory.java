/*
 * Supplies the BatteryStatisticsContract.Presenter for the battery statistics dialog. get asks the
 * BatteryStatisticsPresenter provider for a presenter, then lets
 * BatteryStatisticsModule.providePresenter turn it into the contract-typed object. The module and
 * provider are set once, through the constructor or create, and every get call uses them.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.battery.statistics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.miberen.logger.ui.details.dialogs.battery.statistics.BatteryStatisticsContract;
import pl.miberen.logger.ui.details.dialogs.battery.statistics.BatteryStatisticsPresenter;

public final class BatteryStatisticsModule_ProvidePresenterFactory implements Factory<BatteryStatisticsContract.Presenter> {
  private final BatteryStatisticsModule module;

  /**
   * Looked up once per get call; whether repeated calls share a presenter follows from the graph's
   * scoping.
   */
  private final Provider<BatteryStatisticsPresenter> presenterProvider;

  public BatteryStatisticsModule_ProvidePresenterFactory(BatteryStatisticsModule module,
      Provider<BatteryStatisticsPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public BatteryStatisticsContract.Presenter get() {
    return provideInstance(module, presenterProvider);
  }

  public static BatteryStatisticsModule_ProvidePresenterFactory create(
      BatteryStatisticsModule module,
      Provider<BatteryStatisticsPresenter> presenterProvider) {
    return new BatteryStatisticsModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static BatteryStatisticsContract.Presenter provideInstance(BatteryStatisticsModule module,
      Provider<BatteryStatisticsPresenter> presenterProvider) {
    // The presenter is fetched before the module runs, so any error from the provider stops the
    // chain before providePresenter.
    return proxyProvidePresenter(module, presenterProvider.get());
  }

  public static BatteryStatisticsContract.Presenter proxyProvidePresenter(
      BatteryStatisticsModule instance, BatteryStatisticsPresenter presenter) {
    // A null result from the module throws NullPointerException instead of reaching callers.
    return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}

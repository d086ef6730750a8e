/*
 * Supplies the ResetBatteryStatisticsContract.Presenter for the reset-battery-statistics dialog.
 * Each get call takes a fresh lookup from the ResetBatteryStatisticsPresenter provider and hands
 * the result to ResetBatteryStatisticsModule.providePresenter, whose return value becomes the
 * contract-typed binding. Both the module and the provider come in through the constructor or
 * create and stay the same for the life of this factory.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.battery.reset;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.miberen.logger.ui.details.dialogs.battery.reset.ResetBatteryStatisticsContract;
import pl.miberen.logger.ui.details.dialogs.battery.reset.ResetBatteryStatisticsPresenter;

public final class ResetBatteryStatisticsModule_ProvidePresenterFactory implements Factory<ResetBatteryStatisticsContract.Presenter> {
  private final ResetBatteryStatisticsModule module;

  /**
   * Asked once per get call; reuse of one presenter across calls is decided by the graph's scoping
   * of this provider.
   */
  private final Provider<ResetBatteryStatisticsPresenter> presenterProvider;

  public ResetBatteryStatisticsModule_ProvidePresenterFactory(ResetBatteryStatisticsModule module,
      Provider<ResetBatteryStatisticsPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ResetBatteryStatisticsContract.Presenter get() {
    return provideInstance(module, presenterProvider);
  }

  /**
   * Static twin of the constructor; the module and provider it receives serve every later get
   * call.
   */
  public static ResetBatteryStatisticsModule_ProvidePresenterFactory create(
      ResetBatteryStatisticsModule module,
      Provider<ResetBatteryStatisticsPresenter> presenterProvider) {
    return new ResetBatteryStatisticsModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static ResetBatteryStatisticsContract.Presenter provideInstance(
      ResetBatteryStatisticsModule module,
      Provider<ResetBatteryStatisticsPresenter> presenterProvider) {
    // The provider is resolved first, so the module only ever sees a finished presenter.
    return proxyProvidePresenter(module, presenterProvider.get());
  }

  public static ResetBatteryStatisticsContract.Presenter proxyProvidePresenter(
      ResetBatteryStatisticsModule instance, ResetBatteryStatisticsPresenter presenter) {
    // A null result fails here with NullPointerException and the quoted message.
    return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}

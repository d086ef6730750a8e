/*
 * Sets the presenter field of a BatteryStatisticsDialog from a Dagger provider. injectMembers
 * takes one presenter from the stored provider on each call and passes it to the static
 * injectPresenter, which writes the field directly, so that field must stay visible to this
 * package.
 */
package pl.miberen.logger.ui.details.dialogs.battery.statistics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BatteryStatisticsDialog_MembersInjector implements MembersInjector<BatteryStatisticsDialog> {
  private final Provider<BatteryStatisticsContract.Presenter> presenterProvider;

  public BatteryStatisticsDialog_MembersInjector(
      Provider<BatteryStatisticsContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BatteryStatisticsDialog> create(
      Provider<BatteryStatisticsContract.Presenter> presenterProvider) {
    return new BatteryStatisticsDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BatteryStatisticsDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(BatteryStatisticsDialog instance,
      BatteryStatisticsContract.Presenter presenter) {
    // A plain field write, so a second injection replaces the earlier presenter.
    instance.presenter = presenter;
  }
}

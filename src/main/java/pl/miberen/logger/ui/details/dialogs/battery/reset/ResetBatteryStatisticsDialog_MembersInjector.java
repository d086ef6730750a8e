/*
 * Gives an already constructed ResetBatteryStatisticsDialog its presenter, taking one presenter
 * from the provider on each injectMembers call.
 */
package pl.miberen.logger.ui.details.dialogs.battery.reset;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetBatteryStatisticsDialog_MembersInjector implements MembersInjector<ResetBatteryStatisticsDialog> {
  private final Provider<ResetBatteryStatisticsContract.Presenter> presenterProvider;

  public ResetBatteryStatisticsDialog_MembersInjector(
      Provider<ResetBatteryStatisticsContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ResetBatteryStatisticsDialog instance) {
    // There is no null check, so whatever the provider returns, null included, becomes the
    // dialog's presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<ResetBatteryStatisticsDialog> create(
      Provider<ResetBatteryStatisticsContract.Presenter> presenterProvider) {
    return new ResetBatteryStatisticsDialog_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(ResetBatteryStatisticsDialog instance,
      ResetBatteryStatisticsContract.Presenter presenter) {
    // Writes the field directly, which requires that the dialog's presenter field is not private.
    instance.presenter = presenter;
  }
}

/*
 * Gives a WatchdogSupervisionPeriodDialog its presenter after the dialog is created. injectMembers
 * calls the stored provider's get() on every call and hands the result to the static
 * injectPresenter, which writes the dialog's field.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.device.watchdog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WatchdogSupervisionPeriodDialog_MembersInjector implements MembersInjector<WatchdogSupervisionPeriodDialog> {
  private final Provider<WatchdogSupervisionPeriodContract.Presenter> presenterProvider;

  public WatchdogSupervisionPeriodDialog_MembersInjector(Provider<WatchdogSupervisionPeriodContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WatchdogSupervisionPeriodDialog> create(
      Provider<WatchdogSupervisionPeriodContract.Presenter> presenterProvider) {
    return new WatchdogSupervisionPeriodDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WatchdogSupervisionPeriodDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * This writes the field directly, so the dialog's presenter field must be visible from this
   * package. The value is stored unchanged, including null.
   */
  public static void injectPresenter(WatchdogSupervisionPeriodDialog instance, WatchdogSupervisionPeriodContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}

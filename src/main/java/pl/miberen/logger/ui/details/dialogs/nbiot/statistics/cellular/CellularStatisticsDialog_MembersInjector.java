/*
 * Gives a CellularStatisticsDialog its presenter. injectMembers takes one presenter from the
 * stored provider and hands it to the static injectPresenter. injectPresenter writes it straight
 * into the dialog's field, and it can also be called with a presenter already in hand.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.statistics.cellular;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CellularStatisticsDialog_MembersInjector implements MembersInjector<CellularStatisticsDialog> {
  private final Provider<CellularStatisticsContract.Presenter> presenterProvider;

  public CellularStatisticsDialog_MembersInjector(
      Provider<CellularStatisticsContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CellularStatisticsDialog> create(
      Provider<CellularStatisticsContract.Presenter> presenterProvider) {
    return new CellularStatisticsDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CellularStatisticsDialog instance) {
    // Asks the provider again on every call, so injecting the same dialog twice fetches twice and
    // replaces the field.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns with no check, so a null presenter is stored as is; the dialog's presenter field has
   * to stay non-private for this package-level assignment to compile.
   */
  public static void injectPresenter(CellularStatisticsDialog instance,
      CellularStatisticsContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}

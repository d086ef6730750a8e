/*
 * Gives a TurnoffTimeDialog its presenter after the dialog already exists, instead of through a
 * constructor. Each injectMembers call asks the provider for a presenter with get() and passes it
 * to the static injectPresenter, which writes the dialog's field.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.device.turnoff;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TurnoffTimeDialog_MembersInjector implements MembersInjector<TurnoffTimeDialog> {
  private final Provider<TurnoffTimeContract.Presenter> presenterProvider;

  public TurnoffTimeDialog_MembersInjector(Provider<TurnoffTimeContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TurnoffTimeDialog> create(Provider<TurnoffTimeContract.Presenter> presenterProvider) {
    return new TurnoffTimeDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TurnoffTimeDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TurnoffTimeDialog instance, TurnoffTimeContract.Presenter presenter) {
    // This writes the field directly, so the dialog's presenter field must be visible from this
    // package. The value is stored as given, with no null check.
    instance.presenter = presenter;
  }
}

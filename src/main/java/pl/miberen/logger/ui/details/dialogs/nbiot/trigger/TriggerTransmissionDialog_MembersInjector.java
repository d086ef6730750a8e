/*
 * Gives a TriggerTransmissionDialog its presenter. injectMembers pulls one presenter from the
 * stored provider and passes it to the static injectPresenter. injectPresenter assigns the
 * dialog's field directly and can also be used on its own with an existing presenter.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.trigger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TriggerTransmissionDialog_MembersInjector implements MembersInjector<TriggerTransmissionDialog> {
  private final Provider<TriggerTransmissionContract.Presenter> presenterProvider;

  public TriggerTransmissionDialog_MembersInjector(
      Provider<TriggerTransmissionContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TriggerTransmissionDialog> create(
      Provider<TriggerTransmissionContract.Presenter> presenterProvider) {
    return new TriggerTransmissionDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TriggerTransmissionDialog instance) {
    // The provider is asked on every call, so a second injection replaces the earlier presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * No check on the argument: null is stored as is, and the dialog's presenter field has to stay
   * non-private for this assignment to compile.
   */
  public static void injectPresenter(TriggerTransmissionDialog instance,
      TriggerTransmissionContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}

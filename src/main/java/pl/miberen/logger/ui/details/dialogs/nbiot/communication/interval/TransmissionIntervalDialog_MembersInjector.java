/*
 * Puts a TransmissionIntervalContract.Presenter into the presenter field of an existing
 * TransmissionIntervalDialog. injectMembers resolves the presenter from the stored provider at
 * call time, not when the injector is built, so the provider decides whether each call yields a
 * new or shared presenter.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.communication.interval;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransmissionIntervalDialog_MembersInjector implements MembersInjector<TransmissionIntervalDialog> {
  private final Provider<TransmissionIntervalContract.Presenter> presenterProvider;

  public TransmissionIntervalDialog_MembersInjector(
      Provider<TransmissionIntervalContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TransmissionIntervalDialog> create(
      Provider<TransmissionIntervalContract.Presenter> presenterProvider) {
    return new TransmissionIntervalDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TransmissionIntervalDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TransmissionIntervalDialog instance,
      TransmissionIntervalContract.Presenter presenter) {
    // Overwrites any presenter already set.
    instance.presenter = presenter;
  }
}

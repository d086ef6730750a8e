/*
 * Sets the presenter field of a TriggerCalibrationDialog to a value from the held provider, either
 * through injectMembers for an existing dialog or directly through the static injectPresenter.
 */
package pl.miberen.logger.ui.details.dialogs.calibration.trigger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TriggerCalibrationDialog_MembersInjector implements MembersInjector<TriggerCalibrationDialog> {
  private final Provider<TriggerCalibrationContract.Presenter> presenterProvider;

  public TriggerCalibrationDialog_MembersInjector(Provider<TriggerCalibrationContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TriggerCalibrationDialog> create(
      Provider<TriggerCalibrationContract.Presenter> presenterProvider) {
    return new TriggerCalibrationDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TriggerCalibrationDialog instance) {
    // Asks the provider on every call and overwrites the field, so calling it twice may leave a
    // different presenter than the first call did.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TriggerCalibrationDialog instance,
      TriggerCalibrationContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}

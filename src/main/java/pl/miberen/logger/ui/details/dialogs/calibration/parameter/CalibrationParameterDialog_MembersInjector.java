/*
 * Fills the presenter field of a CalibrationParameterDialog with a value taken from a Dagger
 * provider, either through injectMembers or through the static injectPresenter.
 */
package pl.miberen.logger.ui.details.dialogs.calibration.parameter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalibrationParameterDialog_MembersInjector implements MembersInjector<CalibrationParameterDialog> {
  private final Provider<CalibrationParameterContract.Presenter> presenterProvider;

  public CalibrationParameterDialog_MembersInjector(Provider<CalibrationParameterContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CalibrationParameterDialog> create(
      Provider<CalibrationParameterContract.Presenter> presenterProvider) {
    return new CalibrationParameterDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CalibrationParameterDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CalibrationParameterDialog instance,
      CalibrationParameterContract.Presenter presenter) {
    // Writes the field directly from another class, so the dialog's presenter field cannot be
    // private; any existing value is overwritten and a null presenter is stored as is.
    instance.presenter = presenter;
  }
}

/*
 * Supplies the calibration-parameter dialog's contract Presenter for Dagger. get() pulls a
 * CalibrationParameterPresenter from the injected provider, passes it through the module's
 * providePresenter, and returns that result once it is checked for null. Nothing is stored between
 * calls, so every get() asks both the provider and the module again.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.calibration.parameter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.miberen.logger.ui.details.dialogs.calibration.parameter.CalibrationParameterContract;
import pl.miberen.logger.ui.details.dialogs.calibration.parameter.CalibrationParameterPresenter;

public final class CalibrationParameterModule_ProvidePresenterFactory
    implements Factory<CalibrationParameterContract.Presenter> {
  private final CalibrationParameterModule module;

  /**
   * Read only inside provideInstance, so the presenter is resolved when get() runs, not when the
   * factory is built.
   */
  private final Provider<CalibrationParameterPresenter> presenterProvider;

  public CalibrationParameterModule_ProvidePresenterFactory(
      CalibrationParameterModule module,
      Provider<CalibrationParameterPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CalibrationParameterContract.Presenter get() {
    return provideInstance(module, presenterProvider);
  }

  public static CalibrationParameterContract.Presenter provideInstance(
      CalibrationParameterModule module,
      Provider<CalibrationParameterPresenter> presenterProvider) {
    return proxyProvidePresenter(module, presenterProvider.get());
  }

  /**
   * Static wrapper around the constructor. It performs no checks on module or presenterProvider,
   * so a null argument surfaces only on the first get().
   */
  public static CalibrationParameterModule_ProvidePresenterFactory create(
      CalibrationParameterModule module,
      Provider<CalibrationParameterPresenter> presenterProvider) {
    return new CalibrationParameterModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static CalibrationParameterContract.Presenter proxyProvidePresenter(
      CalibrationParameterModule instance, CalibrationParameterPresenter presenter) {
    return Preconditions.checkNotNull(
        instance.providePresenter(presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

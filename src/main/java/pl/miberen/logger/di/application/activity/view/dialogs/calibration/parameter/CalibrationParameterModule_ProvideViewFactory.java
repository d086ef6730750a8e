/*
 * Supplies the calibration-parameter dialog's contract View for Dagger. Each get() goes through
 * provideInstance to the module's provideView, and a null result is rejected before it is
 * returned.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.calibration.parameter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.ui.details.dialogs.calibration.parameter.CalibrationParameterContract;

public final class CalibrationParameterModule_ProvideViewFactory
    implements Factory<CalibrationParameterContract.View> {
  /**
   * The only state, shared by every get() call, so each View comes from the same module object.
   */
  private final CalibrationParameterModule module;

  public CalibrationParameterModule_ProvideViewFactory(CalibrationParameterModule module) {
    this.module = module;
  }

  @Override
  public CalibrationParameterContract.View get() {
    return provideInstance(module);
  }

  public static CalibrationParameterContract.View provideInstance(
      CalibrationParameterModule module) {
    return proxyProvideView(module);
  }

  public static CalibrationParameterModule_ProvideViewFactory create(
      CalibrationParameterModule module) {
    return new CalibrationParameterModule_ProvideViewFactory(module);
  }

  /**
   * Callable directly with a module instance. A null from provideView raises NullPointerException
   * carrying the message below.
   */
  public static CalibrationParameterContract.View proxyProvideView(
      CalibrationParameterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

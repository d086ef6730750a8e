/*
 * Supplies the trigger-calibration dialog's contract View for Dagger. get() calls the module's
 * provideView through provideInstance and proxyProvideView, and the null check in proxyProvideView
 * is the only validation.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.calibration.trigger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.ui.details.dialogs.calibration.trigger.TriggerCalibrationContract;

public final class TriggerCalibrationModule_ProvideViewFactory
    implements Factory<TriggerCalibrationContract.View> {
  private final TriggerCalibrationModule module;

  public TriggerCalibrationModule_ProvideViewFactory(TriggerCalibrationModule module) {
    this.module = module;
  }

  @Override
  public TriggerCalibrationContract.View get() {
    return provideInstance(module);
  }

  public static TriggerCalibrationContract.View provideInstance(TriggerCalibrationModule module) {
    return proxyProvideView(module);
  }

  /**
   * Equivalent to the public constructor. The module is stored without a null check, so a null
   * module fails on the first get().
   */
  public static TriggerCalibrationModule_ProvideViewFactory create(
      TriggerCalibrationModule module) {
    return new TriggerCalibrationModule_ProvideViewFactory(module);
  }

  public static TriggerCalibrationContract.View proxyProvideView(
      TriggerCalibrationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

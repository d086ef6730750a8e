/*
 * Supplies the trigger-calibration dialog's contract Presenter for Dagger. get() delegates to
 * provideInstance, which takes one TriggerCalibrationPresenter from presenterProvider and passes
 * it to the module's providePresenter; the returned Presenter must be non-null. Because nothing is
 * cached here, repeated get() calls repeat the lookup and the module call.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.calibration.trigger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.miberen.logger.ui.details.dialogs.calibration.trigger.TriggerCalibrationContract;
import pl.miberen.logger.ui.details.dialogs.calibration.trigger.TriggerCalibrationPresenter;

public final class TriggerCalibrationModule_ProvidePresenterFactory
    implements Factory<TriggerCalibrationContract.Presenter> {
  private final TriggerCalibrationModule module;

  private final Provider<TriggerCalibrationPresenter> presenterProvider;

  public TriggerCalibrationModule_ProvidePresenterFactory(
      TriggerCalibrationModule module,
      Provider<TriggerCalibrationPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public TriggerCalibrationContract.Presenter get() {
    return provideInstance(module, presenterProvider);
  }

  public static TriggerCalibrationContract.Presenter provideInstance(
      TriggerCalibrationModule module,
      Provider<TriggerCalibrationPresenter> presenterProvider) {
    // The provider is queried before the module is called, so any failure inside
    // presenterProvider.get() stops the lookup before providePresenter runs.
    return proxyProvidePresenter(module, presenterProvider.get());
  }

  public static TriggerCalibrationModule_ProvidePresenterFactory create(
      TriggerCalibrationModule module,
      Provider<TriggerCalibrationPresenter> presenterProvider) {
    return new TriggerCalibrationModule_ProvidePresenterFactory(module, presenterProvider);
  }

  /**
   * Null results throw NullPointerException with the message below instead of being handed to the
   * injection site.
   */
  public static TriggerCalibrationContract.Presenter proxyProvidePresenter(
      TriggerCalibrationModule instance, TriggerCalibrationPresenter presenter) {
    return Preconditions.checkNotNull(
        instance.providePresenter(presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

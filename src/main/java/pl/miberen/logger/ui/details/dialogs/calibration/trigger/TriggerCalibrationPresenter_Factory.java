/*
 * Builds a TriggerCalibrationPresenter for Dagger: the view goes to its constructor, and five more
 * collaborators are written into its fields afterwards: a use case that reads calibration data,
 * one that triggers calibration, two sensor-password use cases and a GlobalExceptionHandler. The
 * factory holds one provider per dependency. get hands them all to provideInstance, which draws
 * one value from each and assigns the field values through the static setters of
 * TriggerCalibrationPresenter_MembersInjector. The presenter's constructor therefore sees only the
 * view.
 */
package pl.miberen.logger.ui.details.dialogs.calibration.trigger;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.sensor.GetCalibrationDataUseCase;
import pl.miberen.logger.domain.usecase.sensor.TriggerCalibrationUseCase;
import pl.miberen.logger.ui.GlobalExceptionHandler;

public final class TriggerCalibrationPresenter_Factory implements Factory<TriggerCalibrationPresenter> {
  /**
   * The only provider whose value reaches the constructor; the rest feed fields set after
   * construction.
   */
  private final Provider<TriggerCalibrationContract.View> viewProvider;

  private final Provider<GetCalibrationDataUseCase> getCalibrationDataUseCaseProvider;

  private final Provider<TriggerCalibrationUseCase> triggerCalibrationUseCaseProvider;

  private final Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider;

  private final Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider;

  private final Provider<GlobalExceptionHandler> globalExceptionHandlerProvider;

  public TriggerCalibrationPresenter_Factory(Provider<TriggerCalibrationContract.View> viewProvider,
      Provider<GetCalibrationDataUseCase> getCalibrationDataUseCaseProvider,
      Provider<TriggerCalibrationUseCase> triggerCalibrationUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    this.viewProvider = viewProvider;
    this.getCalibrationDataUseCaseProvider = getCalibrationDataUseCaseProvider;
    this.triggerCalibrationUseCaseProvider = triggerCalibrationUseCaseProvider;
    this.saveSensorPasswordUseCaseProvider = saveSensorPasswordUseCaseProvider;
    this.getSensorPasswordUseCaseProvider = getSensorPasswordUseCaseProvider;
    this.globalExceptionHandlerProvider = globalExceptionHandlerProvider;
  }

  @Override
  public TriggerCalibrationPresenter get() {
    // Returns a new presenter on every call and queries each provider again, so sharing of
    // collaborators between presenters depends on how those providers are scoped.
    return provideInstance(viewProvider, getCalibrationDataUseCaseProvider, triggerCalibrationUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
  }

  public static TriggerCalibrationPresenter_Factory create(Provider<TriggerCalibrationContract.View> viewProvider,
      Provider<GetCalibrationDataUseCase> getCalibrationDataUseCaseProvider,
      Provider<TriggerCalibrationUseCase> triggerCalibrationUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    return new TriggerCalibrationPresenter_Factory(viewProvider, getCalibrationDataUseCaseProvider, triggerCalibrationUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
  }

  /**
   * Creates a presenter from a view only and injects none of the five fields; the caller has to
   * assign them before the presenter relies on them, for instance with the members injector's
   * static methods.
   */
  public static TriggerCalibrationPresenter newTriggerCalibrationPresenter(TriggerCalibrationContract.View view) {
    return new TriggerCalibrationPresenter(view);
  }

  public static TriggerCalibrationPresenter provideInstance(
      Provider<TriggerCalibrationContract.View> viewProvider,
      Provider<GetCalibrationDataUseCase> getCalibrationDataUseCaseProvider,
      Provider<TriggerCalibrationUseCase> triggerCalibrationUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    // The instance must exist before its fields can be assigned, so anything the constructor does
    // happens while the use cases and handler are not yet injected.
    TriggerCalibrationPresenter instance = new TriggerCalibrationPresenter(viewProvider.get());
    TriggerCalibrationPresenter_MembersInjector.injectGetCalibrationDataUseCase(instance, getCalibrationDataUseCaseProvider.get());
    // Fields are set in the same order that
    // TriggerCalibrationPresenter_MembersInjector.injectMembers uses, each with whatever its
    // provider returns, null included.
    TriggerCalibrationPresenter_MembersInjector.injectTriggerCalibrationUseCase(instance, triggerCalibrationUseCaseProvider.get());
    TriggerCalibrationPresenter_MembersInjector.injectSaveSensorPasswordUseCase(instance, saveSensorPasswordUseCaseProvider.get());
    TriggerCalibrationPresenter_MembersInjector.injectGetSensorPasswordUseCase(instance, getSensorPasswordUseCaseProvider.get());
    TriggerCalibrationPresenter_MembersInjector.injectGlobalExceptionHandler(instance, globalExceptionHandlerProvider.get());
    return instance;
  }
}

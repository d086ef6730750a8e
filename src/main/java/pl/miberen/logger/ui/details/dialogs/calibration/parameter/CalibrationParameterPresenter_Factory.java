/*
 * Builds a CalibrationParameterPresenter for Dagger: the view goes to the constructor, and five
 * more collaborators are then written into its fields: two calibration-data use cases, two
 * sensor-password use cases and a GlobalExceptionHandler. The factory keeps one provider per
 * dependency. get passes them all to provideInstance, which pulls one value from each provider and
 * hands the field values to the static setters of CalibrationParameterPresenter_MembersInjector.
 * Because the constructor runs first, the presenter's constructor sees only the view; the injected
 * fields are set afterwards.
 */
package pl.miberen.logger.ui.details.dialogs.calibration.parameter;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.sensor.GetCalibrationDataUseCase;
import pl.miberen.logger.domain.usecase.sensor.SetCalibrationDataUseCase;
import pl.miberen.logger.ui.GlobalExceptionHandler;

public final class CalibrationParameterPresenter_Factory implements Factory<CalibrationParameterPresenter> {
  /**
   * Supplies the view passed to the presenter's constructor; the other five providers feed fields
   * set after construction.
   */
  private final Provider<CalibrationParameterContract.View> viewProvider;

  private final Provider<GetCalibrationDataUseCase> getCalibrationDataUseCaseProvider;

  private final Provider<SetCalibrationDataUseCase> setCalibrationDataUseCaseProvider;

  private final Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider;

  private final Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider;

  private final Provider<GlobalExceptionHandler> globalExceptionHandlerProvider;

  public CalibrationParameterPresenter_Factory(Provider<CalibrationParameterContract.View> viewProvider,
      Provider<GetCalibrationDataUseCase> getCalibrationDataUseCaseProvider,
      Provider<SetCalibrationDataUseCase> setCalibrationDataUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    this.viewProvider = viewProvider;
    this.getCalibrationDataUseCaseProvider = getCalibrationDataUseCaseProvider;
    this.setCalibrationDataUseCaseProvider = setCalibrationDataUseCaseProvider;
    this.saveSensorPasswordUseCaseProvider = saveSensorPasswordUseCaseProvider;
    this.getSensorPasswordUseCaseProvider = getSensorPasswordUseCaseProvider;
    this.globalExceptionHandlerProvider = globalExceptionHandlerProvider;
  }

  @Override
  public CalibrationParameterPresenter get() {
    // Each call makes a fresh presenter and asks every provider again, so whether collaborators
    // are shared between presenters depends on how those providers are bound.
    return provideInstance(viewProvider, getCalibrationDataUseCaseProvider, setCalibrationDataUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
  }

  public static CalibrationParameterPresenter_Factory create(Provider<CalibrationParameterContract.View> viewProvider,
      Provider<GetCalibrationDataUseCase> getCalibrationDataUseCaseProvider,
      Provider<SetCalibrationDataUseCase> setCalibrationDataUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    return new CalibrationParameterPresenter_Factory(viewProvider, getCalibrationDataUseCaseProvider, setCalibrationDataUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
  }

  /**
   * Builds a presenter from a view alone and injects none of the five fields, so a caller using
   * this must set them before the presenter uses them, for example with the members injector's
   * static methods.
   */
  public static CalibrationParameterPresenter newCalibrationParameterPresenter(CalibrationParameterContract.View view) {
    return new CalibrationParameterPresenter(view);
  }

  public static CalibrationParameterPresenter provideInstance(
      Provider<CalibrationParameterContract.View> viewProvider,
      Provider<GetCalibrationDataUseCase> getCalibrationDataUseCaseProvider,
      Provider<SetCalibrationDataUseCase> setCalibrationDataUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    // Construction comes first so there is an instance to inject into; code in the presenter's
    // constructor therefore cannot rely on the use cases or handler, which are assigned only in
    // the lines after.
    CalibrationParameterPresenter instance = new CalibrationParameterPresenter(viewProvider.get());
    CalibrationParameterPresenter_MembersInjector.injectGetCalibrationDataUseCase(instance, getCalibrationDataUseCaseProvider.get());
    CalibrationParameterPresenter_MembersInjector.injectSetCalibrationDataUseCase(instance, setCalibrationDataUseCaseProvider.get());
    CalibrationParameterPresenter_MembersInjector.injectSaveSensorPasswordUseCase(instance, saveSensorPasswordUseCaseProvider.get());
    CalibrationParameterPresenter_MembersInjector.injectGetSensorPasswordUseCase(instance, getSensorPasswordUseCaseProvider.get());
    // The exception handler is the last field set; the returned presenter has all five fields
    // filled with whatever values the providers returned, null included.
    CalibrationParameterPresenter_MembersInjector.injectGlobalExceptionHandler(instance, globalExceptionHandlerProvider.get());
    return instance;
  }
}

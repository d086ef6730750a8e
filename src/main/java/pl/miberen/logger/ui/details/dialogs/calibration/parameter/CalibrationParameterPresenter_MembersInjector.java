/*
 * Injects five fields of an existing CalibrationParameterPresenter: use cases to get and set
 * calibration data, use cases to save and get the sensor password, and a GlobalExceptionHandler.
 * An instance of the injector holds one provider per field. In injectMembers it asks each provider
 * for a value and passes that value to the matching static setter.
 * CalibrationParameterPresenter_Factory also calls the static setters one by one after it
 * constructs the presenter, so both paths assign the same fields in the same order. The view is
 * not handled here; it goes through the presenter's constructor.
 */
package pl.miberen.logger.ui.details.dialogs.calibration.parameter;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.sensor.GetCalibrationDataUseCase;
import pl.miberen.logger.domain.usecase.sensor.SetCalibrationDataUseCase;
import pl.miberen.logger.ui.GlobalExceptionHandler;

public final class CalibrationParameterPresenter_MembersInjector implements MembersInjector<CalibrationParameterPresenter> {
  private final Provider<GetCalibrationDataUseCase> getCalibrationDataUseCaseProvider;

  private final Provider<SetCalibrationDataUseCase> setCalibrationDataUseCaseProvider;

  private final Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider;

  private final Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider;

  private final Provider<GlobalExceptionHandler> globalExceptionHandlerProvider;

  /**
   * Only stores the providers; no provider is asked for a value until injectMembers runs.
   */
  public CalibrationParameterPresenter_MembersInjector(
      Provider<GetCalibrationDataUseCase> getCalibrationDataUseCaseProvider,
      Provider<SetCalibrationDataUseCase> setCalibrationDataUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    this.getCalibrationDataUseCaseProvider = getCalibrationDataUseCaseProvider;
    this.setCalibrationDataUseCaseProvider = setCalibrationDataUseCaseProvider;
    this.saveSensorPasswordUseCaseProvider = saveSensorPasswordUseCaseProvider;
    this.getSensorPasswordUseCaseProvider = getSensorPasswordUseCaseProvider;
    this.globalExceptionHandlerProvider = globalExceptionHandlerProvider;
  }

  public static MembersInjector<CalibrationParameterPresenter> create(
      Provider<GetCalibrationDataUseCase> getCalibrationDataUseCaseProvider,
      Provider<SetCalibrationDataUseCase> setCalibrationDataUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    return new CalibrationParameterPresenter_MembersInjector(getCalibrationDataUseCaseProvider, setCalibrationDataUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
  }

  @Override
  public void injectMembers(CalibrationParameterPresenter instance) {
    // Every call asks each provider anew and overwrites the fields, so injecting the same
    // presenter twice replaces all five values rather than keeping the first ones.
    injectGetCalibrationDataUseCase(instance, getCalibrationDataUseCaseProvider.get());
    injectSetCalibrationDataUseCase(instance, setCalibrationDataUseCaseProvider.get());
    injectSaveSensorPasswordUseCase(instance, saveSensorPasswordUseCaseProvider.get());
    injectGetSensorPasswordUseCase(instance, getSensorPasswordUseCaseProvider.get());
    // If a provider throws, the fields set on the lines above stay assigned, while this one and
    // any after it keep their previous values.
    injectGlobalExceptionHandler(instance, globalExceptionHandlerProvider.get());
  }

  /**
   * Each static setter assigns the field directly from another class, so the presenter's fields
   * must stay non-private for this package; the value is stored without any null check.
   */
  public static void injectGetCalibrationDataUseCase(CalibrationParameterPresenter instance,
      GetCalibrationDataUseCase getCalibrationDataUseCase) {
    instance.getCalibrationDataUseCase = getCalibrationDataUseCase;
  }

  public static void injectSetCalibrationDataUseCase(CalibrationParameterPresenter instance,
      SetCalibrationDataUseCase setCalibrationDataUseCase) {
    instance.setCalibrationDataUseCase = setCalibrationDataUseCase;
  }

  public static void injectSaveSensorPasswordUseCase(CalibrationParameterPresenter instance,
      SaveSensorPasswordUseCase saveSensorPasswordUseCase) {
    instance.saveSensorPasswordUseCase = saveSensorPasswordUseCase;
  }

  public static void injectGetSensorPasswordUseCase(CalibrationParameterPresenter instance,
      GetSensorPasswordUseCase getSensorPasswordUseCase) {
    instance.getSensorPasswordUseCase = getSensorPasswordUseCase;
  }

  public static void injectGlobalExceptionHandler(CalibrationParameterPresenter instance,
      GlobalExceptionHandler globalExceptionHandler) {
    instance.globalExceptionHandler = globalExceptionHandler;
  }
}

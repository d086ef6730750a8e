/*
 * Injects five fields into an existing TriggerCalibrationPresenter: use cases that read
 * calibration data and trigger calibration, use cases that save and read the sensor password, and
 * a GlobalExceptionHandler. An injector instance keeps one provider per field. In injectMembers it
 * takes a value from each provider and passes it to the matching static setter.
 * TriggerCalibrationPresenter_Factory calls those same static setters right after constructing the
 * presenter, so both paths set the same fields in the same order. The view is supplied through the
 * constructor and is not touched here.
 */
package pl.miberen.logger.ui.details.dialogs.calibration.trigger;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.sensor.GetCalibrationDataUseCase;
import pl.miberen.logger.domain.usecase.sensor.TriggerCalibrationUseCase;
import pl.miberen.logger.ui.GlobalExceptionHandler;

public final class TriggerCalibrationPresenter_MembersInjector implements MembersInjector<TriggerCalibrationPresenter> {
  private final Provider<GetCalibrationDataUseCase> getCalibrationDataUseCaseProvider;

  private final Provider<TriggerCalibrationUseCase> triggerCalibrationUseCaseProvider;

  private final Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider;

  private final Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider;

  private final Provider<GlobalExceptionHandler> globalExceptionHandlerProvider;

  /**
   * Just keeps the providers; none is queried until injectMembers is called.
   */
  public TriggerCalibrationPresenter_MembersInjector(
      Provider<GetCalibrationDataUseCase> getCalibrationDataUseCaseProvider,
      Provider<TriggerCalibrationUseCase> triggerCalibrationUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    this.getCalibrationDataUseCaseProvider = getCalibrationDataUseCaseProvider;
    this.triggerCalibrationUseCaseProvider = triggerCalibrationUseCaseProvider;
    this.saveSensorPasswordUseCaseProvider = saveSensorPasswordUseCaseProvider;
    this.getSensorPasswordUseCaseProvider = getSensorPasswordUseCaseProvider;
    this.globalExceptionHandlerProvider = globalExceptionHandlerProvider;
  }

  public static MembersInjector<TriggerCalibrationPresenter> create(
      Provider<GetCalibrationDataUseCase> getCalibrationDataUseCaseProvider,
      Provider<TriggerCalibrationUseCase> triggerCalibrationUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    return new TriggerCalibrationPresenter_MembersInjector(getCalibrationDataUseCaseProvider, triggerCalibrationUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
  }

  @Override
  public void injectMembers(TriggerCalibrationPresenter instance) {
    // Each call requests fresh values and overwrites the fields, so a second injection of the same
    // presenter replaces all five.
    injectGetCalibrationDataUseCase(instance, getCalibrationDataUseCaseProvider.get());
    injectTriggerCalibrationUseCase(instance, triggerCalibrationUseCaseProvider.get());
    injectSaveSensorPasswordUseCase(instance, saveSensorPasswordUseCaseProvider.get());
    injectGetSensorPasswordUseCase(instance, getSensorPasswordUseCaseProvider.get());
    // If any provider throws, the fields set on the lines above remain assigned, while this one
    // and any after it keep their previous values.
    injectGlobalExceptionHandler(instance, globalExceptionHandlerProvider.get());
  }

  /**
   * Assigns the field directly from another class, which requires the presenter's fields to be
   * non-private within this package; the value is stored as given, null included.
   */
  public static void injectGetCalibrationDataUseCase(TriggerCalibrationPresenter instance,
      GetCalibrationDataUseCase getCalibrationDataUseCase) {
    instance.getCalibrationDataUseCase = getCalibrationDataUseCase;
  }

  public static void injectTriggerCalibrationUseCase(TriggerCalibrationPresenter instance,
      TriggerCalibrationUseCase triggerCalibrationUseCase) {
    instance.triggerCalibrationUseCase = triggerCalibrationUseCase;
  }

  public static void injectSaveSensorPasswordUseCase(TriggerCalibrationPresenter instance,
      SaveSensorPasswordUseCase saveSensorPasswordUseCase) {
    instance.saveSensorPasswordUseCase = saveSensorPasswordUseCase;
  }

  public static void injectGetSensorPasswordUseCase(TriggerCalibrationPresenter instance,
      GetSensorPasswordUseCase getSensorPasswordUseCase) {
    instance.getSensorPasswordUseCase = getSensorPasswordUseCase;
  }

  public static void injectGlobalExceptionHandler(TriggerCalibrationPresenter instance,
      GlobalExceptionHandler globalExceptionHandler) {
    // The handler is the last field set by injectMembers, so it is in place only once every
    // earlier provider has returned.
    instance.globalExceptionHandler = globalExceptionHandler;
  }
}

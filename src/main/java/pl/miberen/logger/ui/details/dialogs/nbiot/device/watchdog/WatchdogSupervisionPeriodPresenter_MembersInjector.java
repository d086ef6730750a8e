/*
 * Fills five fields of an already constructed WatchdogSupervisionPeriodPresenter: get and set use
 * cases for the watchdog supervision period, save and get use cases for the sensor password, and
 * the global exception handler. injectMembers resolves each stored provider once per call and
 * passes the value to the matching static setter, always in the same order.
 * WatchdogSupervisionPeriodPresenter_Factory calls the same static setters directly after
 * constructing the presenter with its view. The two paths therefore leave the same five fields
 * assigned.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.device.watchdog;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetWatchdogSupervisionPeriodUseCase;
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetWatchdogSupervisionPeriodUseCase;
import pl.miberen.logger.ui.GlobalExceptionHandler;

/**
 * The class holds providers, not resolved objects. Calling injectMembers on several presenters
 * asks every provider again for each one.
 */
public final class WatchdogSupervisionPeriodPresenter_MembersInjector implements MembersInjector<WatchdogSupervisionPeriodPresenter> {
  private final Provider<GetWatchdogSupervisionPeriodUseCase> getWatchdogSupervisionPeriodUseCaseProvider;

  private final Provider<SetWatchdogSupervisionPeriodUseCase> setWatchdogSupervisionPeriodUseCaseProvider;

  private final Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider;

  private final Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider;

  private final Provider<GlobalExceptionHandler> globalExceptionHandlerProvider;

  public WatchdogSupervisionPeriodPresenter_MembersInjector(
      Provider<GetWatchdogSupervisionPeriodUseCase> getWatchdogSupervisionPeriodUseCaseProvider,
      Provider<SetWatchdogSupervisionPeriodUseCase> setWatchdogSupervisionPeriodUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    this.getWatchdogSupervisionPeriodUseCaseProvider = getWatchdogSupervisionPeriodUseCaseProvider;
    this.setWatchdogSupervisionPeriodUseCaseProvider = setWatchdogSupervisionPeriodUseCaseProvider;
    this.saveSensorPasswordUseCaseProvider = saveSensorPasswordUseCaseProvider;
    this.getSensorPasswordUseCaseProvider = getSensorPasswordUseCaseProvider;
    this.globalExceptionHandlerProvider = globalExceptionHandlerProvider;
  }

  public static MembersInjector<WatchdogSupervisionPeriodPresenter> create(
      Provider<GetWatchdogSupervisionPeriodUseCase> getWatchdogSupervisionPeriodUseCaseProvider,
      Provider<SetWatchdogSupervisionPeriodUseCase> setWatchdogSupervisionPeriodUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    return new WatchdogSupervisionPeriodPresenter_MembersInjector(getWatchdogSupervisionPeriodUseCaseProvider, setWatchdogSupervisionPeriodUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
  }

  @Override
  public void injectMembers(WatchdogSupervisionPeriodPresenter instance) {
    injectGetWatchdogSupervisionPeriodUseCase(instance, getWatchdogSupervisionPeriodUseCaseProvider.get());
    injectSetWatchdogSupervisionPeriodUseCase(instance, setWatchdogSupervisionPeriodUseCaseProvider.get());
    injectSaveSensorPasswordUseCase(instance, saveSensorPasswordUseCaseProvider.get());
    injectGetSensorPasswordUseCase(instance, getSensorPasswordUseCaseProvider.get());
    injectGlobalExceptionHandler(instance, globalExceptionHandlerProvider.get());
  }

  /**
   * This writes the presenter's field directly, so that field must be accessible from this
   * package. The argument is stored without any null check.
   */
  public static void injectGetWatchdogSupervisionPeriodUseCase(
      WatchdogSupervisionPeriodPresenter instance,
      GetWatchdogSupervisionPeriodUseCase getWatchdogSupervisionPeriodUseCase) {
    instance.getWatchdogSupervisionPeriodUseCase = getWatchdogSupervisionPeriodUseCase;
  }

  /**
   * The set use case is kept in its own field next to the get use case. The presenter can
   * therefore hold different objects for reading and writing the period.
   */
  public static void injectSetWatchdogSupervisionPeriodUseCase(
      WatchdogSupervisionPeriodPresenter instance,
      SetWatchdogSupervisionPeriodUseCase setWatchdogSupervisionPeriodUseCase) {
    instance.setWatchdogSupervisionPeriodUseCase = setWatchdogSupervisionPeriodUseCase;
  }

  public static void injectSaveSensorPasswordUseCase(WatchdogSupervisionPeriodPresenter instance,
      SaveSensorPasswordUseCase saveSensorPasswordUseCase) {
    instance.saveSensorPasswordUseCase = saveSensorPasswordUseCase;
  }

  /**
   * This is the same direct assignment pattern as the other setters. The value is stored exactly
   * as passed in.
   */
  public static void injectGetSensorPasswordUseCase(WatchdogSupervisionPeriodPresenter instance,
      GetSensorPasswordUseCase getSensorPasswordUseCase) {
    instance.getSensorPasswordUseCase = getSensorPasswordUseCase;
  }

  /**
   * This is the last field injectMembers assigns. Like the others, it is a plain write with no
   * validation.
   */
  public static void injectGlobalExceptionHandler(WatchdogSupervisionPeriodPresenter instance,
      GlobalExceptionHandler globalExceptionHandler) {
    instance.globalExceptionHandler = globalExceptionHandler;
  }
}

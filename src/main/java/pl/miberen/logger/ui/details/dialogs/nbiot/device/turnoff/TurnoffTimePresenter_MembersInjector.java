/*
 * Fills five fields on a TurnoffTimePresenter that already exists: get and set use cases for the
 * turn-off time, save and get use cases for the sensor password, and the global exception handler.
 * injectMembers takes one value from each stored provider and passes it to the matching static
 * setter, in a fixed order. TurnoffTimePresenter_Factory also calls these static setters one by
 * one after it constructs the presenter with its view. Both paths therefore end with the same five
 * fields assigned.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.device.turnoff;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetTurnoffTimeUseCase;
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetTurnoffTimeUseCase;
import pl.miberen.logger.ui.GlobalExceptionHandler;

/**
 * The class keeps providers rather than values, so each injectMembers call resolves all five
 * again. Two calls on two presenters may share objects or not, depending on each provider.
 */
public final class TurnoffTimePresenter_MembersInjector implements MembersInjector<TurnoffTimePresenter> {
  private final Provider<GetTurnoffTimeUseCase> getTurnoffTimeUseCaseProvider;

  private final Provider<SetTurnoffTimeUseCase> setTurnoffTimeUseCaseProvider;

  private final Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider;

  private final Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider;

  private final Provider<GlobalExceptionHandler> globalExceptionHandlerProvider;

  public TurnoffTimePresenter_MembersInjector(
      Provider<GetTurnoffTimeUseCase> getTurnoffTimeUseCaseProvider,
      Provider<SetTurnoffTimeUseCase> setTurnoffTimeUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    this.getTurnoffTimeUseCaseProvider = getTurnoffTimeUseCaseProvider;
    this.setTurnoffTimeUseCaseProvider = setTurnoffTimeUseCaseProvider;
    this.saveSensorPasswordUseCaseProvider = saveSensorPasswordUseCaseProvider;
    this.getSensorPasswordUseCaseProvider = getSensorPasswordUseCaseProvider;
    this.globalExceptionHandlerProvider = globalExceptionHandlerProvider;
  }

  public static MembersInjector<TurnoffTimePresenter> create(
      Provider<GetTurnoffTimeUseCase> getTurnoffTimeUseCaseProvider,
      Provider<SetTurnoffTimeUseCase> setTurnoffTimeUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    return new TurnoffTimePresenter_MembersInjector(getTurnoffTimeUseCaseProvider, setTurnoffTimeUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
  }

  @Override
  public void injectMembers(TurnoffTimePresenter instance) {
    injectGetTurnoffTimeUseCase(instance, getTurnoffTimeUseCaseProvider.get());
    injectSetTurnoffTimeUseCase(instance, setTurnoffTimeUseCaseProvider.get());
    injectSaveSensorPasswordUseCase(instance, saveSensorPasswordUseCaseProvider.get());
    injectGetSensorPasswordUseCase(instance, getSensorPasswordUseCaseProvider.get());
    injectGlobalExceptionHandler(instance, globalExceptionHandlerProvider.get());
  }

  /**
   * This writes the field directly, so TurnoffTimePresenter's field must be reachable from this
   * package. A null argument is stored as is, with no check.
   */
  public static void injectGetTurnoffTimeUseCase(TurnoffTimePresenter instance,
      GetTurnoffTimeUseCase getTurnoffTimeUseCase) {
    instance.getTurnoffTimeUseCase = getTurnoffTimeUseCase;
  }

  public static void injectSetTurnoffTimeUseCase(TurnoffTimePresenter instance,
      SetTurnoffTimeUseCase setTurnoffTimeUseCase) {
    instance.setTurnoffTimeUseCase = setTurnoffTimeUseCase;
  }

  /**
   * The save and get password setters below are separate, so one can be replaced without touching
   * the other.
   */
  public static void injectSaveSensorPasswordUseCase(TurnoffTimePresenter instance,
      SaveSensorPasswordUseCase saveSensorPasswordUseCase) {
    instance.saveSensorPasswordUseCase = saveSensorPasswordUseCase;
  }

  public static void injectGetSensorPasswordUseCase(TurnoffTimePresenter instance,
      GetSensorPasswordUseCase getSensorPasswordUseCase) {
    instance.getSensorPasswordUseCase = getSensorPasswordUseCase;
  }

  /**
   * This is the same plain field write as the other setters. The handler is the last field
   * injectMembers assigns.
   */
  public static void injectGlobalExceptionHandler(TurnoffTimePresenter instance,
      GlobalExceptionHandler globalExceptionHandler) {
    instance.globalExceptionHandler = globalExceptionHandler;
  }
}

/*
 * Writes seven dependencies into the fields of an already constructed
 * TransmissionIntervalPresenter by direct assignment, so those fields must be visible within this
 * package. injectMembers asks each stored provider for a value at call time and passes it to the
 * matching static setter, in a fixed order that ends with the exception handler. The factory for
 * the same presenter calls these static setters itself after running the constructor. As a result,
 * both ways of building a presenter fill the same fields in the same order.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.communication.interval;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetAckIntervalUseCase;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetMeasurementIntervalUseCase;
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetAckIntervalUseCase;
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetMeasurementIntervalUseCase;
import pl.miberen.logger.ui.GlobalExceptionHandler;

public final class TransmissionIntervalPresenter_MembersInjector implements MembersInjector<TransmissionIntervalPresenter> {
  /**
   * Providers are kept instead of resolved objects, so creating this injector fetches nothing;
   * values are pulled only inside injectMembers.
   */
  private final Provider<SetMeasurementIntervalUseCase> setMeasurementIntervalUseCaseProvider;

  private final Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider;

  private final Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider;

  private final Provider<GetMeasurementIntervalUseCase> getMeasurementIntervalUseCaseProvider;

  private final Provider<GetAckIntervalUseCase> getAckIntervalUseCaseProvider;

  private final Provider<SetAckIntervalUseCase> setAckIntervalUseCaseProvider;

  private final Provider<GlobalExceptionHandler> globalExceptionHandlerProvider;

  /**
   * Only stores its seven providers; no provider is called here.
   */
  public TransmissionIntervalPresenter_MembersInjector(
      Provider<SetMeasurementIntervalUseCase> setMeasurementIntervalUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GetMeasurementIntervalUseCase> getMeasurementIntervalUseCaseProvider,
      Provider<GetAckIntervalUseCase> getAckIntervalUseCaseProvider,
      Provider<SetAckIntervalUseCase> setAckIntervalUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    this.setMeasurementIntervalUseCaseProvider = setMeasurementIntervalUseCaseProvider;
    this.saveSensorPasswordUseCaseProvider = saveSensorPasswordUseCaseProvider;
    this.getSensorPasswordUseCaseProvider = getSensorPasswordUseCaseProvider;
    this.getMeasurementIntervalUseCaseProvider = getMeasurementIntervalUseCaseProvider;
    this.getAckIntervalUseCaseProvider = getAckIntervalUseCaseProvider;
    this.setAckIntervalUseCaseProvider = setAckIntervalUseCaseProvider;
    this.globalExceptionHandlerProvider = globalExceptionHandlerProvider;
  }

  /**
   * Static equivalent of the constructor with the same argument order.
   */
  public static MembersInjector<TransmissionIntervalPresenter> create(
      Provider<SetMeasurementIntervalUseCase> setMeasurementIntervalUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GetMeasurementIntervalUseCase> getMeasurementIntervalUseCaseProvider,
      Provider<GetAckIntervalUseCase> getAckIntervalUseCaseProvider,
      Provider<SetAckIntervalUseCase> setAckIntervalUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    return new TransmissionIntervalPresenter_MembersInjector(setMeasurementIntervalUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, getMeasurementIntervalUseCaseProvider, getAckIntervalUseCaseProvider, setAckIntervalUseCaseProvider, globalExceptionHandlerProvider);
  }

  /**
   * Replaces whatever the seven fields held before, so calling this twice on one presenter leaves
   * it with the values the providers gave the second time. If a provider throws partway, the
   * fields already written keep their new values and the rest keep their old ones.
   */
  @Override
  public void injectMembers(TransmissionIntervalPresenter instance) {
    // The measurement interval setter is written first; the order matters when a provider fails,
    // since it decides which fields were already filled.
    injectSetMeasurementIntervalUseCase(instance, setMeasurementIntervalUseCaseProvider.get());
    injectSaveSensorPasswordUseCase(instance, saveSensorPasswordUseCaseProvider.get());
    injectGetSensorPasswordUseCase(instance, getSensorPasswordUseCaseProvider.get());
    injectGetMeasurementIntervalUseCase(instance, getMeasurementIntervalUseCaseProvider.get());
    injectGetAckIntervalUseCase(instance, getAckIntervalUseCaseProvider.get());
    injectSetAckIntervalUseCase(instance, setAckIntervalUseCaseProvider.get());
    injectGlobalExceptionHandler(instance, globalExceptionHandlerProvider.get());
  }

  /**
   * Each setter is a plain assignment with no check, so a null argument is stored as null and
   * overwrites the earlier value.
   */
  public static void injectSetMeasurementIntervalUseCase(TransmissionIntervalPresenter instance,
      SetMeasurementIntervalUseCase setMeasurementIntervalUseCase) {
    instance.setMeasurementIntervalUseCase = setMeasurementIntervalUseCase;
  }

  public static void injectSaveSensorPasswordUseCase(TransmissionIntervalPresenter instance,
      SaveSensorPasswordUseCase saveSensorPasswordUseCase) {
    instance.saveSensorPasswordUseCase = saveSensorPasswordUseCase;
  }

  public static void injectGetSensorPasswordUseCase(TransmissionIntervalPresenter instance,
      GetSensorPasswordUseCase getSensorPasswordUseCase) {
    instance.getSensorPasswordUseCase = getSensorPasswordUseCase;
  }

  public static void injectGetMeasurementIntervalUseCase(TransmissionIntervalPresenter instance,
      GetMeasurementIntervalUseCase getMeasurementIntervalUseCase) {
    instance.getMeasurementIntervalUseCase = getMeasurementIntervalUseCase;
  }

  /**
   * Same plain assignment as the other setters; it is public and static so the presenter factory
   * can call it right after construction.
   */
  public static void injectGetAckIntervalUseCase(TransmissionIntervalPresenter instance,
      GetAckIntervalUseCase getAckIntervalUseCase) {
    instance.getAckIntervalUseCase = getAckIntervalUseCase;
  }

  public static void injectSetAckIntervalUseCase(TransmissionIntervalPresenter instance,
      SetAckIntervalUseCase setAckIntervalUseCase) {
    instance.setAckIntervalUseCase = setAckIntervalUseCase;
  }

  /**
   * Written last by both injectMembers and the factory, so once this runs, all six earlier fields
   * were written in that pass.
   */
  public static void injectGlobalExceptionHandler(TransmissionIntervalPresenter instance,
      GlobalExceptionHandler globalExceptionHandler) {
    instance.globalExceptionHandler = globalExceptionHandler;
  }
}

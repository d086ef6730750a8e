/*
 * Fills in the four field dependencies of a TriggerTransmissionPresenter that is already built:
 * the forced data transfer use case, the password save and read use cases, and the global
 * exception handler. injectMembers takes one value from each stored provider in a fixed order and
 * hands it to the matching static inject method, which assigns the field directly.
 * TriggerTransmissionPresenter_Factory reuses those static methods just after calling the
 * constructor, so both routes set the fields identically.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.trigger;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.sensor.nbiot.ForceDataTransferUseCase;
import pl.miberen.logger.ui.GlobalExceptionHandler;

public final class TriggerTransmissionPresenter_MembersInjector implements MembersInjector<TriggerTransmissionPresenter> {
  private final Provider<ForceDataTransferUseCase> forceDataTransferUseCaseProvider;

  private final Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider;

  private final Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider;

  private final Provider<GlobalExceptionHandler> globalExceptionHandlerProvider;

  public TriggerTransmissionPresenter_MembersInjector(
      Provider<ForceDataTransferUseCase> forceDataTransferUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    this.forceDataTransferUseCaseProvider = forceDataTransferUseCaseProvider;
    this.saveSensorPasswordUseCaseProvider = saveSensorPasswordUseCaseProvider;
    this.getSensorPasswordUseCaseProvider = getSensorPasswordUseCaseProvider;
    this.globalExceptionHandlerProvider = globalExceptionHandlerProvider;
  }

  public static MembersInjector<TriggerTransmissionPresenter> create(
      Provider<ForceDataTransferUseCase> forceDataTransferUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    return new TriggerTransmissionPresenter_MembersInjector(forceDataTransferUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
  }

  /**
   * Running this again on the same presenter overwrites all four fields with whatever the
   * providers return at that moment.
   */
  @Override
  public void injectMembers(TriggerTransmissionPresenter instance) {
    // Same order as provideInstance in the factory, so both routes request dependencies in the
    // same sequence.
    injectForceDataTransferUseCase(instance, forceDataTransferUseCaseProvider.get());
    injectSaveSensorPasswordUseCase(instance, saveSensorPasswordUseCaseProvider.get());
    injectGetSensorPasswordUseCase(instance, getSensorPasswordUseCaseProvider.get());
    injectGlobalExceptionHandler(instance, globalExceptionHandlerProvider.get());
  }

  /**
   * Each setter below assigns its field unchecked, so a null argument is stored as is; the
   * presenter's fields have to stay non-private for these assignments to compile.
   */
  public static void injectForceDataTransferUseCase(TriggerTransmissionPresenter instance,
      ForceDataTransferUseCase forceDataTransferUseCase) {
    instance.forceDataTransferUseCase = forceDataTransferUseCase;
  }

  public static void injectSaveSensorPasswordUseCase(TriggerTransmissionPresenter instance,
      SaveSensorPasswordUseCase saveSensorPasswordUseCase) {
    instance.saveSensorPasswordUseCase = saveSensorPasswordUseCase;
  }

  public static void injectGetSensorPasswordUseCase(TriggerTransmissionPresenter instance,
      GetSensorPasswordUseCase getSensorPasswordUseCase) {
    instance.getSensorPasswordUseCase = getSensorPasswordUseCase;
  }

  public static void injectGlobalExceptionHandler(TriggerTransmissionPresenter instance,
      GlobalExceptionHandler globalExceptionHandler) {
    instance.globalExceptionHandler = globalExceptionHandler;
  }
}

/*
 * Builds a wired TriggerTransmissionPresenter from five providers. The view is passed to the
 * constructor. The forced data transfer use case, the password save and read use cases and the
 * global exception handler are written into fields afterwards through
 * TriggerTransmissionPresenter_MembersInjector's static setters. get and provideInstance share
 * that path, and every call creates a new presenter and asks each provider once.
 * newTriggerTransmissionPresenter only runs the constructor and sets none of the four fields.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.trigger;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.sensor.nbiot.ForceDataTransferUseCase;
import pl.miberen.logger.ui.GlobalExceptionHandler;

public final class TriggerTransmissionPresenter_Factory implements Factory<TriggerTransmissionPresenter> {
  /**
   * The only dependency handed to the constructor; the remaining four are assigned after
   * construction.
   */
  private final Provider<TriggerTransmissionContract.View> viewProvider;

  private final Provider<ForceDataTransferUseCase> forceDataTransferUseCaseProvider;

  private final Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider;

  private final Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider;

  private final Provider<GlobalExceptionHandler> globalExceptionHandlerProvider;

  public TriggerTransmissionPresenter_Factory(
      Provider<TriggerTransmissionContract.View> viewProvider,
      Provider<ForceDataTransferUseCase> forceDataTransferUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    this.viewProvider = viewProvider;
    this.forceDataTransferUseCaseProvider = forceDataTransferUseCaseProvider;
    this.saveSensorPasswordUseCaseProvider = saveSensorPasswordUseCaseProvider;
    this.getSensorPasswordUseCaseProvider = getSensorPasswordUseCaseProvider;
    this.globalExceptionHandlerProvider = globalExceptionHandlerProvider;
  }

  @Override
  public TriggerTransmissionPresenter get() {
    // Delegates to the static provideInstance, so the same construction can be run with any
    // providers and no factory instance.
    return provideInstance(viewProvider, forceDataTransferUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
  }

  public static TriggerTransmissionPresenter_Factory create(
      Provider<TriggerTransmissionContract.View> viewProvider,
      Provider<ForceDataTransferUseCase> forceDataTransferUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    return new TriggerTransmissionPresenter_Factory(viewProvider, forceDataTransferUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
  }

  /**
   * Does not set the four injected fields, so a caller using this has to set them before the
   * presenter relies on them, for example through the MembersInjector's static inject methods.
   */
  public static TriggerTransmissionPresenter newTriggerTransmissionPresenter(
      TriggerTransmissionContract.View view) {
    return new TriggerTransmissionPresenter(view);
  }

  public static TriggerTransmissionPresenter provideInstance(
      Provider<TriggerTransmissionContract.View> viewProvider,
      Provider<ForceDataTransferUseCase> forceDataTransferUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    // The view provider is queried first, then each remaining provider once, in the order of the
    // lines below.
    TriggerTransmissionPresenter instance = new TriggerTransmissionPresenter(viewProvider.get());
    // These assignments happen after the constructor has returned, so constructor code still sees
    // the four fields unset.
    TriggerTransmissionPresenter_MembersInjector.injectForceDataTransferUseCase(instance, forceDataTransferUseCaseProvider.get());
    TriggerTransmissionPresenter_MembersInjector.injectSaveSensorPasswordUseCase(instance, saveSensorPasswordUseCaseProvider.get());
    TriggerTransmissionPresenter_MembersInjector.injectGetSensorPasswordUseCase(instance, getSensorPasswordUseCaseProvider.get());
    TriggerTransmissionPresenter_MembersInjector.injectGlobalExceptionHandler(instance, globalExceptionHandlerProvider.get());
    return instance;
  }
}

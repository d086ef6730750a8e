/*
 * Creates TransmissionIntervalPresenter objects for Dagger: the view is the sole constructor
 * argument, and seven more dependencies are then written into fields through
 * TransmissionIntervalPresenter_MembersInjector. These cover measurement and acknowledgement
 * intervals, the sensor password and error handling. The factory keeps eight providers and
 * resolves none of them until get is called. Each get runs provideInstance again, so a new
 * presenter is built every time, while any sharing of its dependencies is left to the providers.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.communication.interval;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetAckIntervalUseCase;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetMeasurementIntervalUseCase;
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetAckIntervalUseCase;
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetMeasurementIntervalUseCase;
import pl.miberen.logger.ui.GlobalExceptionHandler;

public final class TransmissionIntervalPresenter_Factory implements Factory<TransmissionIntervalPresenter> {
  /**
   * Only this provider feeds the constructor; the remaining seven feed field writes after
   * construction.
   */
  private final Provider<TransmissionIntervalContract.View> viewProvider;

  private final Provider<SetMeasurementIntervalUseCase> setMeasurementIntervalUseCaseProvider;

  private final Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider;

  private final Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider;

  private final Provider<GetMeasurementIntervalUseCase> getMeasurementIntervalUseCaseProvider;

  private final Provider<GetAckIntervalUseCase> getAckIntervalUseCaseProvider;

  private final Provider<SetAckIntervalUseCase> setAckIntervalUseCaseProvider;

  /**
   * Resolved last, so its handler is the final field written.
   */
  private final Provider<GlobalExceptionHandler> globalExceptionHandlerProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory fetches no
   * dependency.
   */
  public TransmissionIntervalPresenter_Factory(
      Provider<TransmissionIntervalContract.View> viewProvider,
      Provider<SetMeasurementIntervalUseCase> setMeasurementIntervalUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GetMeasurementIntervalUseCase> getMeasurementIntervalUseCaseProvider,
      Provider<GetAckIntervalUseCase> getAckIntervalUseCaseProvider,
      Provider<SetAckIntervalUseCase> setAckIntervalUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    this.viewProvider = viewProvider;
    this.setMeasurementIntervalUseCaseProvider = setMeasurementIntervalUseCaseProvider;
    this.saveSensorPasswordUseCaseProvider = saveSensorPasswordUseCaseProvider;
    this.getSensorPasswordUseCaseProvider = getSensorPasswordUseCaseProvider;
    this.getMeasurementIntervalUseCaseProvider = getMeasurementIntervalUseCaseProvider;
    this.getAckIntervalUseCaseProvider = getAckIntervalUseCaseProvider;
    this.setAckIntervalUseCaseProvider = setAckIntervalUseCaseProvider;
    this.globalExceptionHandlerProvider = globalExceptionHandlerProvider;
  }

  /**
   * Static equivalent of the constructor, passing the eight providers through in the same order.
   */
  public static TransmissionIntervalPresenter_Factory create(
      Provider<TransmissionIntervalContract.View> viewProvider,
      Provider<SetMeasurementIntervalUseCase> setMeasurementIntervalUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GetMeasurementIntervalUseCase> getMeasurementIntervalUseCaseProvider,
      Provider<GetAckIntervalUseCase> getAckIntervalUseCaseProvider,
      Provider<SetAckIntervalUseCase> setAckIntervalUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    return new TransmissionIntervalPresenter_Factory(viewProvider, setMeasurementIntervalUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, getMeasurementIntervalUseCaseProvider, getAckIntervalUseCaseProvider, setAckIntervalUseCaseProvider, globalExceptionHandlerProvider);
  }

  /**
   * Builds a presenter from a view alone, leaving the seven injected fields as the constructor
   * left them; the caller must fill those separately.
   */
  public static TransmissionIntervalPresenter newTransmissionIntervalPresenter(
      TransmissionIntervalContract.View view) {
    return new TransmissionIntervalPresenter(view);
  }

  public static TransmissionIntervalPresenter provideInstance(
      Provider<TransmissionIntervalContract.View> viewProvider,
      Provider<SetMeasurementIntervalUseCase> setMeasurementIntervalUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GetMeasurementIntervalUseCase> getMeasurementIntervalUseCaseProvider,
      Provider<GetAckIntervalUseCase> getAckIntervalUseCaseProvider,
      Provider<SetAckIntervalUseCase> setAckIntervalUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    // Constructor first, then field writes: anything the TransmissionIntervalPresenter constructor
    // does cannot yet see the use cases or the exception handler, which are assigned only by the
    // lines below.
    TransmissionIntervalPresenter instance = new TransmissionIntervalPresenter(viewProvider.get());
    // Seven injections run in fixed order, and each one calls its provider once; if one provider
    // throws, the instance built so far is discarded and the exception leaves this method.
    TransmissionIntervalPresenter_MembersInjector.injectSetMeasurementIntervalUseCase(instance, setMeasurementIntervalUseCaseProvider.get());
    TransmissionIntervalPresenter_MembersInjector.injectSaveSensorPasswordUseCase(instance, saveSensorPasswordUseCaseProvider.get());
    TransmissionIntervalPresenter_MembersInjector.injectGetSensorPasswordUseCase(instance, getSensorPasswordUseCaseProvider.get());
    TransmissionIntervalPresenter_MembersInjector.injectGetMeasurementIntervalUseCase(instance, getMeasurementIntervalUseCaseProvider.get());
    TransmissionIntervalPresenter_MembersInjector.injectGetAckIntervalUseCase(instance, getAckIntervalUseCaseProvider.get());
    TransmissionIntervalPresenter_MembersInjector.injectSetAckIntervalUseCase(instance, setAckIntervalUseCaseProvider.get());
    // The handler is written last, so if any earlier provider fails, no handler is ever fetched.
    TransmissionIntervalPresenter_MembersInjector.injectGlobalExceptionHandler(instance, globalExceptionHandlerProvider.get());
    return instance;
  }

  /**
   * Each call builds and returns a separate presenter; for example, two get calls give two
   * distinct instances even if all eight providers return the same shared objects.
   */
  @Override
  public TransmissionIntervalPresenter get() {
    return provideInstance(viewProvider, setMeasurementIntervalUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, getMeasurementIntervalUseCaseProvider, getAckIntervalUseCaseProvider, setAckIntervalUseCaseProvider, globalExceptionHandlerProvider);
  }
}

/*
 * Builds ToggleBinaryLogicPresenter objects for Dagger from five providers. get passes the stored
 * providers to the static provideInstance, which first calls the constructor with the view and
 * then sets the save and get sensor password use cases, the toggle use case and the exception
 * handler through the static setters of ToggleBinaryLogicPresenter_MembersInjector. Only the view
 * is available inside the constructor; the rest is assigned after it returns. create and the
 * public constructor only store the providers, so nothing is resolved until get runs.
 */
package pl.miberen.logger.ui.details.dialogs.binary.toggle;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.sensor.ToggleBinaryLogicUseCase;
import pl.miberen.logger.ui.GlobalExceptionHandler;

public final class ToggleBinaryLogicPresenter_Factory implements Factory<ToggleBinaryLogicPresenter> {
  /**
   * The only source of the constructor argument; the other four providers feed field setters.
   */
  private final Provider<ToggleBinaryLogicContract.View> viewProvider;

  private final Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider;

  private final Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider;

  private final Provider<ToggleBinaryLogicUseCase> toggleBinaryLogicUseCaseProvider;

  private final Provider<GlobalExceptionHandler> globalExceptionHandlerProvider;

  public ToggleBinaryLogicPresenter_Factory(Provider<ToggleBinaryLogicContract.View> viewProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<ToggleBinaryLogicUseCase> toggleBinaryLogicUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    this.viewProvider = viewProvider;
    this.saveSensorPasswordUseCaseProvider = saveSensorPasswordUseCaseProvider;
    this.getSensorPasswordUseCaseProvider = getSensorPasswordUseCaseProvider;
    this.toggleBinaryLogicUseCaseProvider = toggleBinaryLogicUseCaseProvider;
    this.globalExceptionHandlerProvider = globalExceptionHandlerProvider;
  }

  /**
   * Each call builds a new presenter, since provideInstance ends in the constructor, and asks
   * every provider for a value once.
   */
  @Override
  public ToggleBinaryLogicPresenter get() {
    return provideInstance(viewProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, toggleBinaryLogicUseCaseProvider, globalExceptionHandlerProvider);
  }

  public static ToggleBinaryLogicPresenter_Factory create(
      Provider<ToggleBinaryLogicContract.View> viewProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<ToggleBinaryLogicUseCase> toggleBinaryLogicUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    return new ToggleBinaryLogicPresenter_Factory(viewProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, toggleBinaryLogicUseCaseProvider, globalExceptionHandlerProvider);
  }

  public static ToggleBinaryLogicPresenter provideInstance(
      Provider<ToggleBinaryLogicContract.View> viewProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<ToggleBinaryLogicUseCase> toggleBinaryLogicUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    // The instance must exist before any field can be set, so code in the presenter constructor
    // does not yet see the values assigned below.
    ToggleBinaryLogicPresenter instance = newToggleBinaryLogicPresenter(viewProvider.get());
    ToggleBinaryLogicPresenter_MembersInjector.injectSaveSensorPasswordUseCase(instance, saveSensorPasswordUseCaseProvider.get());
    ToggleBinaryLogicPresenter_MembersInjector.injectGetSensorPasswordUseCase(instance, getSensorPasswordUseCaseProvider.get());
    ToggleBinaryLogicPresenter_MembersInjector.injectToggleBinaryLogicUseCase(instance, toggleBinaryLogicUseCaseProvider.get());
    // If any provider throws along the way, the exception propagates and the partly filled
    // instance is never returned.
    ToggleBinaryLogicPresenter_MembersInjector.injectGlobalExceptionHandler(instance, globalExceptionHandlerProvider.get());
    return instance;
  }

  /**
   * Calling this alone gives a presenter with only its view set; the four injected fields keep
   * whatever the constructor leaves in them.
   */
  public static ToggleBinaryLogicPresenter newToggleBinaryLogicPresenter(
      ToggleBinaryLogicContract.View view) {
    return new ToggleBinaryLogicPresenter(view);
  }
}

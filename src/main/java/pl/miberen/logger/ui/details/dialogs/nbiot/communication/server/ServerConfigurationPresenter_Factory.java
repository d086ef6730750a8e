/*
 * Builds a ServerConfigurationPresenter for Dagger from ten Providers: one for the view and nine
 * for the eight use cases and the GlobalExceptionHandler. get hands the stored providers to the
 * static provideInstance. That method constructs the presenter with the view, then fills the other
 * nine fields through the static setters of ServerConfigurationPresenter_MembersInjector. Because
 * only the view goes through the constructor, the presenter's constructor runs before any use case
 * or the exception handler has been injected. The public constructor and create both just store
 * the providers; neither reads from them.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.communication.server;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetServerConfigurationUseCase;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetTokenModeUseCase;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetTokenUseCase;
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetServerConfigurationUseCase;
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetTokenModeUseCase;
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetTokenUseCase;
import pl.miberen.logger.ui.GlobalExceptionHandler;

public final class ServerConfigurationPresenter_Factory implements Factory<ServerConfigurationPresenter> {
  /**
   * Supplies the single constructor argument; the nine providers below feed field assignment after
   * construction instead.
   */
  private final Provider<ServerConfigurationContract.View> viewProvider;

  private final Provider<SetServerConfigurationUseCase> setServerConfigurationUseCaseProvider;

  private final Provider<SetTokenUseCase> setTokenUseCaseProvider;

  private final Provider<SetTokenModeUseCase> setTokenModeUseCaseProvider;

  private final Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider;

  private final Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider;

  private final Provider<GetTokenUseCase> getTokenUseCaseProvider;

  private final Provider<GetTokenModeUseCase> getTokenModeUseCaseProvider;

  private final Provider<GetServerConfigurationUseCase> getServerConfigurationUseCaseProvider;

  private final Provider<GlobalExceptionHandler> globalExceptionHandlerProvider;

  /**
   * Only stores the providers; no provider is queried here, so resolving each dependency is
   * deferred until get is called.
   */
  public ServerConfigurationPresenter_Factory(
      Provider<ServerConfigurationContract.View> viewProvider,
      Provider<SetServerConfigurationUseCase> setServerConfigurationUseCaseProvider,
      Provider<SetTokenUseCase> setTokenUseCaseProvider,
      Provider<SetTokenModeUseCase> setTokenModeUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GetTokenUseCase> getTokenUseCaseProvider,
      Provider<GetTokenModeUseCase> getTokenModeUseCaseProvider,
      Provider<GetServerConfigurationUseCase> getServerConfigurationUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    this.viewProvider = viewProvider;
    this.setServerConfigurationUseCaseProvider = setServerConfigurationUseCaseProvider;
    this.setTokenUseCaseProvider = setTokenUseCaseProvider;
    this.setTokenModeUseCaseProvider = setTokenModeUseCaseProvider;
    this.saveSensorPasswordUseCaseProvider = saveSensorPasswordUseCaseProvider;
    this.getSensorPasswordUseCaseProvider = getSensorPasswordUseCaseProvider;
    this.getTokenUseCaseProvider = getTokenUseCaseProvider;
    this.getTokenModeUseCaseProvider = getTokenModeUseCaseProvider;
    this.getServerConfigurationUseCaseProvider = getServerConfigurationUseCaseProvider;
    this.globalExceptionHandlerProvider = globalExceptionHandlerProvider;
  }

  @Override
  public ServerConfigurationPresenter get() {
    // Each call runs provideInstance again, which always calls new ServerConfigurationPresenter,
    // so every get returns a separate presenter and calls get once on each of the ten providers.
    return provideInstance(viewProvider, setServerConfigurationUseCaseProvider, setTokenUseCaseProvider, setTokenModeUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, getTokenUseCaseProvider, getTokenModeUseCaseProvider, getServerConfigurationUseCaseProvider, globalExceptionHandlerProvider);
  }

  /**
   * Usable without a factory instance; the steps are fixed: first the constructor with the view,
   * then the nine field setters in the same order the MembersInjector uses.
   */
  public static ServerConfigurationPresenter provideInstance(
      Provider<ServerConfigurationContract.View> viewProvider,
      Provider<SetServerConfigurationUseCase> setServerConfigurationUseCaseProvider,
      Provider<SetTokenUseCase> setTokenUseCaseProvider,
      Provider<SetTokenModeUseCase> setTokenModeUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GetTokenUseCase> getTokenUseCaseProvider,
      Provider<GetTokenModeUseCase> getTokenModeUseCaseProvider,
      Provider<GetServerConfigurationUseCase> getServerConfigurationUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    // The view provider is queried first; if its get throws, none of the other nine providers is
    // touched and no presenter escapes.
    ServerConfigurationPresenter instance = newServerConfigurationPresenter(viewProvider.get());
    // From here the presenter already exists, so its fields can be assigned one by one; if a later
    // provider throws, the partly filled instance is dropped and never returned.
    ServerConfigurationPresenter_MembersInjector.injectSetServerConfigurationUseCase(instance, setServerConfigurationUseCaseProvider.get());
    ServerConfigurationPresenter_MembersInjector.injectSetTokenUseCase(instance, setTokenUseCaseProvider.get());
    ServerConfigurationPresenter_MembersInjector.injectSetTokenModeUseCase(instance, setTokenModeUseCaseProvider.get());
    ServerConfigurationPresenter_MembersInjector.injectSaveSensorPasswordUseCase(instance, saveSensorPasswordUseCaseProvider.get());
    ServerConfigurationPresenter_MembersInjector.injectGetSensorPasswordUseCase(instance, getSensorPasswordUseCaseProvider.get());
    ServerConfigurationPresenter_MembersInjector.injectGetTokenUseCase(instance, getTokenUseCaseProvider.get());
    ServerConfigurationPresenter_MembersInjector.injectGetTokenModeUseCase(instance, getTokenModeUseCaseProvider.get());
    ServerConfigurationPresenter_MembersInjector.injectGetServerConfigurationUseCase(instance, getServerConfigurationUseCaseProvider.get());
    // The exception handler is assigned last, so nothing in the presenter's constructor can use it
    // or any use case, because none of them have been injected while the constructor runs.
    ServerConfigurationPresenter_MembersInjector.injectGlobalExceptionHandler(instance, globalExceptionHandlerProvider.get());
    // Returned with all nine injected fields set, so the caller needs no separate
    // members-injection pass for this instance.
    return instance;
  }

  /**
   * Same as calling the constructor: the ten providers are stored as given, with no null checks in
   * this code, and none of them is read yet.
   */
  public static ServerConfigurationPresenter_Factory create(
      Provider<ServerConfigurationContract.View> viewProvider,
      Provider<SetServerConfigurationUseCase> setServerConfigurationUseCaseProvider,
      Provider<SetTokenUseCase> setTokenUseCaseProvider,
      Provider<SetTokenModeUseCase> setTokenModeUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GetTokenUseCase> getTokenUseCaseProvider,
      Provider<GetTokenModeUseCase> getTokenModeUseCaseProvider,
      Provider<GetServerConfigurationUseCase> getServerConfigurationUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    return new ServerConfigurationPresenter_Factory(viewProvider, setServerConfigurationUseCaseProvider, setTokenUseCaseProvider, setTokenModeUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, getTokenUseCaseProvider, getTokenModeUseCaseProvider, getServerConfigurationUseCaseProvider, globalExceptionHandlerProvider);
  }

  /**
   * The only place the presenter's constructor is called. It takes just the view, so a caller
   * using it directly must inject the nine fields itself, for example with the MembersInjector's
   * static setters.
   */
  public static ServerConfigurationPresenter newServerConfigurationPresenter(
      ServerConfigurationContract.View view) {
    return new ServerConfigurationPresenter(view);
  }
}

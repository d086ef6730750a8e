/*
 * Injects nine dependencies into an existing ServerConfigurationPresenter: eight use-case objects
 * and a GlobalExceptionHandler. injectMembers pulls one value from each stored Provider and passes
 * it to the matching static setter, which assigns the presenter's field directly.
 * ServerConfigurationPresenter_Factory calls the same static setters right after constructing the
 * presenter, so both paths assign the fields the same way and in the same order. The view is not
 * handled here because the presenter receives it through its constructor.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.communication.server;

import dagger.MembersInjector;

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

public final class ServerConfigurationPresenter_MembersInjector implements MembersInjector<ServerConfigurationPresenter> {
  /**
   * One provider per injected field; none is read until injectMembers runs.
   */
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
   * Only stores the nine providers; it does not check them for null or query them.
   */
  public ServerConfigurationPresenter_MembersInjector(
      Provider<SetServerConfigurationUseCase> setServerConfigurationUseCaseProvider,
      Provider<SetTokenUseCase> setTokenUseCaseProvider,
      Provider<SetTokenModeUseCase> setTokenModeUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GetTokenUseCase> getTokenUseCaseProvider,
      Provider<GetTokenModeUseCase> getTokenModeUseCaseProvider,
      Provider<GetServerConfigurationUseCase> getServerConfigurationUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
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

  /**
   * Returns the injector typed as the MembersInjector interface. The argument order mirrors the
   * constructor, and since each provider has a distinct type, swapping two arguments fails to
   * compile.
   */
  public static MembersInjector<ServerConfigurationPresenter> create(
      Provider<SetServerConfigurationUseCase> setServerConfigurationUseCaseProvider,
      Provider<SetTokenUseCase> setTokenUseCaseProvider,
      Provider<SetTokenModeUseCase> setTokenModeUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GetTokenUseCase> getTokenUseCaseProvider,
      Provider<GetTokenModeUseCase> getTokenModeUseCaseProvider,
      Provider<GetServerConfigurationUseCase> getServerConfigurationUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    return new ServerConfigurationPresenter_MembersInjector(setServerConfigurationUseCaseProvider, setTokenUseCaseProvider, setTokenModeUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, getTokenUseCaseProvider, getTokenModeUseCaseProvider, getServerConfigurationUseCaseProvider, globalExceptionHandlerProvider);
  }

  @Override
  public void injectMembers(ServerConfigurationPresenter instance) {
    // Fields are set in a fixed order with one provider get per field. If a get throws, fields set
    // before it keep their new values and the remaining fields keep whatever they held before.
    injectSetServerConfigurationUseCase(instance, setServerConfigurationUseCaseProvider.get());
    injectSetTokenUseCase(instance, setTokenUseCaseProvider.get());
    injectSetTokenModeUseCase(instance, setTokenModeUseCaseProvider.get());
    injectSaveSensorPasswordUseCase(instance, saveSensorPasswordUseCaseProvider.get());
    injectGetSensorPasswordUseCase(instance, getSensorPasswordUseCaseProvider.get());
    injectGetTokenUseCase(instance, getTokenUseCaseProvider.get());
    injectGetTokenModeUseCase(instance, getTokenModeUseCaseProvider.get());
    injectGetServerConfigurationUseCase(instance, getServerConfigurationUseCaseProvider.get());
    // Calling injectMembers again on the same presenter replaces all nine fields with whatever the
    // providers return at that moment.
    injectGlobalExceptionHandler(instance, globalExceptionHandlerProvider.get());
  }

  /**
   * Each static setter writes its field with no check, so passing null clears it. These
   * assignments compile only because the presenter's fields are not private and are visible in
   * this package.
   */
  public static void injectSetServerConfigurationUseCase(ServerConfigurationPresenter instance,
      SetServerConfigurationUseCase setServerConfigurationUseCase) {
    instance.setServerConfigurationUseCase = setServerConfigurationUseCase;
  }

  public static void injectSetTokenUseCase(ServerConfigurationPresenter instance,
      SetTokenUseCase setTokenUseCase) {
    instance.setTokenUseCase = setTokenUseCase;
  }

  public static void injectSetTokenModeUseCase(ServerConfigurationPresenter instance,
      SetTokenModeUseCase setTokenModeUseCase) {
    instance.setTokenModeUseCase = setTokenModeUseCase;
  }

  public static void injectSaveSensorPasswordUseCase(ServerConfigurationPresenter instance,
      SaveSensorPasswordUseCase saveSensorPasswordUseCase) {
    instance.saveSensorPasswordUseCase = saveSensorPasswordUseCase;
  }

  public static void injectGetSensorPasswordUseCase(ServerConfigurationPresenter instance,
      GetSensorPasswordUseCase getSensorPasswordUseCase) {
    instance.getSensorPasswordUseCase = getSensorPasswordUseCase;
  }

  public static void injectGetTokenUseCase(ServerConfigurationPresenter instance,
      GetTokenUseCase getTokenUseCase) {
    instance.getTokenUseCase = getTokenUseCase;
  }

  public static void injectGetTokenModeUseCase(ServerConfigurationPresenter instance,
      GetTokenModeUseCase getTokenModeUseCase) {
    instance.getTokenModeUseCase = getTokenModeUseCase;
  }

  public static void injectGetServerConfigurationUseCase(ServerConfigurationPresenter instance,
      GetServerConfigurationUseCase getServerConfigurationUseCase) {
    instance.getServerConfigurationUseCase = getServerConfigurationUseCase;
  }

  /**
   * Last step in both injection paths, so by the time the handler is set every use-case field has
   * already been assigned.
   */
  public static void injectGlobalExceptionHandler(ServerConfigurationPresenter instance,
      GlobalExceptionHandler globalExceptionHandler) {
    instance.globalExceptionHandler = globalExceptionHandler;
  }
}

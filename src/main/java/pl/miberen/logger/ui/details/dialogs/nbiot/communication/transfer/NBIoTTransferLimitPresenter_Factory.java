/*
 * Builds a wired NBIoTTransferLimitPresenter for Dagger from six providers: one for the view and
 * five for collaborators the presenter keeps in fields. get passes the stored providers to
 * provideInstance, which constructs the presenter with the view and then hands each other
 * dependency to the static setters of NBIoTTransferLimitPresenter_MembersInjector. The constructor
 * and create only store providers and resolve nothing until get runs.
 * newNBIoTTransferLimitPresenter builds a presenter from the view alone and leaves field injection
 * to its caller.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.communication.transfer;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetTransferLimitUseCase;
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetTransferLimitUseCase;
import pl.miberen.logger.ui.GlobalExceptionHandler;

public final class NBIoTTransferLimitPresenter_Factory implements Factory<NBIoTTransferLimitPresenter> {
  private final Provider<NBIoTTransferLimitContract.View> viewProvider;

  private final Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider;

  private final Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider;

  private final Provider<GetTransferLimitUseCase> getTransferLimitUseCaseProvider;

  private final Provider<SetTransferLimitUseCase> setTransferLimitUseCaseProvider;

  private final Provider<GlobalExceptionHandler> globalExceptionHandlerProvider;

  /**
   * Only keeps the providers; none of them is asked for a value here, so building the factory
   * creates no dependencies.
   */
  public NBIoTTransferLimitPresenter_Factory(Provider<NBIoTTransferLimitContract.View> viewProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GetTransferLimitUseCase> getTransferLimitUseCaseProvider,
      Provider<SetTransferLimitUseCase> setTransferLimitUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    this.viewProvider = viewProvider;
    this.saveSensorPasswordUseCaseProvider = saveSensorPasswordUseCaseProvider;
    this.getSensorPasswordUseCaseProvider = getSensorPasswordUseCaseProvider;
    this.getTransferLimitUseCaseProvider = getTransferLimitUseCaseProvider;
    this.setTransferLimitUseCaseProvider = setTransferLimitUseCaseProvider;
    this.globalExceptionHandlerProvider = globalExceptionHandlerProvider;
  }

  /**
   * Resolves nothing itself; every call runs provideInstance, which uses new, so each call returns
   * a separate presenter even if the providers hand back shared collaborators.
   */
  @Override
  public NBIoTTransferLimitPresenter get() {
    return provideInstance(viewProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, getTransferLimitUseCaseProvider, setTransferLimitUseCaseProvider, globalExceptionHandlerProvider);
  }

  /**
   * Same as the public constructor, offered as a static entry point; the providers are kept as
   * given and first queried when get runs.
   */
  public static NBIoTTransferLimitPresenter_Factory create(
      Provider<NBIoTTransferLimitContract.View> viewProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GetTransferLimitUseCase> getTransferLimitUseCaseProvider,
      Provider<SetTransferLimitUseCase> setTransferLimitUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    return new NBIoTTransferLimitPresenter_Factory(viewProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, getTransferLimitUseCaseProvider, setTransferLimitUseCaseProvider, globalExceptionHandlerProvider);
  }

  /**
   * Only runs the constructor, so none of the five use-case and handler fields is set by this
   * path; the caller must set them, for example through
   * NBIoTTransferLimitPresenter_MembersInjector, before the presenter relies on them.
   */
  public static NBIoTTransferLimitPresenter newNBIoTTransferLimitPresenter(
      NBIoTTransferLimitContract.View view) {
    return new NBIoTTransferLimitPresenter(view);
  }

  /**
   * Static so it can run without a factory instance; it calls each provider's get exactly once, in
   * parameter order, beginning with the view.
   */
  public static NBIoTTransferLimitPresenter provideInstance(
      Provider<NBIoTTransferLimitContract.View> viewProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GetTransferLimitUseCase> getTransferLimitUseCaseProvider,
      Provider<SetTransferLimitUseCase> setTransferLimitUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    // The view goes in through the constructor while the rest are assigned afterwards, so while
    // the constructor runs the injected use cases and the exception handler are not yet set by
    // this path.
    NBIoTTransferLimitPresenter instance = new NBIoTTransferLimitPresenter(viewProvider.get());
    // If any provider throws from here on, the exception leaves this method and the partly wired
    // presenter is never returned.
    NBIoTTransferLimitPresenter_MembersInjector.injectSaveSensorPasswordUseCase(instance, saveSensorPasswordUseCaseProvider.get());
    NBIoTTransferLimitPresenter_MembersInjector.injectGetSensorPasswordUseCase(instance, getSensorPasswordUseCaseProvider.get());
    NBIoTTransferLimitPresenter_MembersInjector.injectGetTransferLimitUseCase(instance, getTransferLimitUseCaseProvider.get());
    NBIoTTransferLimitPresenter_MembersInjector.injectSetTransferLimitUseCase(instance, setTransferLimitUseCaseProvider.get());
    NBIoTTransferLimitPresenter_MembersInjector.injectGlobalExceptionHandler(instance, globalExceptionHandlerProvider.get());
    // At this point all five fields hold the values just taken from their providers.
    return instance;
  }
}

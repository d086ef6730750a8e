/*
 * Builds a wired NBIoTUpdateServerPresenter for Dagger from six providers: one supplies the view,
 * and five supply the sensor password use cases, the get and set update server configuration use
 * cases and the global exception handler. get forwards the stored providers to provideInstance,
 * which constructs the presenter with the view and then assigns the other five through the static
 * setters of NBIoTUpdateServerPresenter_MembersInjector. The constructor and create only keep the
 * providers and resolve nothing until get runs, while newNBIoTUpdateServerPresenter builds a
 * presenter from the view alone and leaves the fields to its caller.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.communication.update;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetUpdateServerConfigurationUseCase;
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetUpdateServerConfigurationUseCase;
import pl.miberen.logger.ui.GlobalExceptionHandler;

public final class NBIoTUpdateServerPresenter_Factory implements Factory<NBIoTUpdateServerPresenter> {
  private final Provider<NBIoTUpdateServerContract.View> viewProvider;

  private final Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider;

  private final Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider;

  private final Provider<GetUpdateServerConfigurationUseCase> getUpdateServerConfigurationUseCaseProvider;

  private final Provider<SetUpdateServerConfigurationUseCase> setUpdateServerConfigurationUseCaseProvider;

  private final Provider<GlobalExceptionHandler> globalExceptionHandlerProvider;

  /**
   * Holds the providers without calling them, so building the factory creates no presenter or use
   * case.
   */
  public NBIoTUpdateServerPresenter_Factory(
      Provider<NBIoTUpdateServerContract.View> viewProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GetUpdateServerConfigurationUseCase> getUpdateServerConfigurationUseCaseProvider,
      Provider<SetUpdateServerConfigurationUseCase> setUpdateServerConfigurationUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    this.viewProvider = viewProvider;
    this.saveSensorPasswordUseCaseProvider = saveSensorPasswordUseCaseProvider;
    this.getSensorPasswordUseCaseProvider = getSensorPasswordUseCaseProvider;
    this.getUpdateServerConfigurationUseCaseProvider = getUpdateServerConfigurationUseCaseProvider;
    this.setUpdateServerConfigurationUseCaseProvider = setUpdateServerConfigurationUseCaseProvider;
    this.globalExceptionHandlerProvider = globalExceptionHandlerProvider;
  }

  /**
   * Every call goes through provideInstance, which uses new, so each call yields a separate
   * presenter even if the providers return shared collaborators.
   */
  @Override
  public NBIoTUpdateServerPresenter get() {
    return provideInstance(viewProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, getUpdateServerConfigurationUseCaseProvider, setUpdateServerConfigurationUseCaseProvider, globalExceptionHandlerProvider);
  }

  /**
   * Static counterpart of the public constructor; the providers are stored as given and first
   * asked for values when get runs.
   */
  public static NBIoTUpdateServerPresenter_Factory create(
      Provider<NBIoTUpdateServerContract.View> viewProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GetUpdateServerConfigurationUseCase> getUpdateServerConfigurationUseCaseProvider,
      Provider<SetUpdateServerConfigurationUseCase> setUpdateServerConfigurationUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    return new NBIoTUpdateServerPresenter_Factory(viewProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, getUpdateServerConfigurationUseCaseProvider, setUpdateServerConfigurationUseCaseProvider, globalExceptionHandlerProvider);
  }

  /**
   * Only the constructor runs, so the presenter comes back with its two password use cases, both
   * configuration use cases and the exception handler unset by this path; the caller must set
   * them, for example through NBIoTUpdateServerPresenter_MembersInjector, before the presenter
   * uses them.
   */
  public static NBIoTUpdateServerPresenter newNBIoTUpdateServerPresenter(
      NBIoTUpdateServerContract.View view) {
    return new NBIoTUpdateServerPresenter(view);
  }

  /**
   * Usable without a factory instance; each provider's get is called exactly once, in parameter
   * order, starting with the view.
   */
  public static NBIoTUpdateServerPresenter provideInstance(
      Provider<NBIoTUpdateServerContract.View> viewProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GetUpdateServerConfigurationUseCase> getUpdateServerConfigurationUseCaseProvider,
      Provider<SetUpdateServerConfigurationUseCase> setUpdateServerConfigurationUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    // The view is the only dependency passed to the constructor; the others are assigned
    // afterwards, so while the constructor runs the use cases and the exception handler are not
    // yet set by this path.
    NBIoTUpdateServerPresenter instance = new NBIoTUpdateServerPresenter(viewProvider.get());
    // From here each line pulls one value and stores it at once; if a provider throws, the
    // exception propagates and the partly wired presenter is discarded, not returned.
    NBIoTUpdateServerPresenter_MembersInjector.injectSaveSensorPasswordUseCase(instance, saveSensorPasswordUseCaseProvider.get());
    NBIoTUpdateServerPresenter_MembersInjector.injectGetSensorPasswordUseCase(instance, getSensorPasswordUseCaseProvider.get());
    NBIoTUpdateServerPresenter_MembersInjector.injectGetUpdateServerConfigurationUseCase(instance, getUpdateServerConfigurationUseCaseProvider.get());
    NBIoTUpdateServerPresenter_MembersInjector.injectSetUpdateServerConfigurationUseCase(instance, setUpdateServerConfigurationUseCaseProvider.get());
    NBIoTUpdateServerPresenter_MembersInjector.injectGlobalExceptionHandler(instance, globalExceptionHandlerProvider.get());
    // Once here, all five fields hold the values just taken from their providers.
    return instance;
  }
}

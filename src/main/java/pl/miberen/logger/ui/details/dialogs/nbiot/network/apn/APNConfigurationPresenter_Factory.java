/*
 * Builds APNConfigurationPresenter objects for Dagger by combining constructor injection of the
 * view with field injection of four use cases and an exception handler. get() hands off to
 * provideInstance, which creates the presenter from the view and then fills its five fields
 * through the static setters of APNConfigurationPresenter_MembersInjector. Every call makes a new
 * presenter and calls each of the six providers exactly once. Whether dependencies are shared
 * between presenters therefore depends only on how each provider is scoped.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.network.apn;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetApnUseCase;
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetApnUseCase;
import pl.miberen.logger.ui.GlobalExceptionHandler;

public final class APNConfigurationPresenter_Factory implements Factory<APNConfigurationPresenter> {
  /**
   * Only this provider feeds the constructor, and the other five feed fields after construction.
   * Adding a constructor parameter means adding it to the constructor, create and provideInstance
   * together.
   */
  private final Provider<APNConfigurationContract.View> viewProvider;

  private final Provider<SetApnUseCase> setApnUseCaseProvider;

  private final Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider;

  private final Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider;

  private final Provider<GetApnUseCase> getApnUseCaseProvider;

  private final Provider<GlobalExceptionHandler> globalExceptionHandlerProvider;

  public APNConfigurationPresenter_Factory(Provider<APNConfigurationContract.View> viewProvider,
      Provider<SetApnUseCase> setApnUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GetApnUseCase> getApnUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    this.viewProvider = viewProvider;
    this.setApnUseCaseProvider = setApnUseCaseProvider;
    this.saveSensorPasswordUseCaseProvider = saveSensorPasswordUseCaseProvider;
    this.getSensorPasswordUseCaseProvider = getSensorPasswordUseCaseProvider;
    this.getApnUseCaseProvider = getApnUseCaseProvider;
    this.globalExceptionHandlerProvider = globalExceptionHandlerProvider;
  }

  @Override
  public APNConfigurationPresenter get() {
    // Nothing is cached here, so two calls give two distinct presenters even when the providers
    // return the same dependencies.
    return provideInstance(viewProvider, setApnUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, getApnUseCaseProvider, globalExceptionHandlerProvider);
  }

  public static APNConfigurationPresenter_Factory create(
      Provider<APNConfigurationContract.View> viewProvider,
      Provider<SetApnUseCase> setApnUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GetApnUseCase> getApnUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    return new APNConfigurationPresenter_Factory(viewProvider, setApnUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, getApnUseCaseProvider, globalExceptionHandlerProvider);
  }

  /**
   * Builds a presenter from the view alone and sets none of the five fields. A caller must fill
   * them, for example through the APNConfigurationPresenter_MembersInjector setters, before the
   * presenter uses them.
   */
  public static APNConfigurationPresenter newAPNConfigurationPresenter(
      APNConfigurationContract.View view) {
    return new APNConfigurationPresenter(view);
  }

  public static APNConfigurationPresenter provideInstance(
      Provider<APNConfigurationContract.View> viewProvider,
      Provider<SetApnUseCase> setApnUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GetApnUseCase> getApnUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    // The view is fetched and passed first because the constructor needs it. The use cases and
    // handler are written only after the constructor returns, so code in the constructor cannot
    // rely on them being set.
    APNConfigurationPresenter instance = new APNConfigurationPresenter(viewProvider.get());
    // If any provider's get() throws from here on, the exception leaves provideInstance and the
    // partly filled presenter is never returned to the caller.
    APNConfigurationPresenter_MembersInjector.injectSetApnUseCase(instance, setApnUseCaseProvider.get());
    APNConfigurationPresenter_MembersInjector.injectSaveSensorPasswordUseCase(instance, saveSensorPasswordUseCaseProvider.get());
    APNConfigurationPresenter_MembersInjector.injectGetSensorPasswordUseCase(instance, getSensorPasswordUseCaseProvider.get());
    APNConfigurationPresenter_MembersInjector.injectGetApnUseCase(instance, getApnUseCaseProvider.get());
    // The handler is set last, in the same order that
    // APNConfigurationPresenter_MembersInjector.injectMembers uses.
    APNConfigurationPresenter_MembersInjector.injectGlobalExceptionHandler(instance, globalExceptionHandlerProvider.get());
    return instance;
  }
}

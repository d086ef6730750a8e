/*
 * Builds InstallationModePresenter objects for Dagger by combining constructor injection of the
 * view with field injection of three use cases and an exception handler. get() hands off to
 * provideInstance, which creates the presenter from the view and then fills its fields through the
 * static setters of InstallationModePresenter_MembersInjector. Every call makes a new presenter
 * and calls each of the five providers exactly once. Whether the view or the use cases are shared
 * between presenters therefore depends only on how each provider is scoped.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.installation;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.sensor.nbiot.EnterInstallationModeUseCase;
import pl.miberen.logger.ui.GlobalExceptionHandler;

public final class InstallationModePresenter_Factory implements Factory<InstallationModePresenter> {
  /**
   * Only this provider feeds the constructor, and the other four feed fields after construction.
   * Adding a constructor parameter means adding it to the constructor, create and provideInstance
   * together.
   */
  private final Provider<InstallationModeContract.View> viewProvider;

  private final Provider<EnterInstallationModeUseCase> enterInstallationModeUseCaseProvider;

  private final Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider;

  private final Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider;

  private final Provider<GlobalExceptionHandler> globalExceptionHandlerProvider;

  public InstallationModePresenter_Factory(Provider<InstallationModeContract.View> viewProvider,
      Provider<EnterInstallationModeUseCase> enterInstallationModeUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    this.viewProvider = viewProvider;
    this.enterInstallationModeUseCaseProvider = enterInstallationModeUseCaseProvider;
    this.saveSensorPasswordUseCaseProvider = saveSensorPasswordUseCaseProvider;
    this.getSensorPasswordUseCaseProvider = getSensorPasswordUseCaseProvider;
    this.globalExceptionHandlerProvider = globalExceptionHandlerProvider;
  }

  @Override
  public InstallationModePresenter get() {
    // Nothing is cached here, so two calls give two distinct presenters even when the providers
    // return the same dependencies.
    return provideInstance(viewProvider, enterInstallationModeUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
  }

  public static InstallationModePresenter_Factory create(
      Provider<InstallationModeContract.View> viewProvider,
      Provider<EnterInstallationModeUseCase> enterInstallationModeUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    return new InstallationModePresenter_Factory(viewProvider, enterInstallationModeUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
  }

  /**
   * Builds a presenter from the view alone and sets none of the four fields. A caller must fill
   * them, for example through the InstallationModePresenter_MembersInjector setters, before the
   * presenter uses them.
   */
  public static InstallationModePresenter newInstallationModePresenter(
      InstallationModeContract.View view) {
    return new InstallationModePresenter(view);
  }

  public static InstallationModePresenter provideInstance(
      Provider<InstallationModeContract.View> viewProvider,
      Provider<EnterInstallationModeUseCase> enterInstallationModeUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    // The view is fetched and passed first because the constructor needs it. The other
    // dependencies are written only after the constructor returns, so code in the constructor
    // cannot rely on them being set.
    InstallationModePresenter instance = new InstallationModePresenter(viewProvider.get());
    // If any provider's get() throws from here on, the exception leaves provideInstance and the
    // partly filled presenter is never returned.
    InstallationModePresenter_MembersInjector.injectEnterInstallationModeUseCase(instance, enterInstallationModeUseCaseProvider.get());
    InstallationModePresenter_MembersInjector.injectSaveSensorPasswordUseCase(instance, saveSensorPasswordUseCaseProvider.get());
    InstallationModePresenter_MembersInjector.injectGetSensorPasswordUseCase(instance, getSensorPasswordUseCaseProvider.get());
    InstallationModePresenter_MembersInjector.injectGlobalExceptionHandler(instance, globalExceptionHandlerProvider.get());
    return instance;
  }
}

/*
 * Fills the four dependency fields of an InstallationModePresenter that already exists. When
 * Dagger calls injectMembers on an instance, it pulls one value from each stored provider and
 * passes it to a static setter. InstallationModePresenter_Factory calls those same static setters
 * right after constructing the presenter, so both paths write the fields in the same way and in
 * the same order. The setters assign the fields directly, so those fields must stay non-private
 * and in this package.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.installation;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.sensor.nbiot.EnterInstallationModeUseCase;
import pl.miberen.logger.ui.GlobalExceptionHandler;

public final class InstallationModePresenter_MembersInjector implements MembersInjector<InstallationModePresenter> {
  /**
   * There is no provider for the view here, because the view goes through the presenter's
   * constructor, which this class never calls.
   */
  private final Provider<EnterInstallationModeUseCase> enterInstallationModeUseCaseProvider;

  private final Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider;

  private final Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider;

  private final Provider<GlobalExceptionHandler> globalExceptionHandlerProvider;

  public InstallationModePresenter_MembersInjector(
      Provider<EnterInstallationModeUseCase> enterInstallationModeUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    this.enterInstallationModeUseCaseProvider = enterInstallationModeUseCaseProvider;
    this.saveSensorPasswordUseCaseProvider = saveSensorPasswordUseCaseProvider;
    this.getSensorPasswordUseCaseProvider = getSensorPasswordUseCaseProvider;
    this.globalExceptionHandlerProvider = globalExceptionHandlerProvider;
  }

  public static MembersInjector<InstallationModePresenter> create(
      Provider<EnterInstallationModeUseCase> enterInstallationModeUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    return new InstallationModePresenter_MembersInjector(enterInstallationModeUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
  }

  @Override
  public void injectMembers(InstallationModePresenter instance) {
    // Each call takes a new value from every provider and overwrites whatever the fields held.
    // Calling injectMembers twice on one presenter can therefore swap its use cases if a provider
    // is unscoped.
    injectEnterInstallationModeUseCase(instance, enterInstallationModeUseCaseProvider.get());
    injectSaveSensorPasswordUseCase(instance, saveSensorPasswordUseCaseProvider.get());
    injectGetSensorPasswordUseCase(instance, getSensorPasswordUseCaseProvider.get());
    injectGlobalExceptionHandler(instance, globalExceptionHandlerProvider.get());
  }

  /**
   * This setter is static so the factory can use it without building an injector. It writes the
   * given value exactly as passed, including null.
   */
  public static void injectEnterInstallationModeUseCase(InstallationModePresenter instance,
      EnterInstallationModeUseCase enterInstallationModeUseCase) {
    instance.enterInstallationModeUseCase = enterInstallationModeUseCase;
  }

  public static void injectSaveSensorPasswordUseCase(InstallationModePresenter instance,
      SaveSensorPasswordUseCase saveSensorPasswordUseCase) {
    instance.saveSensorPasswordUseCase = saveSensorPasswordUseCase;
  }

  public static void injectGetSensorPasswordUseCase(InstallationModePresenter instance,
      GetSensorPasswordUseCase getSensorPasswordUseCase) {
    instance.getSensorPasswordUseCase = getSensorPasswordUseCase;
  }

  /**
   * The handler is injected last both here and in the factory, which keeps the same order on
   * either path.
   */
  public static void injectGlobalExceptionHandler(InstallationModePresenter instance,
      GlobalExceptionHandler globalExceptionHandler) {
    instance.globalExceptionHandler = globalExceptionHandler;
  }
}

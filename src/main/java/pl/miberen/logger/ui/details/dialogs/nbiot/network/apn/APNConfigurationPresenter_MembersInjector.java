/*
 * Fills the five dependency fields of an APNConfigurationPresenter that already exists. When
 * Dagger calls injectMembers on an instance, it pulls one value from each stored provider and
 * passes it to a static setter. APNConfigurationPresenter_Factory calls those same static setters
 * right after constructing the presenter, so both paths write the fields in the same way and in
 * the same order. The setters assign the fields directly, so those fields must stay non-private
 * and in this package.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.network.apn;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetApnUseCase;
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetApnUseCase;
import pl.miberen.logger.ui.GlobalExceptionHandler;

public final class APNConfigurationPresenter_MembersInjector implements MembersInjector<APNConfigurationPresenter> {
  /**
   * There is no provider for the view here, because the view goes through the presenter's
   * constructor, which this class never calls.
   */
  private final Provider<SetApnUseCase> setApnUseCaseProvider;

  private final Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider;

  private final Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider;

  private final Provider<GetApnUseCase> getApnUseCaseProvider;

  private final Provider<GlobalExceptionHandler> globalExceptionHandlerProvider;

  public APNConfigurationPresenter_MembersInjector(
      Provider<SetApnUseCase> setApnUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GetApnUseCase> getApnUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    this.setApnUseCaseProvider = setApnUseCaseProvider;
    this.saveSensorPasswordUseCaseProvider = saveSensorPasswordUseCaseProvider;
    this.getSensorPasswordUseCaseProvider = getSensorPasswordUseCaseProvider;
    this.getApnUseCaseProvider = getApnUseCaseProvider;
    this.globalExceptionHandlerProvider = globalExceptionHandlerProvider;
  }

  public static MembersInjector<APNConfigurationPresenter> create(
      Provider<SetApnUseCase> setApnUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GetApnUseCase> getApnUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    return new APNConfigurationPresenter_MembersInjector(setApnUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, getApnUseCaseProvider, globalExceptionHandlerProvider);
  }

  @Override
  public void injectMembers(APNConfigurationPresenter instance) {
    // Each call takes a new value from every provider and overwrites whatever the fields held.
    // Calling injectMembers twice on one presenter can therefore swap its use cases if a provider
    // is unscoped.
    injectSetApnUseCase(instance, setApnUseCaseProvider.get());
    injectSaveSensorPasswordUseCase(instance, saveSensorPasswordUseCaseProvider.get());
    injectGetSensorPasswordUseCase(instance, getSensorPasswordUseCaseProvider.get());
    injectGetApnUseCase(instance, getApnUseCaseProvider.get());
    injectGlobalExceptionHandler(instance, globalExceptionHandlerProvider.get());
  }

  /**
   * This setter is static so the factory can use it without building an injector. It writes the
   * given value exactly as passed, including null.
   */
  public static void injectSetApnUseCase(APNConfigurationPresenter instance,
      SetApnUseCase setApnUseCase) {
    instance.setApnUseCase = setApnUseCase;
  }

  public static void injectSaveSensorPasswordUseCase(APNConfigurationPresenter instance,
      SaveSensorPasswordUseCase saveSensorPasswordUseCase) {
    instance.saveSensorPasswordUseCase = saveSensorPasswordUseCase;
  }

  public static void injectGetSensorPasswordUseCase(APNConfigurationPresenter instance,
      GetSensorPasswordUseCase getSensorPasswordUseCase) {
    instance.getSensorPasswordUseCase = getSensorPasswordUseCase;
  }

  /**
   * GetApnUseCase is the one dependency that the installation-mode presenter does not have.
   */
  public static void injectGetApnUseCase(APNConfigurationPresenter instance,
      GetApnUseCase getApnUseCase) {
    instance.getApnUseCase = getApnUseCase;
  }

  /**
   * The handler is injected last both here and in the factory, which keeps the same order on
   * either path.
   */
  public static void injectGlobalExceptionHandler(APNConfigurationPresenter instance,
      GlobalExceptionHandler globalExceptionHandler) {
    instance.globalExceptionHandler = globalExceptionHandler;
  }
}

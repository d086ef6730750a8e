/*
 * Writes four dependencies into the fields of an existing ResetPresenter: the reset use case, the
 * password save and get use cases, and the global exception handler. injectMembers pulls each
 * value from its provider and hands it to a static per-field setter, and ResetPresenter_Factory
 * calls those same setters right after the constructor. The setters assign the fields directly, so
 * those fields on ResetPresenter must stay visible to this package.
 */
package pl.miberen.logger.ui.details.dialogs.reset;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.sensor.ResetSensorUseCase;
import pl.miberen.logger.ui.GlobalExceptionHandler;

public final class ResetPresenter_MembersInjector implements MembersInjector<ResetPresenter> {
  private final Provider<ResetSensorUseCase> resetSensorUseCaseProvider;

  private final Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider;

  private final Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider;

  private final Provider<GlobalExceptionHandler> globalExceptionHandlerProvider;

  /**
   * Providers are kept as given and are not consulted until injectMembers runs.
   */
  public ResetPresenter_MembersInjector(Provider<ResetSensorUseCase> resetSensorUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    this.resetSensorUseCaseProvider = resetSensorUseCaseProvider;
    this.saveSensorPasswordUseCaseProvider = saveSensorPasswordUseCaseProvider;
    this.getSensorPasswordUseCaseProvider = getSensorPasswordUseCaseProvider;
    this.globalExceptionHandlerProvider = globalExceptionHandlerProvider;
  }

  public static MembersInjector<ResetPresenter> create(
      Provider<ResetSensorUseCase> resetSensorUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    return new ResetPresenter_MembersInjector(resetSensorUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
  }

  @Override
  public void injectMembers(ResetPresenter instance) {
    // Fields are set in this fixed order; if a provider throws partway, the fields after it keep
    // their earlier values.
    injectResetSensorUseCase(instance, resetSensorUseCaseProvider.get());
    injectSaveSensorPasswordUseCase(instance, saveSensorPasswordUseCaseProvider.get());
    injectGetSensorPasswordUseCase(instance, getSensorPasswordUseCaseProvider.get());
    injectGlobalExceptionHandler(instance, globalExceptionHandlerProvider.get());
  }

  /**
   * Static so the factory can inject a value it already holds without building an injector; the
   * argument is neither checked nor wrapped, so a null is stored as is.
   */
  public static void injectResetSensorUseCase(ResetPresenter instance,
      ResetSensorUseCase resetSensorUseCase) {
    instance.resetSensorUseCase = resetSensorUseCase;
  }

  public static void injectSaveSensorPasswordUseCase(ResetPresenter instance,
      SaveSensorPasswordUseCase saveSensorPasswordUseCase) {
    instance.saveSensorPasswordUseCase = saveSensorPasswordUseCase;
  }

  public static void injectGetSensorPasswordUseCase(ResetPresenter instance,
      GetSensorPasswordUseCase getSensorPasswordUseCase) {
    instance.getSensorPasswordUseCase = getSensorPasswordUseCase;
  }

  /**
   * Same direct assignment as the other setters; a later call replaces the handler reference.
   */
  public static void injectGlobalExceptionHandler(ResetPresenter instance,
      GlobalExceptionHandler globalExceptionHandler) {
    instance.globalExceptionHandler = globalExceptionHandler;
  }
}

/*
 * Fills the four injected fields of an existing ToggleBinaryLogicPresenter: the save and get
 * sensor password use cases, the toggle use case and the exception handler. injectMembers takes
 * one value from each stored provider in that order and passes it to a static setter that writes
 * the field directly. ToggleBinaryLogicPresenter_Factory calls these same static setters after
 * running the constructor, so both paths assign the same fields. The view is not touched here.
 */
package pl.miberen.logger.ui.details.dialogs.binary.toggle;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.sensor.ToggleBinaryLogicUseCase;
import pl.miberen.logger.ui.GlobalExceptionHandler;

public final class ToggleBinaryLogicPresenter_MembersInjector implements MembersInjector<ToggleBinaryLogicPresenter> {
  private final Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider;

  private final Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider;

  private final Provider<ToggleBinaryLogicUseCase> toggleBinaryLogicUseCaseProvider;

  private final Provider<GlobalExceptionHandler> globalExceptionHandlerProvider;

  /**
   * Stores the providers without calling them; values are fetched only when injectMembers runs.
   */
  public ToggleBinaryLogicPresenter_MembersInjector(
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<ToggleBinaryLogicUseCase> toggleBinaryLogicUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    this.saveSensorPasswordUseCaseProvider = saveSensorPasswordUseCaseProvider;
    this.getSensorPasswordUseCaseProvider = getSensorPasswordUseCaseProvider;
    this.toggleBinaryLogicUseCaseProvider = toggleBinaryLogicUseCaseProvider;
    this.globalExceptionHandlerProvider = globalExceptionHandlerProvider;
  }

  public static MembersInjector<ToggleBinaryLogicPresenter> create(
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<ToggleBinaryLogicUseCase> toggleBinaryLogicUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    return new ToggleBinaryLogicPresenter_MembersInjector(saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, toggleBinaryLogicUseCaseProvider, globalExceptionHandlerProvider);
  }

  /**
   * Needs an already constructed instance. Every call asks each provider again, so injecting the
   * same presenter twice overwrites all four fields with whatever the providers return at that
   * point.
   */
  @Override
  public void injectMembers(ToggleBinaryLogicPresenter instance) {
    // If a provider throws, fields set by earlier lines keep their new values and the later ones
    // stay as they were.
    injectSaveSensorPasswordUseCase(instance, saveSensorPasswordUseCaseProvider.get());
    injectGetSensorPasswordUseCase(instance, getSensorPasswordUseCaseProvider.get());
    injectToggleBinaryLogicUseCase(instance, toggleBinaryLogicUseCaseProvider.get());
    injectGlobalExceptionHandler(instance, globalExceptionHandlerProvider.get());
  }

  /**
   * Direct writes like this one require the presenter fields to be non-private and in this
   * package, so renaming or hiding a field breaks these setters.
   */
  public static void injectSaveSensorPasswordUseCase(ToggleBinaryLogicPresenter instance,
      SaveSensorPasswordUseCase saveSensorPasswordUseCase) {
    instance.saveSensorPasswordUseCase = saveSensorPasswordUseCase;
  }

  public static void injectGetSensorPasswordUseCase(ToggleBinaryLogicPresenter instance,
      GetSensorPasswordUseCase getSensorPasswordUseCase) {
    instance.getSensorPasswordUseCase = getSensorPasswordUseCase;
  }

  public static void injectToggleBinaryLogicUseCase(ToggleBinaryLogicPresenter instance,
      ToggleBinaryLogicUseCase toggleBinaryLogicUseCase) {
    instance.toggleBinaryLogicUseCase = toggleBinaryLogicUseCase;
  }

  public static void injectGlobalExceptionHandler(ToggleBinaryLogicPresenter instance,
      GlobalExceptionHandler globalExceptionHandler) {
    instance.globalExceptionHandler = globalExceptionHandler;
  }
}

/*
 * Creates a new SetEncryptionModePresenter on each get call. The view is passed to the
 * constructor, then six use cases and the exception handler are assigned through the static
 * setters of SetEncryptionModePresenter_MembersInjector. The eight providers are held from
 * construction and read again on every build, so no presenter is kept between calls.
 * provideInstance is the static form of that build, create wraps the providers without resolving
 * them, and newSetEncryptionModePresenter builds with the view alone.
 */
package pl.miberen.logger.ui.details.dialogs.encryption.mode;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.persistence.RemoveSensorEncryptionKeyUseCase;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorEncryptionKeyUseCase;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.sensor.TurnOffEncryptionUseCase;
import pl.miberen.logger.domain.usecase.sensor.TurnOnEncryptionUseCase;
import pl.miberen.logger.ui.GlobalExceptionHandler;

public final class SetEncryptionModePresenter_Factory implements Factory<SetEncryptionModePresenter> {
  /**
   * The view is the constructor's only argument, so it is the one dependency available while the
   * presenter is being constructed.
   */
  private final Provider<SetEncryptionModeContract.View> viewProvider;

  /**
   * Each provider field matches one presenter field by type. The parameter order here is repeated
   * in get, provideInstance and create, so reordering the parameters in one place must be done in
   * all of them.
   */
  private final Provider<TurnOnEncryptionUseCase> turnOnEncryptionUseCaseProvider;

  private final Provider<TurnOffEncryptionUseCase> turnOffEncryptionUseCaseProvider;

  private final Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider;

  private final Provider<RemoveSensorEncryptionKeyUseCase> removeSensorEncryptionKeyUseCaseProvider;

  private final Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider;

  private final Provider<SaveSensorEncryptionKeyUseCase> saveSensorEncryptionKeyUseCaseProvider;

  private final Provider<GlobalExceptionHandler> globalExceptionHandlerProvider;

  /**
   * Keeps the providers without calling get, so a null provider is only noticed, as a
   * NullPointerException, on the first get.
   */
  public SetEncryptionModePresenter_Factory(Provider<SetEncryptionModeContract.View> viewProvider,
      Provider<TurnOnEncryptionUseCase> turnOnEncryptionUseCaseProvider,
      Provider<TurnOffEncryptionUseCase> turnOffEncryptionUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<RemoveSensorEncryptionKeyUseCase> removeSensorEncryptionKeyUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<SaveSensorEncryptionKeyUseCase> saveSensorEncryptionKeyUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    this.viewProvider = viewProvider;
    this.turnOnEncryptionUseCaseProvider = turnOnEncryptionUseCaseProvider;
    this.turnOffEncryptionUseCaseProvider = turnOffEncryptionUseCaseProvider;
    this.saveSensorPasswordUseCaseProvider = saveSensorPasswordUseCaseProvider;
    this.removeSensorEncryptionKeyUseCaseProvider = removeSensorEncryptionKeyUseCaseProvider;
    this.getSensorPasswordUseCaseProvider = getSensorPasswordUseCaseProvider;
    this.saveSensorEncryptionKeyUseCaseProvider = saveSensorEncryptionKeyUseCaseProvider;
    this.globalExceptionHandlerProvider = globalExceptionHandlerProvider;
  }

  /**
   * Every call runs provideInstance and returns a new presenter; sharing one presenter has to be
   * arranged by whatever wraps this factory.
   */
  @Override
  public SetEncryptionModePresenter get() {
    return provideInstance(viewProvider, turnOnEncryptionUseCaseProvider, turnOffEncryptionUseCaseProvider, saveSensorPasswordUseCaseProvider, removeSensorEncryptionKeyUseCaseProvider, getSensorPasswordUseCaseProvider, saveSensorEncryptionKeyUseCaseProvider, globalExceptionHandlerProvider);
  }

  public static SetEncryptionModePresenter provideInstance(
      Provider<SetEncryptionModeContract.View> viewProvider,
      Provider<TurnOnEncryptionUseCase> turnOnEncryptionUseCaseProvider,
      Provider<TurnOffEncryptionUseCase> turnOffEncryptionUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<RemoveSensorEncryptionKeyUseCase> removeSensorEncryptionKeyUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<SaveSensorEncryptionKeyUseCase> saveSensorEncryptionKeyUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    // The instance must exist before the setters run. Each provider is asked once per build, with
    // the view first and the handler last.
    SetEncryptionModePresenter instance = new SetEncryptionModePresenter(viewProvider.get());
    // No value is checked, so a null from a provider becomes a null field. An exception from any
    // provider stops the build, and the partly filled presenter is never returned.
    SetEncryptionModePresenter_MembersInjector.injectTurnOnEncryptionUseCase(instance, turnOnEncryptionUseCaseProvider.get());
    SetEncryptionModePresenter_MembersInjector.injectTurnOffEncryptionUseCase(instance, turnOffEncryptionUseCaseProvider.get());
    SetEncryptionModePresenter_MembersInjector.injectSaveSensorPasswordUseCase(instance, saveSensorPasswordUseCaseProvider.get());
    SetEncryptionModePresenter_MembersInjector.injectRemoveSensorEncryptionKeyUseCase(instance, removeSensorEncryptionKeyUseCaseProvider.get());
    SetEncryptionModePresenter_MembersInjector.injectGetSensorPasswordUseCase(instance, getSensorPasswordUseCaseProvider.get());
    SetEncryptionModePresenter_MembersInjector.injectSaveSensorEncryptionKeyUseCase(instance, saveSensorEncryptionKeyUseCaseProvider.get());
    SetEncryptionModePresenter_MembersInjector.injectGlobalExceptionHandler(instance, globalExceptionHandlerProvider.get());
    return instance;
  }

  /**
   * Only stores the eight providers; nothing is resolved until get is called.
   */
  public static SetEncryptionModePresenter_Factory create(
      Provider<SetEncryptionModeContract.View> viewProvider,
      Provider<TurnOnEncryptionUseCase> turnOnEncryptionUseCaseProvider,
      Provider<TurnOffEncryptionUseCase> turnOffEncryptionUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<RemoveSensorEncryptionKeyUseCase> removeSensorEncryptionKeyUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<SaveSensorEncryptionKeyUseCase> saveSensorEncryptionKeyUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    return new SetEncryptionModePresenter_Factory(viewProvider, turnOnEncryptionUseCaseProvider, turnOffEncryptionUseCaseProvider, saveSensorPasswordUseCaseProvider, removeSensorEncryptionKeyUseCaseProvider, getSensorPasswordUseCaseProvider, saveSensorEncryptionKeyUseCaseProvider, globalExceptionHandlerProvider);
  }

  /**
   * Runs only the constructor, so the seven fields that provideInstance sets are left as the
   * constructor leaves them. A caller that needs them can apply
   * SetEncryptionModePresenter_MembersInjector afterwards.
   */
  public static SetEncryptionModePresenter newSetEncryptionModePresenter(
      SetEncryptionModeContract.View view) {
    return new SetEncryptionModePresenter(view);
  }
}

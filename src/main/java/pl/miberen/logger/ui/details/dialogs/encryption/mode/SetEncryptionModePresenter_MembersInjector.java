/*
 * Writes seven dependencies, six use cases and the exception handler, into an existing
 * SetEncryptionModePresenter. Two paths lead to the same assignments. injectMembers reads each
 * stored provider once and passes the result to a static setter, while
 * SetEncryptionModePresenter_Factory calls those same static setters directly right after
 * constructing a presenter. The view is not touched here, because it reaches the presenter only
 * through its constructor. Fields are written in a fixed order and nothing is validated, so the
 * presenter receives whatever each provider returns.
 */
package pl.miberen.logger.ui.details.dialogs.encryption.mode;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.persistence.RemoveSensorEncryptionKeyUseCase;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorEncryptionKeyUseCase;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.sensor.TurnOffEncryptionUseCase;
import pl.miberen.logger.domain.usecase.sensor.TurnOnEncryptionUseCase;
import pl.miberen.logger.ui.GlobalExceptionHandler;

public final class SetEncryptionModePresenter_MembersInjector implements MembersInjector<SetEncryptionModePresenter> {
  /**
   * There is one provider per injected field, and each is read on every injectMembers call.
   * Whether successive presenters share an object therefore depends on how that provider is bound.
   */
  private final Provider<TurnOnEncryptionUseCase> turnOnEncryptionUseCaseProvider;

  private final Provider<TurnOffEncryptionUseCase> turnOffEncryptionUseCaseProvider;

  private final Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider;

  private final Provider<RemoveSensorEncryptionKeyUseCase> removeSensorEncryptionKeyUseCaseProvider;

  private final Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider;

  private final Provider<SaveSensorEncryptionKeyUseCase> saveSensorEncryptionKeyUseCaseProvider;

  private final Provider<GlobalExceptionHandler> globalExceptionHandlerProvider;

  /**
   * Only stores the providers; a null provider fails with a NullPointerException on the first
   * injectMembers call, not here.
   */
  public SetEncryptionModePresenter_MembersInjector(
      Provider<TurnOnEncryptionUseCase> turnOnEncryptionUseCaseProvider,
      Provider<TurnOffEncryptionUseCase> turnOffEncryptionUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<RemoveSensorEncryptionKeyUseCase> removeSensorEncryptionKeyUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<SaveSensorEncryptionKeyUseCase> saveSensorEncryptionKeyUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    this.turnOnEncryptionUseCaseProvider = turnOnEncryptionUseCaseProvider;
    this.turnOffEncryptionUseCaseProvider = turnOffEncryptionUseCaseProvider;
    this.saveSensorPasswordUseCaseProvider = saveSensorPasswordUseCaseProvider;
    this.removeSensorEncryptionKeyUseCaseProvider = removeSensorEncryptionKeyUseCaseProvider;
    this.getSensorPasswordUseCaseProvider = getSensorPasswordUseCaseProvider;
    this.saveSensorEncryptionKeyUseCaseProvider = saveSensorEncryptionKeyUseCaseProvider;
    this.globalExceptionHandlerProvider = globalExceptionHandlerProvider;
  }

  /**
   * Exposes the result as MembersInjector, so callers depend only on the interface.
   */
  public static MembersInjector<SetEncryptionModePresenter> create(
      Provider<TurnOnEncryptionUseCase> turnOnEncryptionUseCaseProvider,
      Provider<TurnOffEncryptionUseCase> turnOffEncryptionUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<RemoveSensorEncryptionKeyUseCase> removeSensorEncryptionKeyUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<SaveSensorEncryptionKeyUseCase> saveSensorEncryptionKeyUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    return new SetEncryptionModePresenter_MembersInjector(turnOnEncryptionUseCaseProvider, turnOffEncryptionUseCaseProvider, saveSensorPasswordUseCaseProvider, removeSensorEncryptionKeyUseCaseProvider, getSensorPasswordUseCaseProvider, saveSensorEncryptionKeyUseCaseProvider, globalExceptionHandlerProvider);
  }

  /**
   * A second call on the same presenter replaces all seven fields with new provider results.
   */
  @Override
  public void injectMembers(SetEncryptionModePresenter instance) {
    // Uses the same order as provideInstance in the factory. If a provider throws, the earlier
    // fields keep their new values and the later ones keep their old ones.
    injectTurnOnEncryptionUseCase(instance, turnOnEncryptionUseCaseProvider.get());
    injectTurnOffEncryptionUseCase(instance, turnOffEncryptionUseCaseProvider.get());
    injectSaveSensorPasswordUseCase(instance, saveSensorPasswordUseCaseProvider.get());
    injectRemoveSensorEncryptionKeyUseCase(instance, removeSensorEncryptionKeyUseCaseProvider.get());
    injectGetSensorPasswordUseCase(instance, getSensorPasswordUseCaseProvider.get());
    injectSaveSensorEncryptionKeyUseCase(instance, saveSensorEncryptionKeyUseCaseProvider.get());
    injectGlobalExceptionHandler(instance, globalExceptionHandlerProvider.get());
  }

  /**
   * Each static setter assigns one field directly, so that presenter field must stay non-private
   * and in this package. Both this class and the factory depend on these setters.
   */
  public static void injectTurnOnEncryptionUseCase(SetEncryptionModePresenter instance,
      TurnOnEncryptionUseCase turnOnEncryptionUseCase) {
    instance.turnOnEncryptionUseCase = turnOnEncryptionUseCase;
  }

  public static void injectTurnOffEncryptionUseCase(SetEncryptionModePresenter instance,
      TurnOffEncryptionUseCase turnOffEncryptionUseCase) {
    instance.turnOffEncryptionUseCase = turnOffEncryptionUseCase;
  }

  public static void injectSaveSensorPasswordUseCase(SetEncryptionModePresenter instance,
      SaveSensorPasswordUseCase saveSensorPasswordUseCase) {
    instance.saveSensorPasswordUseCase = saveSensorPasswordUseCase;
  }

  /**
   * Removing and saving the key use separate setters and separate fields, and nothing here links
   * one to the other.
   */
  public static void injectRemoveSensorEncryptionKeyUseCase(
      SetEncryptionModePresenter instance,
      RemoveSensorEncryptionKeyUseCase removeSensorEncryptionKeyUseCase) {
    instance.removeSensorEncryptionKeyUseCase = removeSensorEncryptionKeyUseCase;
  }

  public static void injectGetSensorPasswordUseCase(SetEncryptionModePresenter instance,
      GetSensorPasswordUseCase getSensorPasswordUseCase) {
    instance.getSensorPasswordUseCase = getSensorPasswordUseCase;
  }

  public static void injectSaveSensorEncryptionKeyUseCase(SetEncryptionModePresenter instance,
      SaveSensorEncryptionKeyUseCase saveSensorEncryptionKeyUseCase) {
    instance.saveSensorEncryptionKeyUseCase = saveSensorEncryptionKeyUseCase;
  }

  /**
   * The handler is assigned last in both injection paths.
   */
  public static void injectGlobalExceptionHandler(SetEncryptionModePresenter instance,
      GlobalExceptionHandler globalExceptionHandler) {
    instance.globalExceptionHandler = globalExceptionHandler;
  }
}

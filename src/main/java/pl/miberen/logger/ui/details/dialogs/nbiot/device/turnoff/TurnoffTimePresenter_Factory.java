/*
 * Builds a TurnoffTimePresenter from six providers. The view goes into the constructor. The other
 * five objects are then written into the presenter's fields through the static setters of
 * TurnoffTimePresenter_MembersInjector: two turn-off time use cases, two sensor password use cases
 * and the global exception handler. create only stores the providers, and nothing is resolved
 * until get() or provideInstance runs. newTurnoffTimePresenter is the bare constructor path and
 * sets none of the five fields.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.device.turnoff;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetTurnoffTimeUseCase;
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetTurnoffTimeUseCase;
import pl.miberen.logger.ui.GlobalExceptionHandler;

public final class TurnoffTimePresenter_Factory implements Factory<TurnoffTimePresenter> {
  /**
   * This provider feeds the only constructor argument. The remaining five providers feed field
   * assignments made after construction.
   */
  private final Provider<TurnoffTimeContract.View> viewProvider;

  private final Provider<GetTurnoffTimeUseCase> getTurnoffTimeUseCaseProvider;

  private final Provider<SetTurnoffTimeUseCase> setTurnoffTimeUseCaseProvider;

  private final Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider;

  private final Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider;

  private final Provider<GlobalExceptionHandler> globalExceptionHandlerProvider;

  public TurnoffTimePresenter_Factory(Provider<TurnoffTimeContract.View> viewProvider,
      Provider<GetTurnoffTimeUseCase> getTurnoffTimeUseCaseProvider,
      Provider<SetTurnoffTimeUseCase> setTurnoffTimeUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    this.viewProvider = viewProvider;
    this.getTurnoffTimeUseCaseProvider = getTurnoffTimeUseCaseProvider;
    this.setTurnoffTimeUseCaseProvider = setTurnoffTimeUseCaseProvider;
    this.saveSensorPasswordUseCaseProvider = saveSensorPasswordUseCaseProvider;
    this.getSensorPasswordUseCaseProvider = getSensorPasswordUseCaseProvider;
    this.globalExceptionHandlerProvider = globalExceptionHandlerProvider;
  }

  @Override
  public TurnoffTimePresenter get() {
    // Every call returns a new presenter object because provideInstance always invokes the
    // constructor. Whether the objects inside it are shared depends on what each provider's get()
    // returns.
    return provideInstance(viewProvider, getTurnoffTimeUseCaseProvider, setTurnoffTimeUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
  }

  public static TurnoffTimePresenter_Factory create(Provider<TurnoffTimeContract.View> viewProvider,
      Provider<GetTurnoffTimeUseCase> getTurnoffTimeUseCaseProvider,
      Provider<SetTurnoffTimeUseCase> setTurnoffTimeUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    // Only the providers are kept here. No get() runs until the factory's own get() is called.
    return new TurnoffTimePresenter_Factory(viewProvider, getTurnoffTimeUseCaseProvider, setTurnoffTimeUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
  }

  public static TurnoffTimePresenter provideInstance(Provider<TurnoffTimeContract.View> viewProvider,
      Provider<GetTurnoffTimeUseCase> getTurnoffTimeUseCaseProvider,
      Provider<SetTurnoffTimeUseCase> setTurnoffTimeUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    // Construction must come first because the setters below need an existing instance. As a
    // result, the constructor runs before this method assigns any of the five fields.
    TurnoffTimePresenter instance = new TurnoffTimePresenter(viewProvider.get());
    // Each value comes from its provider's get() at this moment. A provider that creates objects
    // gives this presenter a new one, and a provider that shares one gives back the same object.
    TurnoffTimePresenter_MembersInjector.injectGetTurnoffTimeUseCase(instance, getTurnoffTimeUseCaseProvider.get());
    TurnoffTimePresenter_MembersInjector.injectSetTurnoffTimeUseCase(instance, setTurnoffTimeUseCaseProvider.get());
    TurnoffTimePresenter_MembersInjector.injectSaveSensorPasswordUseCase(instance, saveSensorPasswordUseCaseProvider.get());
    TurnoffTimePresenter_MembersInjector.injectGetSensorPasswordUseCase(instance, getSensorPasswordUseCaseProvider.get());
    // The handler is assigned last. If any earlier get() throws, the method exits without
    // returning a presenter, and the partly filled instance is dropped.
    TurnoffTimePresenter_MembersInjector.injectGlobalExceptionHandler(instance, globalExceptionHandlerProvider.get());
    return instance;
  }

  /**
   * This path skips all five field assignments. The caller is left to set them, for example with
   * the static inject methods of TurnoffTimePresenter_MembersInjector.
   */
  public static TurnoffTimePresenter newTurnoffTimePresenter(TurnoffTimeContract.View view) {
    return new TurnoffTimePresenter(view);
  }
}

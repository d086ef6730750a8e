/*
 * Builds a WatchdogSupervisionPeriodPresenter from six providers. The view is passed to the
 * constructor. The other five objects are then written into fields with the static setters of
 * WatchdogSupervisionPeriodPresenter_MembersInjector: the get and set use cases for the watchdog
 * supervision period, the save and get use cases for the sensor password, and the global exception
 * handler. Constructing the factory through create or the constructor only stores the providers.
 * Every call to get() runs provideInstance and produces a new presenter.
 * newWatchdogSupervisionPeriodPresenter calls the constructor alone and assigns none of the five
 * fields.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.device.watchdog;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetWatchdogSupervisionPeriodUseCase;
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetWatchdogSupervisionPeriodUseCase;
import pl.miberen.logger.ui.GlobalExceptionHandler;

public final class WatchdogSupervisionPeriodPresenter_Factory implements Factory<WatchdogSupervisionPeriodPresenter> {
  /**
   * This is the only provider whose value reaches the constructor. The other five feed field
   * assignments made after construction.
   */
  private final Provider<WatchdogSupervisionPeriodContract.View> viewProvider;

  private final Provider<GetWatchdogSupervisionPeriodUseCase> getWatchdogSupervisionPeriodUseCaseProvider;

  private final Provider<SetWatchdogSupervisionPeriodUseCase> setWatchdogSupervisionPeriodUseCaseProvider;

  private final Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider;

  private final Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider;

  private final Provider<GlobalExceptionHandler> globalExceptionHandlerProvider;

  public WatchdogSupervisionPeriodPresenter_Factory(Provider<WatchdogSupervisionPeriodContract.View> viewProvider,
      Provider<GetWatchdogSupervisionPeriodUseCase> getWatchdogSupervisionPeriodUseCaseProvider,
      Provider<SetWatchdogSupervisionPeriodUseCase> setWatchdogSupervisionPeriodUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    // Only references are stored here, and no provider is asked for a value yet. A provider that
    // fails will therefore fail later, inside get().
    this.viewProvider = viewProvider;
    this.getWatchdogSupervisionPeriodUseCaseProvider = getWatchdogSupervisionPeriodUseCaseProvider;
    this.setWatchdogSupervisionPeriodUseCaseProvider = setWatchdogSupervisionPeriodUseCaseProvider;
    this.saveSensorPasswordUseCaseProvider = saveSensorPasswordUseCaseProvider;
    this.getSensorPasswordUseCaseProvider = getSensorPasswordUseCaseProvider;
    this.globalExceptionHandlerProvider = globalExceptionHandlerProvider;
  }

  @Override
  public WatchdogSupervisionPeriodPresenter get() {
    // Each call constructs a fresh presenter. Two calls give two presenters that may still share
    // use case or handler objects if the providers return shared ones.
    return provideInstance(viewProvider, getWatchdogSupervisionPeriodUseCaseProvider, setWatchdogSupervisionPeriodUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
  }

  public static WatchdogSupervisionPeriodPresenter_Factory create(Provider<WatchdogSupervisionPeriodContract.View> viewProvider,
      Provider<GetWatchdogSupervisionPeriodUseCase> getWatchdogSupervisionPeriodUseCaseProvider,
      Provider<SetWatchdogSupervisionPeriodUseCase> setWatchdogSupervisionPeriodUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    // This behaves the same as the public constructor. It only keeps the six providers for later
    // get() calls.
    return new WatchdogSupervisionPeriodPresenter_Factory(viewProvider, getWatchdogSupervisionPeriodUseCaseProvider, setWatchdogSupervisionPeriodUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
  }

  public static WatchdogSupervisionPeriodPresenter provideInstance(Provider<WatchdogSupervisionPeriodContract.View> viewProvider,
      Provider<GetWatchdogSupervisionPeriodUseCase> getWatchdogSupervisionPeriodUseCaseProvider,
      Provider<SetWatchdogSupervisionPeriodUseCase> setWatchdogSupervisionPeriodUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    // The constructor runs before any of the five field writes below. The presenter's constructor
    // therefore cannot rely on those fields having been set by this method.
    WatchdogSupervisionPeriodPresenter instance = new WatchdogSupervisionPeriodPresenter(viewProvider.get());
    // Each setter resolves its own provider at this point. The five dependencies are fetched in
    // the same order as the lines here, after the view.
    WatchdogSupervisionPeriodPresenter_MembersInjector.injectGetWatchdogSupervisionPeriodUseCase(instance, getWatchdogSupervisionPeriodUseCaseProvider.get());
    WatchdogSupervisionPeriodPresenter_MembersInjector.injectSetWatchdogSupervisionPeriodUseCase(instance, setWatchdogSupervisionPeriodUseCaseProvider.get());
    WatchdogSupervisionPeriodPresenter_MembersInjector.injectSaveSensorPasswordUseCase(instance, saveSensorPasswordUseCaseProvider.get());
    WatchdogSupervisionPeriodPresenter_MembersInjector.injectGetSensorPasswordUseCase(instance, getSensorPasswordUseCaseProvider.get());
    // The handler is written last. If any get() above throws, no presenter is returned and the
    // partly filled instance is abandoned.
    WatchdogSupervisionPeriodPresenter_MembersInjector.injectGlobalExceptionHandler(instance, globalExceptionHandlerProvider.get());
    return instance;
  }

  /**
   * This path assigns only the view. The caller has to fill the five fields, for example through
   * the static inject methods of WatchdogSupervisionPeriodPresenter_MembersInjector.
   */
  public static WatchdogSupervisionPeriodPresenter newWatchdogSupervisionPeriodPresenter(
      WatchdogSupervisionPeriodContract.View view) {
    return new WatchdogSupervisionPeriodPresenter(view);
  }
}

/*
 * Builds BatteryStatisticsPresenter objects for Dagger from five providers. get passes the stored
 * providers to the static provideInstance, which first calls the constructor with the view and
 * then sets the four other dependencies through the static setters of
 * BatteryStatisticsPresenter_MembersInjector. The view is therefore available inside the
 * constructor, while the use cases and the exception handler are assigned only after it returns.
 * create and the public constructor only store the providers, so no dependency is resolved until
 * get runs.
 */
package pl.miberen.logger.ui.details.dialogs.battery.statistics;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.sensor.GetBatteryStatisticsUseCase;
import pl.miberen.logger.ui.GlobalExceptionHandler;

public final class BatteryStatisticsPresenter_Factory implements Factory<BatteryStatisticsPresenter> {
  /**
   * The only source of the constructor argument; the other four providers feed field setters.
   */
  private final Provider<BatteryStatisticsContract.View> viewProvider;

  private final Provider<GetBatteryStatisticsUseCase> getBatteryStatisticsUseCaseProvider;

  private final Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider;

  private final Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider;

  private final Provider<GlobalExceptionHandler> globalExceptionHandlerProvider;

  public BatteryStatisticsPresenter_Factory(Provider<BatteryStatisticsContract.View> viewProvider,
      Provider<GetBatteryStatisticsUseCase> getBatteryStatisticsUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    this.viewProvider = viewProvider;
    this.getBatteryStatisticsUseCaseProvider = getBatteryStatisticsUseCaseProvider;
    this.saveSensorPasswordUseCaseProvider = saveSensorPasswordUseCaseProvider;
    this.getSensorPasswordUseCaseProvider = getSensorPasswordUseCaseProvider;
    this.globalExceptionHandlerProvider = globalExceptionHandlerProvider;
  }

  /**
   * Each call builds a new presenter, since provideInstance ends in the constructor, and asks
   * every provider for a value once.
   */
  @Override
  public BatteryStatisticsPresenter get() {
    return provideInstance(viewProvider, getBatteryStatisticsUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
  }

  public static BatteryStatisticsPresenter_Factory create(
      Provider<BatteryStatisticsContract.View> viewProvider,
      Provider<GetBatteryStatisticsUseCase> getBatteryStatisticsUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    return new BatteryStatisticsPresenter_Factory(viewProvider, getBatteryStatisticsUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
  }

  public static BatteryStatisticsPresenter provideInstance(
      Provider<BatteryStatisticsContract.View> viewProvider,
      Provider<GetBatteryStatisticsUseCase> getBatteryStatisticsUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    // Constructor injection comes first because the field setters need an existing instance, so
    // code in the presenter constructor does not yet see the values assigned below.
    BatteryStatisticsPresenter instance = newBatteryStatisticsPresenter(viewProvider.get());
    BatteryStatisticsPresenter_MembersInjector.injectGetBatteryStatisticsUseCase(instance, getBatteryStatisticsUseCaseProvider.get());
    BatteryStatisticsPresenter_MembersInjector.injectSaveSensorPasswordUseCase(instance, saveSensorPasswordUseCaseProvider.get());
    BatteryStatisticsPresenter_MembersInjector.injectGetSensorPasswordUseCase(instance, getSensorPasswordUseCaseProvider.get());
    // If any provider throws along the way, the exception propagates and the partly filled
    // instance is never returned.
    BatteryStatisticsPresenter_MembersInjector.injectGlobalExceptionHandler(instance, globalExceptionHandlerProvider.get());
    return instance;
  }

  /**
   * Calling this alone gives a presenter with only its view set; the four injected fields keep
   * whatever the constructor leaves in them.
   */
  public static BatteryStatisticsPresenter newBatteryStatisticsPresenter(
      BatteryStatisticsContract.View view) {
    return new BatteryStatisticsPresenter(view);
  }
}

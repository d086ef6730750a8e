/*
 * Creates ResetBatteryStatisticsPresenter objects for Dagger in two stages: the constructor
 * receives only the view. The other four dependencies, the reset use case, the save-password and
 * get-password use cases and the global exception handler, are then written into the new object
 * through ResetBatteryStatisticsPresenter_MembersInjector's static setters. The factory keeps the
 * five providers and no presenter, so each get() builds and wires a new one. create() only wraps
 * the public constructor, and the two produce equivalent factories.
 */
package pl.miberen.logger.ui.details.dialogs.battery.reset;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.sensor.ResetBatteryStatisticsUseCase;
import pl.miberen.logger.ui.GlobalExceptionHandler;

public final class ResetBatteryStatisticsPresenter_Factory implements Factory<ResetBatteryStatisticsPresenter> {
  private final Provider<ResetBatteryStatisticsContract.View> viewProvider;

  private final Provider<ResetBatteryStatisticsUseCase> resetBatteryStatisticsUseCaseProvider;

  private final Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider;

  private final Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider;

  private final Provider<GlobalExceptionHandler> globalExceptionHandlerProvider;

  public ResetBatteryStatisticsPresenter_Factory(
      Provider<ResetBatteryStatisticsContract.View> viewProvider,
      Provider<ResetBatteryStatisticsUseCase> resetBatteryStatisticsUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    this.viewProvider = viewProvider;
    this.resetBatteryStatisticsUseCaseProvider = resetBatteryStatisticsUseCaseProvider;
    this.saveSensorPasswordUseCaseProvider = saveSensorPasswordUseCaseProvider;
    this.getSensorPasswordUseCaseProvider = getSensorPasswordUseCaseProvider;
    this.globalExceptionHandlerProvider = globalExceptionHandlerProvider;
  }

  @Override
  public ResetBatteryStatisticsPresenter get() {
    // Hands the stored providers to provideInstance, which reads each of them exactly once per
    // call.
    return provideInstance(viewProvider, resetBatteryStatisticsUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
  }

  public static ResetBatteryStatisticsPresenter_Factory create(
      Provider<ResetBatteryStatisticsContract.View> viewProvider,
      Provider<ResetBatteryStatisticsUseCase> resetBatteryStatisticsUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    return new ResetBatteryStatisticsPresenter_Factory(viewProvider, resetBatteryStatisticsUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
  }

  public static ResetBatteryStatisticsPresenter newResetBatteryStatisticsPresenter(
      ResetBatteryStatisticsContract.View view) {
    // Constructs with the view only and leaves the four field dependencies unset, so a caller must
    // inject them before relying on them.
    return new ResetBatteryStatisticsPresenter(view);
  }

  public static ResetBatteryStatisticsPresenter provideInstance(
      Provider<ResetBatteryStatisticsContract.View> viewProvider,
      Provider<ResetBatteryStatisticsUseCase> resetBatteryStatisticsUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    // The view is fetched and the constructor run first; the remaining providers are queried only
    // after that, in the order below.
    ResetBatteryStatisticsPresenter instance = new ResetBatteryStatisticsPresenter(viewProvider.get());
    // The setters run in a fixed order: reset use case, save password, get password, exception
    // handler. If one provider throws, the fields after it stay unset and the partly wired
    // instance is never returned.
    ResetBatteryStatisticsPresenter_MembersInjector.injectResetBatteryStatisticsUseCase(instance, resetBatteryStatisticsUseCaseProvider.get());
    ResetBatteryStatisticsPresenter_MembersInjector.injectSaveSensorPasswordUseCase(instance, saveSensorPasswordUseCaseProvider.get());
    ResetBatteryStatisticsPresenter_MembersInjector.injectGetSensorPasswordUseCase(instance, getSensorPasswordUseCaseProvider.get());
    ResetBatteryStatisticsPresenter_MembersInjector.injectGlobalExceptionHandler(instance, globalExceptionHandlerProvider.get());
    return instance;
  }
}

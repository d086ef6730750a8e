/*
 * Fills the four injected fields of an existing BatteryStatisticsPresenter: the battery statistics
 * use case, the save and get sensor password use cases, and the exception handler. injectMembers
 * takes one value from each stored provider in that order and passes it to a static setter that
 * writes the field directly. BatteryStatisticsPresenter_Factory calls these same static setters
 * after running the constructor, so both paths assign the same fields. The view is not touched
 * here.
 */
package pl.miberen.logger.ui.details.dialogs.battery.statistics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.sensor.GetBatteryStatisticsUseCase;
import pl.miberen.logger.ui.GlobalExceptionHandler;

public final class BatteryStatisticsPresenter_MembersInjector implements MembersInjector<BatteryStatisticsPresenter> {
  private final Provider<GetBatteryStatisticsUseCase> getBatteryStatisticsUseCaseProvider;

  private final Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider;

  private final Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider;

  private final Provider<GlobalExceptionHandler> globalExceptionHandlerProvider;

  /**
   * Stores the providers without calling them; values are fetched only when injectMembers runs.
   */
  public BatteryStatisticsPresenter_MembersInjector(
      Provider<GetBatteryStatisticsUseCase> getBatteryStatisticsUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    this.getBatteryStatisticsUseCaseProvider = getBatteryStatisticsUseCaseProvider;
    this.saveSensorPasswordUseCaseProvider = saveSensorPasswordUseCaseProvider;
    this.getSensorPasswordUseCaseProvider = getSensorPasswordUseCaseProvider;
    this.globalExceptionHandlerProvider = globalExceptionHandlerProvider;
  }

  public static MembersInjector<BatteryStatisticsPresenter> create(
      Provider<GetBatteryStatisticsUseCase> getBatteryStatisticsUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    return new BatteryStatisticsPresenter_MembersInjector(getBatteryStatisticsUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
  }

  /**
   * Needs an already constructed instance. Every call asks each provider again, so injecting the
   * same presenter twice overwrites all four fields with whatever the providers return at that
   * point.
   */
  @Override
  public void injectMembers(BatteryStatisticsPresenter instance) {
    // If a provider throws, fields set by earlier lines keep their new values and the later ones
    // stay as they were.
    injectGetBatteryStatisticsUseCase(instance, getBatteryStatisticsUseCaseProvider.get());
    injectSaveSensorPasswordUseCase(instance, saveSensorPasswordUseCaseProvider.get());
    injectGetSensorPasswordUseCase(instance, getSensorPasswordUseCaseProvider.get());
    injectGlobalExceptionHandler(instance, globalExceptionHandlerProvider.get());
  }

  /**
   * Direct writes like this one require the presenter fields to be non-private and in this
   * package, so renaming or hiding a field breaks these setters.
   */
  public static void injectGetBatteryStatisticsUseCase(BatteryStatisticsPresenter instance,
      GetBatteryStatisticsUseCase getBatteryStatisticsUseCase) {
    instance.getBatteryStatisticsUseCase = getBatteryStatisticsUseCase;
  }

  public static void injectSaveSensorPasswordUseCase(BatteryStatisticsPresenter instance,
      SaveSensorPasswordUseCase saveSensorPasswordUseCase) {
    instance.saveSensorPasswordUseCase = saveSensorPasswordUseCase;
  }

  public static void injectGetSensorPasswordUseCase(BatteryStatisticsPresenter instance,
      GetSensorPasswordUseCase getSensorPasswordUseCase) {
    instance.getSensorPasswordUseCase = getSensorPasswordUseCase;
  }

  public static void injectGlobalExceptionHandler(BatteryStatisticsPresenter instance,
      GlobalExceptionHandler globalExceptionHandler) {
    instance.globalExceptionHandler = globalExceptionHandler;
  }
}

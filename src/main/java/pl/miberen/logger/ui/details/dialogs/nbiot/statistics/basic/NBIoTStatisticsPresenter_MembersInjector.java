/*
 * Assigns the four injectable fields of an existing NBIoTStatisticsPresenter: the statistics use
 * case, two sensor-password use cases and the exception handler. injectMembers reads each provider
 * once and hands the value to a static setter. NBIoTStatisticsPresenter_Factory reuses these same
 * setters after construction, so both share one assignment path into the presenter's
 * package-visible fields.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.statistics.basic;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetStatisticsUseCase;
import pl.miberen.logger.ui.GlobalExceptionHandler;

public final class NBIoTStatisticsPresenter_MembersInjector implements MembersInjector<NBIoTStatisticsPresenter> {
  /**
   * Holds a GetStatisticsUseCase provider under the fetchStatistics name, matching the presenter
   * field it fills.
   */
  private final Provider<GetStatisticsUseCase> fetchStatisticsUseCaseProvider;

  private final Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider;

  private final Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider;

  private final Provider<GlobalExceptionHandler> globalExceptionHandlerProvider;

  public NBIoTStatisticsPresenter_MembersInjector(
      Provider<GetStatisticsUseCase> fetchStatisticsUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    this.fetchStatisticsUseCaseProvider = fetchStatisticsUseCaseProvider;
    this.saveSensorPasswordUseCaseProvider = saveSensorPasswordUseCaseProvider;
    this.getSensorPasswordUseCaseProvider = getSensorPasswordUseCaseProvider;
    this.globalExceptionHandlerProvider = globalExceptionHandlerProvider;
  }

  public static MembersInjector<NBIoTStatisticsPresenter> create(
      Provider<GetStatisticsUseCase> fetchStatisticsUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    return new NBIoTStatisticsPresenter_MembersInjector(fetchStatisticsUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
  }

  /**
   * Does not set the view, which only the presenter's constructor receives.
   */
  @Override
  public void injectMembers(NBIoTStatisticsPresenter instance) {
    // One provider call per field per invocation, in the same order the factory uses; a repeat
    // call overwrites all four fields.
    injectFetchStatisticsUseCase(instance, fetchStatisticsUseCaseProvider.get());
    injectSaveSensorPasswordUseCase(instance, saveSensorPasswordUseCaseProvider.get());
    injectGetSensorPasswordUseCase(instance, getSensorPasswordUseCaseProvider.get());
    injectGlobalExceptionHandler(instance, globalExceptionHandlerProvider.get());
  }

  /**
   * Like the other setters, this assigns without checks, so null is stored as given and any
   * earlier value is replaced.
   */
  public static void injectFetchStatisticsUseCase(NBIoTStatisticsPresenter instance,
      GetStatisticsUseCase fetchStatisticsUseCase) {
    instance.fetchStatisticsUseCase = fetchStatisticsUseCase;
  }

  public static void injectSaveSensorPasswordUseCase(NBIoTStatisticsPresenter instance,
      SaveSensorPasswordUseCase saveSensorPasswordUseCase) {
    instance.saveSensorPasswordUseCase = saveSensorPasswordUseCase;
  }

  public static void injectGetSensorPasswordUseCase(NBIoTStatisticsPresenter instance,
      GetSensorPasswordUseCase getSensorPasswordUseCase) {
    instance.getSensorPasswordUseCase = getSensorPasswordUseCase;
  }

  public static void injectGlobalExceptionHandler(NBIoTStatisticsPresenter instance,
      GlobalExceptionHandler globalExceptionHandler) {
    instance.globalExceptionHandler = globalExceptionHandler;
  }
}

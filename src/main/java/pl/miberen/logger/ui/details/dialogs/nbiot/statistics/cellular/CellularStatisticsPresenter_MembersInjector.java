/*
 * Fills in the four field dependencies of a CellularStatisticsPresenter that already exists: the
 * statistics fetch use case, the password save and read use cases, and the global exception
 * handler. injectMembers takes one value from each stored provider in a fixed order and passes it
 * to the matching static inject method, which assigns the field directly.
 * CellularStatisticsPresenter_Factory calls the same static methods right after the constructor,
 * so both routes set the same fields the same way.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.statistics.cellular;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetCellularStatisticsUseCase;
import pl.miberen.logger.ui.GlobalExceptionHandler;

public final class CellularStatisticsPresenter_MembersInjector implements MembersInjector<CellularStatisticsPresenter> {
  private final Provider<GetCellularStatisticsUseCase> fetchStatisticsUseCaseProvider;

  private final Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider;

  private final Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider;

  private final Provider<GlobalExceptionHandler> globalExceptionHandlerProvider;

  public CellularStatisticsPresenter_MembersInjector(
      Provider<GetCellularStatisticsUseCase> fetchStatisticsUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    this.fetchStatisticsUseCaseProvider = fetchStatisticsUseCaseProvider;
    this.saveSensorPasswordUseCaseProvider = saveSensorPasswordUseCaseProvider;
    this.getSensorPasswordUseCaseProvider = getSensorPasswordUseCaseProvider;
    this.globalExceptionHandlerProvider = globalExceptionHandlerProvider;
  }

  public static MembersInjector<CellularStatisticsPresenter> create(
      Provider<GetCellularStatisticsUseCase> fetchStatisticsUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    return new CellularStatisticsPresenter_MembersInjector(fetchStatisticsUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
  }

  /**
   * Calling this again on the same presenter overwrites all four fields with whatever the
   * providers return at that moment.
   */
  @Override
  public void injectMembers(CellularStatisticsPresenter instance) {
    // The order matches provideInstance in the factory, so both routes request dependencies in the
    // same sequence.
    injectFetchStatisticsUseCase(instance, fetchStatisticsUseCaseProvider.get());
    injectSaveSensorPasswordUseCase(instance, saveSensorPasswordUseCaseProvider.get());
    injectGetSensorPasswordUseCase(instance, getSensorPasswordUseCaseProvider.get());
    injectGlobalExceptionHandler(instance, globalExceptionHandlerProvider.get());
  }

  /**
   * Each setter below writes its field without any check, so a null argument is stored as is; the
   * presenter's fields have to stay non-private for these assignments to compile.
   */
  public static void injectFetchStatisticsUseCase(CellularStatisticsPresenter instance,
      GetCellularStatisticsUseCase fetchStatisticsUseCase) {
    instance.fetchStatisticsUseCase = fetchStatisticsUseCase;
  }

  public static void injectSaveSensorPasswordUseCase(CellularStatisticsPresenter instance,
      SaveSensorPasswordUseCase saveSensorPasswordUseCase) {
    instance.saveSensorPasswordUseCase = saveSensorPasswordUseCase;
  }

  public static void injectGetSensorPasswordUseCase(CellularStatisticsPresenter instance,
      GetSensorPasswordUseCase getSensorPasswordUseCase) {
    instance.getSensorPasswordUseCase = getSensorPasswordUseCase;
  }

  public static void injectGlobalExceptionHandler(CellularStatisticsPresenter instance,
      GlobalExceptionHandler globalExceptionHandler) {
    instance.globalExceptionHandler = globalExceptionHandler;
  }
}

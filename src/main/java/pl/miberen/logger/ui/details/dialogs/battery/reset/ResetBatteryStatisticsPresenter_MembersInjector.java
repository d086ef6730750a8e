/*
 * Injects four fields of ResetBatteryStatisticsPresenter: the reset use case, the password save
 * and get use cases and the global exception handler. injectMembers reads each provider once and
 * passes the result to the matching static setter. ResetBatteryStatisticsPresenter_Factory calls
 * those same setters right after constructing a presenter, so both paths assign the fields the
 * same way. The view is not handled here, because it goes through the constructor.
 */
package pl.miberen.logger.ui.details.dialogs.battery.reset;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.sensor.ResetBatteryStatisticsUseCase;
import pl.miberen.logger.ui.GlobalExceptionHandler;

public final class ResetBatteryStatisticsPresenter_MembersInjector implements MembersInjector<ResetBatteryStatisticsPresenter> {
  private final Provider<ResetBatteryStatisticsUseCase> resetBatteryStatisticsUseCaseProvider;

  private final Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider;

  private final Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider;

  private final Provider<GlobalExceptionHandler> globalExceptionHandlerProvider;

  public ResetBatteryStatisticsPresenter_MembersInjector(
      Provider<ResetBatteryStatisticsUseCase> resetBatteryStatisticsUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    this.resetBatteryStatisticsUseCaseProvider = resetBatteryStatisticsUseCaseProvider;
    this.saveSensorPasswordUseCaseProvider = saveSensorPasswordUseCaseProvider;
    this.getSensorPasswordUseCaseProvider = getSensorPasswordUseCaseProvider;
    this.globalExceptionHandlerProvider = globalExceptionHandlerProvider;
  }

  @Override
  public void injectMembers(ResetBatteryStatisticsPresenter instance) {
    // The order matters when a call fails: a provider that throws stops the sequence, and the
    // fields after it keep whatever values they held before this call.
    injectResetBatteryStatisticsUseCase(instance, resetBatteryStatisticsUseCaseProvider.get());
    injectSaveSensorPasswordUseCase(instance, saveSensorPasswordUseCaseProvider.get());
    injectGetSensorPasswordUseCase(instance, getSensorPasswordUseCaseProvider.get());
    injectGlobalExceptionHandler(instance, globalExceptionHandlerProvider.get());
  }

  public static MembersInjector<ResetBatteryStatisticsPresenter> create(
      Provider<ResetBatteryStatisticsUseCase> resetBatteryStatisticsUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    return new ResetBatteryStatisticsPresenter_MembersInjector(resetBatteryStatisticsUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
  }

  public static void injectResetBatteryStatisticsUseCase(
      ResetBatteryStatisticsPresenter instance,
      ResetBatteryStatisticsUseCase resetBatteryStatisticsUseCase) {
    // Each setter is a plain assignment with no null check, and every field it writes must be
    // reachable from this package, so none of the four may be made private.
    instance.resetBatteryStatisticsUseCase = resetBatteryStatisticsUseCase;
  }

  public static void injectSaveSensorPasswordUseCase(ResetBatteryStatisticsPresenter instance,
      SaveSensorPasswordUseCase saveSensorPasswordUseCase) {
    instance.saveSensorPasswordUseCase = saveSensorPasswordUseCase;
  }

  public static void injectGetSensorPasswordUseCase(ResetBatteryStatisticsPresenter instance,
      GetSensorPasswordUseCase getSensorPasswordUseCase) {
    instance.getSensorPasswordUseCase = getSensorPasswordUseCase;
  }

  public static void injectGlobalExceptionHandler(ResetBatteryStatisticsPresenter instance,
      GlobalExceptionHandler globalExceptionHandler) {
    // Overwrites any handler already present; calling injectMembers again replaces all four fields
    // with new values taken from the providers.
    instance.globalExceptionHandler = globalExceptionHandler;
  }
}

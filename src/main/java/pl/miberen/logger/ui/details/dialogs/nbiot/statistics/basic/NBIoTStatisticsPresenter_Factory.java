/*
 * Builds NBIoTStatisticsPresenter objects for Dagger in two stages: the view goes through the
 * constructor, then the statistics use case, the two sensor-password use cases and the exception
 * handler are assigned as fields. get() passes the five stored providers to the static
 * provideInstance. provideInstance constructs the presenter and then calls each static setter of
 * NBIoTStatisticsPresenter_MembersInjector. The presenter's fields, this factory and that injector
 * must therefore change together.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.statistics.basic;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetStatisticsUseCase;
import pl.miberen.logger.ui.GlobalExceptionHandler;

public final class NBIoTStatisticsPresenter_Factory implements Factory<NBIoTStatisticsPresenter> {
  private final Provider<NBIoTStatisticsContract.View> viewProvider;

  /**
   * Supplies a GetStatisticsUseCase, which ends up in the presenter field named
   * fetchStatisticsUseCase.
   */
  private final Provider<GetStatisticsUseCase> fetchStatisticsUseCaseProvider;

  private final Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider;

  private final Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider;

  private final Provider<GlobalExceptionHandler> globalExceptionHandlerProvider;

  public NBIoTStatisticsPresenter_Factory(Provider<NBIoTStatisticsContract.View> viewProvider,
      Provider<GetStatisticsUseCase> fetchStatisticsUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    this.viewProvider = viewProvider;
    this.fetchStatisticsUseCaseProvider = fetchStatisticsUseCaseProvider;
    this.saveSensorPasswordUseCaseProvider = saveSensorPasswordUseCaseProvider;
    this.getSensorPasswordUseCaseProvider = getSensorPasswordUseCaseProvider;
    this.globalExceptionHandlerProvider = globalExceptionHandlerProvider;
  }

  @Override
  public NBIoTStatisticsPresenter get() {
    // Every call builds a new presenter and queries each of the five providers again; this factory
    // keeps no instance.
    return provideInstance(viewProvider, fetchStatisticsUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
  }

  public static NBIoTStatisticsPresenter_Factory create(
      Provider<NBIoTStatisticsContract.View> viewProvider,
      Provider<GetStatisticsUseCase> fetchStatisticsUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    return new NBIoTStatisticsPresenter_Factory(viewProvider, fetchStatisticsUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
  }

  public static NBIoTStatisticsPresenter provideInstance(
      Provider<NBIoTStatisticsContract.View> viewProvider,
      Provider<GetStatisticsUseCase> fetchStatisticsUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    // Only the view reaches the constructor, so the presenter's constructor runs before the use
    // cases and handler below are assigned.
    NBIoTStatisticsPresenter instance = newNBIoTStatisticsPresenter(viewProvider.get());
    // Each setter assigns one field without checks, so the order only fixes which provider is
    // asked first; a null result is stored unchanged.
    NBIoTStatisticsPresenter_MembersInjector.injectFetchStatisticsUseCase(instance, fetchStatisticsUseCaseProvider.get());
    NBIoTStatisticsPresenter_MembersInjector.injectSaveSensorPasswordUseCase(instance, saveSensorPasswordUseCaseProvider.get());
    NBIoTStatisticsPresenter_MembersInjector.injectGetSensorPasswordUseCase(instance, getSensorPasswordUseCaseProvider.get());
    NBIoTStatisticsPresenter_MembersInjector.injectGlobalExceptionHandler(instance, globalExceptionHandlerProvider.get());
    // Returned with all four fields assigned from their providers.
    return instance;
  }

  /**
   * Wraps the constructor alone; callers using it directly get a presenter whose use cases and
   * handler are not yet set by this code.
   */
  public static NBIoTStatisticsPresenter newNBIoTStatisticsPresenter(
      NBIoTStatisticsContract.View view) {
    return new NBIoTStatisticsPresenter(view);
  }
}

/*
 * Builds a wired CellularStatisticsPresenter from five providers. The view goes into the
 * constructor. The statistics fetch use case, the password save and read use cases and the global
 * exception handler are then written into fields through the static setters of
 * CellularStatisticsPresenter_MembersInjector. get and provideInstance take the same path, and
 * each call constructs a new presenter, asking each provider once. newCellularStatisticsPresenter
 * is the constructor-only route and sets none of those four fields.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.statistics.cellular;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetCellularStatisticsUseCase;
import pl.miberen.logger.ui.GlobalExceptionHandler;

public final class CellularStatisticsPresenter_Factory implements Factory<CellularStatisticsPresenter> {
  /**
   * The only provider whose value reaches the constructor; the other four are applied after
   * construction.
   */
  private final Provider<CellularStatisticsContract.View> viewProvider;

  private final Provider<GetCellularStatisticsUseCase> fetchStatisticsUseCaseProvider;

  private final Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider;

  private final Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider;

  private final Provider<GlobalExceptionHandler> globalExceptionHandlerProvider;

  public CellularStatisticsPresenter_Factory(Provider<CellularStatisticsContract.View> viewProvider,
      Provider<GetCellularStatisticsUseCase> fetchStatisticsUseCaseProvider,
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
  public CellularStatisticsPresenter get() {
    // Delegates to the static provideInstance, so the same wiring can also be run with any set of
    // providers and no factory object.
    return provideInstance(viewProvider, fetchStatisticsUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
  }

  public static CellularStatisticsPresenter_Factory create(
      Provider<CellularStatisticsContract.View> viewProvider,
      Provider<GetCellularStatisticsUseCase> fetchStatisticsUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    return new CellularStatisticsPresenter_Factory(viewProvider, fetchStatisticsUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
  }

  /**
   * Leaves the four injected fields untouched, so a caller using this has to set them itself
   * before the presenter relies on them, for instance through the MembersInjector's static inject
   * methods.
   */
  public static CellularStatisticsPresenter newCellularStatisticsPresenter(
      CellularStatisticsContract.View view) {
    return new CellularStatisticsPresenter(view);
  }

  public static CellularStatisticsPresenter provideInstance(
      Provider<CellularStatisticsContract.View> viewProvider,
      Provider<GetCellularStatisticsUseCase> fetchStatisticsUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    // The view provider is asked first, then the others in the order of the lines below, one value
    // each.
    CellularStatisticsPresenter instance = new CellularStatisticsPresenter(viewProvider.get());
    // These fields are assigned only after the constructor returns, so code running inside the
    // constructor still sees them unset.
    CellularStatisticsPresenter_MembersInjector.injectFetchStatisticsUseCase(instance, fetchStatisticsUseCaseProvider.get());
    CellularStatisticsPresenter_MembersInjector.injectSaveSensorPasswordUseCase(instance, saveSensorPasswordUseCaseProvider.get());
    CellularStatisticsPresenter_MembersInjector.injectGetSensorPasswordUseCase(instance, getSensorPasswordUseCaseProvider.get());
    CellularStatisticsPresenter_MembersInjector.injectGlobalExceptionHandler(instance, globalExceptionHandlerProvider.get());
    return instance;
  }
}

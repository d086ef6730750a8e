/*
 * Assigns the five injectable fields of a PlmnPresenter that already exists: two PLMN-code use
 * cases, two sensor-password use cases and the exception handler. injectMembers reads each
 * provider once and passes the value to a static setter. PlmnPresenter_Factory calls these same
 * static setters after constructing the presenter, so both classes share one assignment path. The
 * setters write the presenter's fields directly, so those fields must stay reachable from this
 * package.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.network.plmn;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetPlmnCodeUseCase;
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetPlmnCodeUseCase;
import pl.miberen.logger.ui.GlobalExceptionHandler;

public final class PlmnPresenter_MembersInjector implements MembersInjector<PlmnPresenter> {
  private final Provider<GetPlmnCodeUseCase> getPlmnCodeUseCaseProvider;

  private final Provider<SetPlmnCodeUseCase> setPlmnCodeUseCaseProvider;

  private final Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider;

  private final Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider;

  private final Provider<GlobalExceptionHandler> globalExceptionHandlerProvider;

  public PlmnPresenter_MembersInjector(Provider<GetPlmnCodeUseCase> getPlmnCodeUseCaseProvider,
      Provider<SetPlmnCodeUseCase> setPlmnCodeUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    this.getPlmnCodeUseCaseProvider = getPlmnCodeUseCaseProvider;
    this.setPlmnCodeUseCaseProvider = setPlmnCodeUseCaseProvider;
    this.saveSensorPasswordUseCaseProvider = saveSensorPasswordUseCaseProvider;
    this.getSensorPasswordUseCaseProvider = getSensorPasswordUseCaseProvider;
    this.globalExceptionHandlerProvider = globalExceptionHandlerProvider;
  }

  /**
   * Static entry point equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<PlmnPresenter> create(
      Provider<GetPlmnCodeUseCase> getPlmnCodeUseCaseProvider,
      Provider<SetPlmnCodeUseCase> setPlmnCodeUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    return new PlmnPresenter_MembersInjector(getPlmnCodeUseCaseProvider, setPlmnCodeUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
  }

  /**
   * Leaves the view untouched, because only the presenter's constructor receives it.
   */
  @Override
  public void injectMembers(PlmnPresenter instance) {
    // One provider call per field per invocation, in the same order PlmnPresenter_Factory uses;
    // calling injectMembers again overwrites all five fields with fresh provider results.
    injectGetPlmnCodeUseCase(instance, getPlmnCodeUseCaseProvider.get());
    injectSetPlmnCodeUseCase(instance, setPlmnCodeUseCaseProvider.get());
    injectSaveSensorPasswordUseCase(instance, saveSensorPasswordUseCaseProvider.get());
    injectGetSensorPasswordUseCase(instance, getSensorPasswordUseCaseProvider.get());
    injectGlobalExceptionHandler(instance, globalExceptionHandlerProvider.get());
  }

  /**
   * Like each setter below, this assigns without any check, so null is stored as given and any
   * earlier value is replaced.
   */
  public static void injectGetPlmnCodeUseCase(PlmnPresenter instance,
      GetPlmnCodeUseCase getPlmnCodeUseCase) {
    instance.getPlmnCodeUseCase = getPlmnCodeUseCase;
  }

  public static void injectSetPlmnCodeUseCase(PlmnPresenter instance,
      SetPlmnCodeUseCase setPlmnCodeUseCase) {
    instance.setPlmnCodeUseCase = setPlmnCodeUseCase;
  }

  public static void injectSaveSensorPasswordUseCase(PlmnPresenter instance,
      SaveSensorPasswordUseCase saveSensorPasswordUseCase) {
    instance.saveSensorPasswordUseCase = saveSensorPasswordUseCase;
  }

  public static void injectGetSensorPasswordUseCase(PlmnPresenter instance,
      GetSensorPasswordUseCase getSensorPasswordUseCase) {
    instance.getSensorPasswordUseCase = getSensorPasswordUseCase;
  }

  public static void injectGlobalExceptionHandler(PlmnPresenter instance,
      GlobalExceptionHandler globalExceptionHandler) {
    instance.globalExceptionHandler = globalExceptionHandler;
  }
}

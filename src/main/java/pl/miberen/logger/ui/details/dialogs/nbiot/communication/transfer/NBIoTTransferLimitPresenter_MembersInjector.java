/*
 * Sets the five dependency fields of an existing NBIoTTransferLimitPresenter: the save and get
 * sensor password use cases, the get and set transfer limit use cases, and the global exception
 * handler. injectMembers takes one value from each stored provider and sends it through a static
 * setter. NBIoTTransferLimitPresenter_Factory calls the same static setters directly after it
 * constructs a presenter. The view is not handled here, since it enters through the presenter's
 * constructor.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.communication.transfer;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetTransferLimitUseCase;
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetTransferLimitUseCase;
import pl.miberen.logger.ui.GlobalExceptionHandler;

public final class NBIoTTransferLimitPresenter_MembersInjector implements MembersInjector<NBIoTTransferLimitPresenter> {
  private final Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider;

  private final Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider;

  private final Provider<GetTransferLimitUseCase> getTransferLimitUseCaseProvider;

  private final Provider<SetTransferLimitUseCase> setTransferLimitUseCaseProvider;

  private final Provider<GlobalExceptionHandler> globalExceptionHandlerProvider;

  /**
   * Stores the providers without calling them, so nothing is created until injectMembers runs.
   */
  public NBIoTTransferLimitPresenter_MembersInjector(
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GetTransferLimitUseCase> getTransferLimitUseCaseProvider,
      Provider<SetTransferLimitUseCase> setTransferLimitUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    this.saveSensorPasswordUseCaseProvider = saveSensorPasswordUseCaseProvider;
    this.getSensorPasswordUseCaseProvider = getSensorPasswordUseCaseProvider;
    this.getTransferLimitUseCaseProvider = getTransferLimitUseCaseProvider;
    this.setTransferLimitUseCaseProvider = setTransferLimitUseCaseProvider;
    this.globalExceptionHandlerProvider = globalExceptionHandlerProvider;
  }

  /**
   * Equivalent to the constructor, but returns the result typed as the MembersInjector interface.
   */
  public static MembersInjector<NBIoTTransferLimitPresenter> create(
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GetTransferLimitUseCase> getTransferLimitUseCaseProvider,
      Provider<SetTransferLimitUseCase> setTransferLimitUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    return new NBIoTTransferLimitPresenter_MembersInjector(saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, getTransferLimitUseCaseProvider, setTransferLimitUseCaseProvider, globalExceptionHandlerProvider);
  }

  /**
   * Every call asks each provider again, so injecting the same presenter twice overwrites all five
   * fields with the providers' next values.
   */
  @Override
  public void injectMembers(NBIoTTransferLimitPresenter instance) {
    // Fields are filled in a fixed order; if a provider throws, the fields already written keep
    // their new values and the later ones stay as they were.
    injectSaveSensorPasswordUseCase(instance, saveSensorPasswordUseCaseProvider.get());
    injectGetSensorPasswordUseCase(instance, getSensorPasswordUseCaseProvider.get());
    injectGetTransferLimitUseCase(instance, getTransferLimitUseCaseProvider.get());
    injectSetTransferLimitUseCase(instance, setTransferLimitUseCaseProvider.get());
    injectGlobalExceptionHandler(instance, globalExceptionHandlerProvider.get());
  }

  /**
   * Each static setter assigns the field directly, so the field must be visible within this
   * package; a null value is stored without any check, and a null instance throws
   * NullPointerException.
   */
  public static void injectSaveSensorPasswordUseCase(NBIoTTransferLimitPresenter instance,
      SaveSensorPasswordUseCase saveSensorPasswordUseCase) {
    instance.saveSensorPasswordUseCase = saveSensorPasswordUseCase;
  }

  public static void injectGetSensorPasswordUseCase(NBIoTTransferLimitPresenter instance,
      GetSensorPasswordUseCase getSensorPasswordUseCase) {
    instance.getSensorPasswordUseCase = getSensorPasswordUseCase;
  }

  public static void injectGetTransferLimitUseCase(NBIoTTransferLimitPresenter instance,
      GetTransferLimitUseCase getTransferLimitUseCase) {
    instance.getTransferLimitUseCase = getTransferLimitUseCase;
  }

  public static void injectSetTransferLimitUseCase(NBIoTTransferLimitPresenter instance,
      SetTransferLimitUseCase setTransferLimitUseCase) {
    instance.setTransferLimitUseCase = setTransferLimitUseCase;
  }

  /**
   * Set last both here and in NBIoTTransferLimitPresenter_Factory, so a failure in an earlier
   * provider leaves this field unset by this path.
   */
  public static void injectGlobalExceptionHandler(NBIoTTransferLimitPresenter instance,
      GlobalExceptionHandler globalExceptionHandler) {
    instance.globalExceptionHandler = globalExceptionHandler;
  }
}

/*
 * Sets the five dependency fields of an existing NBIoTUpdateServerPresenter: the save and get
 * sensor password use cases, the get and set update server configuration use cases, and the global
 * exception handler. injectMembers pulls one value from each stored provider and routes it through
 * a static setter, and NBIoTUpdateServerPresenter_Factory calls those same setters directly right
 * after constructing a presenter. The view is absent here because it reaches the presenter through
 * its constructor, so injecting members never replaces it.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.communication.update;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetUpdateServerConfigurationUseCase;
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetUpdateServerConfigurationUseCase;
import pl.miberen.logger.ui.GlobalExceptionHandler;

public final class NBIoTUpdateServerPresenter_MembersInjector implements MembersInjector<NBIoTUpdateServerPresenter> {
  private final Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider;

  private final Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider;

  private final Provider<GetUpdateServerConfigurationUseCase> getUpdateServerConfigurationUseCaseProvider;

  private final Provider<SetUpdateServerConfigurationUseCase> setUpdateServerConfigurationUseCaseProvider;

  private final Provider<GlobalExceptionHandler> globalExceptionHandlerProvider;

  /**
   * Only stores the providers; no dependency is requested until injectMembers is called.
   */
  public NBIoTUpdateServerPresenter_MembersInjector(
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GetUpdateServerConfigurationUseCase> getUpdateServerConfigurationUseCaseProvider,
      Provider<SetUpdateServerConfigurationUseCase> setUpdateServerConfigurationUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    this.saveSensorPasswordUseCaseProvider = saveSensorPasswordUseCaseProvider;
    this.getSensorPasswordUseCaseProvider = getSensorPasswordUseCaseProvider;
    this.getUpdateServerConfigurationUseCaseProvider = getUpdateServerConfigurationUseCaseProvider;
    this.setUpdateServerConfigurationUseCaseProvider = setUpdateServerConfigurationUseCaseProvider;
    this.globalExceptionHandlerProvider = globalExceptionHandlerProvider;
  }

  /**
   * Same as the constructor, but returns the injector typed as the MembersInjector interface.
   */
  public static MembersInjector<NBIoTUpdateServerPresenter> create(
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GetUpdateServerConfigurationUseCase> getUpdateServerConfigurationUseCaseProvider,
      Provider<SetUpdateServerConfigurationUseCase> setUpdateServerConfigurationUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    return new NBIoTUpdateServerPresenter_MembersInjector(saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, getUpdateServerConfigurationUseCaseProvider, setUpdateServerConfigurationUseCaseProvider, globalExceptionHandlerProvider);
  }

  /**
   * Each call queries every provider again, so running it twice on one presenter overwrites all
   * five fields with the providers' next values.
   */
  @Override
  public void injectMembers(NBIoTUpdateServerPresenter instance) {
    // Fields are written one after another in a fixed order; if a provider throws, the fields
    // written before it keep their new values and the ones after it are left untouched.
    injectSaveSensorPasswordUseCase(instance, saveSensorPasswordUseCaseProvider.get());
    injectGetSensorPasswordUseCase(instance, getSensorPasswordUseCaseProvider.get());
    injectGetUpdateServerConfigurationUseCase(instance, getUpdateServerConfigurationUseCaseProvider.get());
    injectSetUpdateServerConfigurationUseCase(instance, setUpdateServerConfigurationUseCaseProvider.get());
    injectGlobalExceptionHandler(instance, globalExceptionHandlerProvider.get());
  }

  /**
   * Every static setter writes the field directly, which needs the field visible within this
   * package; a null value is stored without a check, and a null instance throws
   * NullPointerException.
   */
  public static void injectSaveSensorPasswordUseCase(NBIoTUpdateServerPresenter instance,
      SaveSensorPasswordUseCase saveSensorPasswordUseCase) {
    instance.saveSensorPasswordUseCase = saveSensorPasswordUseCase;
  }

  public static void injectGetSensorPasswordUseCase(NBIoTUpdateServerPresenter instance,
      GetSensorPasswordUseCase getSensorPasswordUseCase) {
    instance.getSensorPasswordUseCase = getSensorPasswordUseCase;
  }

  /**
   * The getter and setter configuration use cases are injected independently of each other;
   * nothing here links the two or checks that either is present.
   */
  public static void injectGetUpdateServerConfigurationUseCase(NBIoTUpdateServerPresenter instance,
      GetUpdateServerConfigurationUseCase getUpdateServerConfigurationUseCase) {
    instance.getUpdateServerConfigurationUseCase = getUpdateServerConfigurationUseCase;
  }

  public static void injectSetUpdateServerConfigurationUseCase(NBIoTUpdateServerPresenter instance,
      SetUpdateServerConfigurationUseCase setUpdateServerConfigurationUseCase) {
    instance.setUpdateServerConfigurationUseCase = setUpdateServerConfigurationUseCase;
  }

  /**
   * Assigned last both here and in NBIoTUpdateServerPresenter_Factory, so any failure in an
   * earlier provider leaves this field unset by this path.
   */
  public static void injectGlobalExceptionHandler(NBIoTUpdateServerPresenter instance,
      GlobalExceptionHandler globalExceptionHandler) {
    instance.globalExceptionHandler = globalExceptionHandler;
  }
}

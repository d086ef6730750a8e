/*
 * Builds PlmnPresenter objects for Dagger in two stages: the view goes through the constructor,
 * then the two PLMN-code use cases, the two sensor-password use cases and the exception handler
 * are assigned as fields. get() hands the six stored providers to the static provideInstance.
 * provideInstance calls newPlmnPresenter and then each static setter of
 * PlmnPresenter_MembersInjector. That shared path means this factory, the injector and the
 * presenter's fields must be changed together.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.network.plmn;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetPlmnCodeUseCase;
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetPlmnCodeUseCase;
import pl.miberen.logger.ui.GlobalExceptionHandler;

public final class PlmnPresenter_Factory implements Factory<PlmnPresenter> {
  /**
   * Providers are stored instead of their values, so every get() obtains values at the moment it
   * builds a presenter.
   */
  private final Provider<PlmnContract.View> viewProvider;

  private final Provider<GetPlmnCodeUseCase> getPlmnCodeUseCaseProvider;

  private final Provider<SetPlmnCodeUseCase> setPlmnCodeUseCaseProvider;

  private final Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider;

  private final Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider;

  private final Provider<GlobalExceptionHandler> globalExceptionHandlerProvider;

  public PlmnPresenter_Factory(Provider<PlmnContract.View> viewProvider,
      Provider<GetPlmnCodeUseCase> getPlmnCodeUseCaseProvider,
      Provider<SetPlmnCodeUseCase> setPlmnCodeUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    this.viewProvider = viewProvider;
    this.getPlmnCodeUseCaseProvider = getPlmnCodeUseCaseProvider;
    this.setPlmnCodeUseCaseProvider = setPlmnCodeUseCaseProvider;
    this.saveSensorPasswordUseCaseProvider = saveSensorPasswordUseCaseProvider;
    this.getSensorPasswordUseCaseProvider = getSensorPasswordUseCaseProvider;
    this.globalExceptionHandlerProvider = globalExceptionHandlerProvider;
  }

  /**
   * Each call constructs a new PlmnPresenter and queries all six providers again; nothing is
   * cached in this factory.
   */
  @Override
  public PlmnPresenter get() {
    return provideInstance(viewProvider, getPlmnCodeUseCaseProvider, setPlmnCodeUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
  }

  /**
   * Static entry point that does the same as the constructor and keeps the providers in the same
   * order.
   */
  public static PlmnPresenter_Factory create(Provider<PlmnContract.View> viewProvider,
      Provider<GetPlmnCodeUseCase> getPlmnCodeUseCaseProvider,
      Provider<SetPlmnCodeUseCase> setPlmnCodeUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    return new PlmnPresenter_Factory(viewProvider, getPlmnCodeUseCaseProvider, setPlmnCodeUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
  }

  public static PlmnPresenter provideInstance(Provider<PlmnContract.View> viewProvider,
      Provider<GetPlmnCodeUseCase> getPlmnCodeUseCaseProvider,
      Provider<SetPlmnCodeUseCase> setPlmnCodeUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    // The view is the only constructor argument, so the presenter's constructor runs before any
    // use case or handler is assigned here and cannot rely on them.
    PlmnPresenter instance = newPlmnPresenter(viewProvider.get());
    // Each setter only assigns one field, so the order below only decides which provider is asked
    // first, starting with the PLMN-code getter.
    PlmnPresenter_MembersInjector.injectGetPlmnCodeUseCase(instance, getPlmnCodeUseCaseProvider.get());
    PlmnPresenter_MembersInjector.injectSetPlmnCodeUseCase(instance, setPlmnCodeUseCaseProvider.get());
    PlmnPresenter_MembersInjector.injectSaveSensorPasswordUseCase(instance, saveSensorPasswordUseCaseProvider.get());
    PlmnPresenter_MembersInjector.injectGetSensorPasswordUseCase(instance, getSensorPasswordUseCaseProvider.get());
    PlmnPresenter_MembersInjector.injectGlobalExceptionHandler(instance, globalExceptionHandlerProvider.get());
    // All five fields are set from the providers before return; the setters do not check for null,
    // so a null from a provider ends up in the field as is.
    return instance;
  }

  /**
   * Only wraps the constructor and performs no field assignment, so code calling it directly must
   * still apply PlmnPresenter_MembersInjector.
   */
  public static PlmnPresenter newPlmnPresenter(PlmnContract.View view) {
    return new PlmnPresenter(view);
  }
}

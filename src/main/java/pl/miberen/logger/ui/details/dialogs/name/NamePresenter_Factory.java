/*
 * Builds NamePresenter objects for Dagger in two phases: the view goes into the constructor, and
 * then four use-case and handler fields are assigned through the static setters of
 * NamePresenter_MembersInjector. The factory only stores providers, and nothing is fetched until
 * get runs. Every get call repeats the whole sequence, so whether presenters share their
 * dependencies depends on what the providers return.
 */
package pl.miberen.logger.ui.details.dialogs.name;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.sensor.ChangeNameUseCase;
import pl.miberen.logger.ui.GlobalExceptionHandler;

public final class NamePresenter_Factory implements Factory<NamePresenter> {
  /**
   * Supplies the only constructor argument; the other four providers feed field assignments made
   * after construction.
   */
  private final Provider<NameContract.View> viewProvider;

  private final Provider<ChangeNameUseCase> changeNameUseCaseProvider;

  private final Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider;

  private final Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider;

  private final Provider<GlobalExceptionHandler> globalExceptionHandlerProvider;

  public NamePresenter_Factory(Provider<NameContract.View> viewProvider,
      Provider<ChangeNameUseCase> changeNameUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    this.viewProvider = viewProvider;
    this.changeNameUseCaseProvider = changeNameUseCaseProvider;
    this.saveSensorPasswordUseCaseProvider = saveSensorPasswordUseCaseProvider;
    this.getSensorPasswordUseCaseProvider = getSensorPasswordUseCaseProvider;
    this.globalExceptionHandlerProvider = globalExceptionHandlerProvider;
  }

  public static NamePresenter_Factory create(Provider<NameContract.View> viewProvider,
      Provider<ChangeNameUseCase> changeNameUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    return new NamePresenter_Factory(viewProvider, changeNameUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
  }

  /**
   * Calls the constructor alone, so the four injected fields stay as the constructor left them; a
   * caller using this path has to assign them afterwards, for example through
   * NamePresenter_MembersInjector.
   */
  public static NamePresenter newNamePresenter(NameContract.View view) {
    return new NamePresenter(view);
  }

  public static NamePresenter provideInstance(Provider<NameContract.View> viewProvider,
      Provider<ChangeNameUseCase> changeNameUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    // The view is fetched and passed first, so code running inside the NamePresenter constructor
    // can use the view but none of the injected fields, which are assigned only after it returns.
    NamePresenter instance = new NamePresenter(viewProvider.get());
    // Fields are set in this fixed order; if any provider's get throws, the partly filled instance
    // is dropped and nothing is returned.
    NamePresenter_MembersInjector.injectChangeNameUseCase(instance, changeNameUseCaseProvider.get());
    NamePresenter_MembersInjector.injectSaveSensorPasswordUseCase(instance, saveSensorPasswordUseCaseProvider.get());
    NamePresenter_MembersInjector.injectGetSensorPasswordUseCase(instance, getSensorPasswordUseCaseProvider.get());
    NamePresenter_MembersInjector.injectGlobalExceptionHandler(instance, globalExceptionHandlerProvider.get());
    return instance;
  }

  @Override
  public NamePresenter get() {
    return provideInstance(viewProvider, changeNameUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
  }
}

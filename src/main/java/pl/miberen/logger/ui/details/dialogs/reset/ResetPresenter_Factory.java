/*
 * Builds ResetPresenter instances for dependency injection. The view goes through the constructor,
 * then the reset use case, the two password use cases and the exception handler are written into
 * fields by the static helpers of ResetPresenter_MembersInjector. get and provideInstance share
 * this path, while newResetPresenter stops after construction. Every call to get produces a new
 * presenter and asks each provider again.
 */
package pl.miberen.logger.ui.details.dialogs.reset;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.sensor.ResetSensorUseCase;
import pl.miberen.logger.ui.GlobalExceptionHandler;

public final class ResetPresenter_Factory implements Factory<ResetPresenter> {
  /**
   * Supplies the only constructor argument; the other four providers feed field injection after
   * construction.
   */
  private final Provider<ResetContract.View> viewProvider;

  private final Provider<ResetSensorUseCase> resetSensorUseCaseProvider;

  private final Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider;

  private final Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider;

  private final Provider<GlobalExceptionHandler> globalExceptionHandlerProvider;

  /**
   * Providers are stored without checks, so a null one fails only when get is first called.
   */
  public ResetPresenter_Factory(Provider<ResetContract.View> viewProvider,
      Provider<ResetSensorUseCase> resetSensorUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    this.viewProvider = viewProvider;
    this.resetSensorUseCaseProvider = resetSensorUseCaseProvider;
    this.saveSensorPasswordUseCaseProvider = saveSensorPasswordUseCaseProvider;
    this.getSensorPasswordUseCaseProvider = getSensorPasswordUseCaseProvider;
    this.globalExceptionHandlerProvider = globalExceptionHandlerProvider;
  }

  @Override
  public ResetPresenter get() {
    return provideInstance(viewProvider, resetSensorUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
  }

  public static ResetPresenter_Factory create(Provider<ResetContract.View> viewProvider,
      Provider<ResetSensorUseCase> resetSensorUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    return new ResetPresenter_Factory(viewProvider, resetSensorUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
  }

  /**
   * Runs only the constructor, so the four injected fields are not set here; a caller must fill
   * them, for example with the ResetPresenter_MembersInjector helpers, before the presenter uses
   * them.
   */
  public static ResetPresenter newResetPresenter(ResetContract.View view) {
    return new ResetPresenter(view);
  }

  public static ResetPresenter provideInstance(Provider<ResetContract.View> viewProvider,
      Provider<ResetSensorUseCase> resetSensorUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    // Construction comes first, so the presenter's constructor sees only the view; the use cases
    // and exception handler are not yet assigned and cannot be used there.
    ResetPresenter instance = new ResetPresenter(viewProvider.get());
    // Each provider is asked once per presenter; if one throws, the half-built presenter is
    // dropped and nothing is returned.
    ResetPresenter_MembersInjector.injectResetSensorUseCase(instance, resetSensorUseCaseProvider.get());
    ResetPresenter_MembersInjector.injectSaveSensorPasswordUseCase(instance, saveSensorPasswordUseCaseProvider.get());
    ResetPresenter_MembersInjector.injectGetSensorPasswordUseCase(instance, getSensorPasswordUseCaseProvider.get());
    ResetPresenter_MembersInjector.injectGlobalExceptionHandler(instance, globalExceptionHandlerProvider.get());
    return instance;
  }
}

/*
 * Builds a new ConversionRatioPresenter on each get call. The view goes in through the
 * constructor, then four use cases and the exception handler are written into its fields through
 * the static setters of ConversionRatioPresenter_MembersInjector. The six providers are stored at
 * construction and read again on every build, so the factory keeps no presenter between calls.
 * provideInstance holds the whole build and is static, so a presenter can be built from providers
 * without a factory object. newConversionRatioPresenter skips the field step.
 */
package pl.miberen.logger.ui.details.dialogs.convertion;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.sensor.GetPulseCountConversionRatioUseCase;
import pl.miberen.logger.domain.usecase.sensor.SetPulseCountConversionRatioUseCase;
import pl.miberen.logger.ui.GlobalExceptionHandler;

public final class ConversionRatioPresenter_Factory implements Factory<ConversionRatioPresenter> {
  /**
   * The view is the only dependency passed to the constructor, so it is the only one present while
   * the presenter is being constructed.
   */
  private final Provider<ConversionRatioContract.View> viewProvider;

  private final Provider<SetPulseCountConversionRatioUseCase> setPulseCountConversionRatioUseCaseProvider;

  private final Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider;

  private final Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider;

  private final Provider<GetPulseCountConversionRatioUseCase> getPulseCountConversionRatioUseCaseProvider;

  private final Provider<GlobalExceptionHandler> globalExceptionHandlerProvider;

  /**
   * Stores the providers without calling get, so a null provider only fails with a
   * NullPointerException on the first get.
   */
  public ConversionRatioPresenter_Factory(Provider<ConversionRatioContract.View> viewProvider,
      Provider<SetPulseCountConversionRatioUseCase> setPulseCountConversionRatioUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GetPulseCountConversionRatioUseCase> getPulseCountConversionRatioUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    this.viewProvider = viewProvider;
    this.setPulseCountConversionRatioUseCaseProvider = setPulseCountConversionRatioUseCaseProvider;
    this.saveSensorPasswordUseCaseProvider = saveSensorPasswordUseCaseProvider;
    this.getSensorPasswordUseCaseProvider = getSensorPasswordUseCaseProvider;
    this.getPulseCountConversionRatioUseCaseProvider = getPulseCountConversionRatioUseCaseProvider;
    this.globalExceptionHandlerProvider = globalExceptionHandlerProvider;
  }

  /**
   * Delegates to provideInstance with the stored providers, so every call returns a distinct
   * presenter; any sharing has to be arranged by whatever wraps this factory.
   */
  @Override
  public ConversionRatioPresenter get() {
    return provideInstance(viewProvider, setPulseCountConversionRatioUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, getPulseCountConversionRatioUseCaseProvider, globalExceptionHandlerProvider);
  }

  public static ConversionRatioPresenter provideInstance(
      Provider<ConversionRatioContract.View> viewProvider,
      Provider<SetPulseCountConversionRatioUseCase> setPulseCountConversionRatioUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GetPulseCountConversionRatioUseCase> getPulseCountConversionRatioUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    // The instance must exist before the setters below can run. Each provider's get is called once
    // per build, in the order written here, with the view first and the handler last.
    ConversionRatioPresenter instance = new ConversionRatioPresenter(viewProvider.get());
    // No value is checked, so a provider that returns null leaves that field null. A provider that
    // throws stops the build before the later fields are set, and the partly filled presenter is
    // never returned.
    ConversionRatioPresenter_MembersInjector.injectSetPulseCountConversionRatioUseCase(instance, setPulseCountConversionRatioUseCaseProvider.get());
    ConversionRatioPresenter_MembersInjector.injectSaveSensorPasswordUseCase(instance, saveSensorPasswordUseCaseProvider.get());
    ConversionRatioPresenter_MembersInjector.injectGetSensorPasswordUseCase(instance, getSensorPasswordUseCaseProvider.get());
    ConversionRatioPresenter_MembersInjector.injectGetPulseCountConversionRatioUseCase(instance, getPulseCountConversionRatioUseCaseProvider.get());
    ConversionRatioPresenter_MembersInjector.injectGlobalExceptionHandler(instance, globalExceptionHandlerProvider.get());
    return instance;
  }

  /**
   * Only wraps the six providers; none is resolved until get is called.
   */
  public static ConversionRatioPresenter_Factory create(
      Provider<ConversionRatioContract.View> viewProvider,
      Provider<SetPulseCountConversionRatioUseCase> setPulseCountConversionRatioUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GetPulseCountConversionRatioUseCase> getPulseCountConversionRatioUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    return new ConversionRatioPresenter_Factory(viewProvider, setPulseCountConversionRatioUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, getPulseCountConversionRatioUseCaseProvider, globalExceptionHandlerProvider);
  }

  /**
   * Calls only the constructor, so the five fields that provideInstance sets are left as the
   * constructor leaves them. A caller that needs them can apply the
   * ConversionRatioPresenter_MembersInjector setters afterwards.
   */
  public static ConversionRatioPresenter newConversionRatioPresenter(
      ConversionRatioContract.View view) {
    return new ConversionRatioPresenter(view);
  }
}

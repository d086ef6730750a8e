/*
 * Writes five dependencies, four use cases and the exception handler, into the fields of an
 * existing ConversionRatioPresenter. The instance form keeps one provider per field and reads each
 * one on every injectMembers call. The static inject methods do the actual assignment, and
 * ConversionRatioPresenter_Factory also calls them directly after it constructs a presenter, so
 * both paths set the same fields in the same way. The view is not handled here, because it reaches
 * the presenter only through its constructor.
 */
package pl.miberen.logger.ui.details.dialogs.convertion;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.sensor.GetPulseCountConversionRatioUseCase;
import pl.miberen.logger.domain.usecase.sensor.SetPulseCountConversionRatioUseCase;
import pl.miberen.logger.ui.GlobalExceptionHandler;

public final class ConversionRatioPresenter_MembersInjector implements MembersInjector<ConversionRatioPresenter> {
  /**
   * Each provider pairs with one presenter field of the same type; whether successive presenters
   * share an object depends on how that provider is bound.
   */
  private final Provider<SetPulseCountConversionRatioUseCase> setPulseCountConversionRatioUseCaseProvider;

  private final Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider;

  private final Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider;

  private final Provider<GetPulseCountConversionRatioUseCase> getPulseCountConversionRatioUseCaseProvider;

  private final Provider<GlobalExceptionHandler> globalExceptionHandlerProvider;

  /**
   * Stores the providers only; a null provider fails with a NullPointerException on the first
   * injectMembers call, not here.
   */
  public ConversionRatioPresenter_MembersInjector(
      Provider<SetPulseCountConversionRatioUseCase> setPulseCountConversionRatioUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GetPulseCountConversionRatioUseCase> getPulseCountConversionRatioUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    this.setPulseCountConversionRatioUseCaseProvider = setPulseCountConversionRatioUseCaseProvider;
    this.saveSensorPasswordUseCaseProvider = saveSensorPasswordUseCaseProvider;
    this.getSensorPasswordUseCaseProvider = getSensorPasswordUseCaseProvider;
    this.getPulseCountConversionRatioUseCaseProvider = getPulseCountConversionRatioUseCaseProvider;
    this.globalExceptionHandlerProvider = globalExceptionHandlerProvider;
  }

  /**
   * Returns the MembersInjector interface type, so callers depend only on the interface.
   */
  public static MembersInjector<ConversionRatioPresenter> create(
      Provider<SetPulseCountConversionRatioUseCase> setPulseCountConversionRatioUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GetPulseCountConversionRatioUseCase> getPulseCountConversionRatioUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    return new ConversionRatioPresenter_MembersInjector(setPulseCountConversionRatioUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, getPulseCountConversionRatioUseCaseProvider, globalExceptionHandlerProvider);
  }

  /**
   * Calling this twice on one presenter replaces all five fields with new provider results.
   */
  @Override
  public void injectMembers(ConversionRatioPresenter instance) {
    // Uses the same order as provideInstance in the factory. If a provider throws part way, the
    // earlier fields keep their new values and the later ones keep their old ones.
    injectSetPulseCountConversionRatioUseCase(instance, setPulseCountConversionRatioUseCaseProvider.get());
    injectSaveSensorPasswordUseCase(instance, saveSensorPasswordUseCaseProvider.get());
    injectGetSensorPasswordUseCase(instance, getSensorPasswordUseCaseProvider.get());
    injectGetPulseCountConversionRatioUseCase(instance, getPulseCountConversionRatioUseCaseProvider.get());
    injectGlobalExceptionHandler(instance, globalExceptionHandlerProvider.get());
  }

  /**
   * Each static setter writes one field directly, so that field must stay non-private and in this
   * package. Both injectMembers and the factory rely on these setters.
   */
  public static void injectSetPulseCountConversionRatioUseCase(
      ConversionRatioPresenter instance,
      SetPulseCountConversionRatioUseCase setPulseCountConversionRatioUseCase) {
    instance.setPulseCountConversionRatioUseCase = setPulseCountConversionRatioUseCase;
  }

  public static void injectSaveSensorPasswordUseCase(ConversionRatioPresenter instance,
      SaveSensorPasswordUseCase saveSensorPasswordUseCase) {
    instance.saveSensorPasswordUseCase = saveSensorPasswordUseCase;
  }

  public static void injectGetSensorPasswordUseCase(ConversionRatioPresenter instance,
      GetSensorPasswordUseCase getSensorPasswordUseCase) {
    instance.getSensorPasswordUseCase = getSensorPasswordUseCase;
  }

  public static void injectGetPulseCountConversionRatioUseCase(
      ConversionRatioPresenter instance,
      GetPulseCountConversionRatioUseCase getPulseCountConversionRatioUseCase) {
    instance.getPulseCountConversionRatioUseCase = getPulseCountConversionRatioUseCase;
  }

  /**
   * The handler is set last in both injection paths.
   */
  public static void injectGlobalExceptionHandler(ConversionRatioPresenter instance,
      GlobalExceptionHandler globalExceptionHandler) {
    instance.globalExceptionHandler = globalExceptionHandler;
  }
}

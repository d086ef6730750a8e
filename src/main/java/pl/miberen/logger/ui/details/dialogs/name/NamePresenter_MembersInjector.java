/*
 * Assigns four dependencies straight into the fields of an already constructed NamePresenter, so
 * those fields must be visible within this package. injectMembers pulls a value from each stored
 * provider on every call and hands it to the matching static setter. NamePresenter_Factory calls
 * the same setters right after the constructor, so both paths write the same fields in the same
 * order.
 */
package pl.miberen.logger.ui.details.dialogs.name;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.sensor.ChangeNameUseCase;
import pl.miberen.logger.ui.GlobalExceptionHandler;

public final class NamePresenter_MembersInjector implements MembersInjector<NamePresenter> {
  /**
   * Providers are held rather than resolved values, so nothing is fetched when this injector is
   * built, only when injectMembers runs.
   */
  private final Provider<ChangeNameUseCase> changeNameUseCaseProvider;

  private final Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider;

  private final Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider;

  private final Provider<GlobalExceptionHandler> globalExceptionHandlerProvider;

  public NamePresenter_MembersInjector(Provider<ChangeNameUseCase> changeNameUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    this.changeNameUseCaseProvider = changeNameUseCaseProvider;
    this.saveSensorPasswordUseCaseProvider = saveSensorPasswordUseCaseProvider;
    this.getSensorPasswordUseCaseProvider = getSensorPasswordUseCaseProvider;
    this.globalExceptionHandlerProvider = globalExceptionHandlerProvider;
  }

  public static MembersInjector<NamePresenter> create(
      Provider<ChangeNameUseCase> changeNameUseCaseProvider,
      Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
      Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
      Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
    return new NamePresenter_MembersInjector(changeNameUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
  }

  /**
   * Overwrites whatever the four fields held before; calling it twice on one presenter leaves the
   * values the providers returned the second time. A provider that throws stops the sequence,
   * leaving earlier fields already set and later ones untouched.
   */
  @Override
  public void injectMembers(NamePresenter instance) {
    injectChangeNameUseCase(instance, changeNameUseCaseProvider.get());
    injectSaveSensorPasswordUseCase(instance, saveSensorPasswordUseCaseProvider.get());
    injectGetSensorPasswordUseCase(instance, getSensorPasswordUseCaseProvider.get());
    injectGlobalExceptionHandler(instance, globalExceptionHandlerProvider.get());
  }

  /**
   * Plain field assignment with no check, so passing null simply stores null over the previous
   * value.
   */
  public static void injectChangeNameUseCase(NamePresenter instance,
      ChangeNameUseCase changeNameUseCase) {
    instance.changeNameUseCase = changeNameUseCase;
  }

  public static void injectSaveSensorPasswordUseCase(NamePresenter instance,
      SaveSensorPasswordUseCase saveSensorPasswordUseCase) {
    instance.saveSensorPasswordUseCase = saveSensorPasswordUseCase;
  }

  public static void injectGetSensorPasswordUseCase(NamePresenter instance,
      GetSensorPasswordUseCase getSensorPasswordUseCase) {
    instance.getSensorPasswordUseCase = getSensorPasswordUseCase;
  }

  /**
   * Same direct assignment as the other setters; this handler is set last in both injectMembers
   * and the factory.
   */
  public static void injectGlobalExceptionHandler(NamePresenter instance,
      GlobalExceptionHandler globalExceptionHandler) {
    instance.globalExceptionHandler = globalExceptionHandler;
  }
}

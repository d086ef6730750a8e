/*
 * Fills the five dependency fields of an already constructed ThresholdsPresenter: two
 * sensor-threshold use cases, two sensor-password use cases and a global exception handler. There
 * are two routes. An instance built by create or the constructor pulls one value from each stored
 * provider in injectMembers. The static inject methods instead take ready values, and
 * ThresholdsPresenter_Factory calls them directly right after constructing the presenter with its
 * view. Each inject method is a plain field assignment, so injecting twice simply overwrites the
 * earlier value.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.device.thresholds;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.sensor.nbiot.ChangeThresholdsUseCase;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetThresholdsUseCase;
import pl.miberen.logger.ui.GlobalExceptionHandler;

public final class ThresholdsPresenter_MembersInjector implements MembersInjector<ThresholdsPresenter> {
    /**
     * Stored providers are read only in injectMembers; the static setters below take ready values
     * and never touch them.
     */
    private final Provider<ChangeThresholdsUseCase> changeThresholdsUseCaseProvider;

    private final Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider;

    private final Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider;

    private final Provider<GetThresholdsUseCase> getThresholdsUseCaseProvider;

    private final Provider<GlobalExceptionHandler> globalExceptionHandlerProvider;

    /**
     * The constructor only stores references; no provider is queried until injectMembers runs.
     */
    public ThresholdsPresenter_MembersInjector(
            Provider<ChangeThresholdsUseCase> changeThresholdsUseCaseProvider,
            Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
            Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
            Provider<GetThresholdsUseCase> getThresholdsUseCaseProvider,
            Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
        this.changeThresholdsUseCaseProvider = changeThresholdsUseCaseProvider;
        this.saveSensorPasswordUseCaseProvider = saveSensorPasswordUseCaseProvider;
        this.getSensorPasswordUseCaseProvider = getSensorPasswordUseCaseProvider;
        this.getThresholdsUseCaseProvider = getThresholdsUseCaseProvider;
        this.globalExceptionHandlerProvider = globalExceptionHandlerProvider;
    }

    public static MembersInjector<ThresholdsPresenter> create(
            Provider<ChangeThresholdsUseCase> changeThresholdsUseCaseProvider,
            Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
            Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
            Provider<GetThresholdsUseCase> getThresholdsUseCaseProvider,
            Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
        return new ThresholdsPresenter_MembersInjector(changeThresholdsUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, getThresholdsUseCaseProvider, globalExceptionHandlerProvider);
    }

    /**
     * Writes straight into the presenter's field, which therefore cannot be private; a null
     * instance causes a NullPointerException.
     */
    public static void injectChangeThresholdsUseCase(ThresholdsPresenter instance,
            ChangeThresholdsUseCase changeThresholdsUseCase) {
        instance.changeThresholdsUseCase = changeThresholdsUseCase;
    }

    public static void injectSaveSensorPasswordUseCase(ThresholdsPresenter instance,
            SaveSensorPasswordUseCase saveSensorPasswordUseCase) {
        instance.saveSensorPasswordUseCase = saveSensorPasswordUseCase;
    }

    public static void injectGetSensorPasswordUseCase(ThresholdsPresenter instance,
            GetSensorPasswordUseCase getSensorPasswordUseCase) {
        instance.getSensorPasswordUseCase = getSensorPasswordUseCase;
    }

    public static void injectGetThresholdsUseCase(ThresholdsPresenter instance,
            GetThresholdsUseCase getThresholdsUseCase) {
        instance.getThresholdsUseCase = getThresholdsUseCase;
    }

    /**
     * The handler is assigned last both here and in the factory, though as plain assignments the
     * order could change without effect.
     */
    public static void injectGlobalExceptionHandler(ThresholdsPresenter instance,
            GlobalExceptionHandler globalExceptionHandler) {
        instance.globalExceptionHandler = globalExceptionHandler;
    }

    @Override
    public void injectMembers(ThresholdsPresenter instance) {
        // Each call fetches a value from its provider, so calling injectMembers twice on one
        // presenter may replace the use cases with different objects, depending on provider
        // scoping.
        injectChangeThresholdsUseCase(instance, changeThresholdsUseCaseProvider.get());
        injectSaveSensorPasswordUseCase(instance, saveSensorPasswordUseCaseProvider.get());
        injectGetSensorPasswordUseCase(instance, getSensorPasswordUseCaseProvider.get());
        injectGetThresholdsUseCase(instance, getThresholdsUseCaseProvider.get());
        injectGlobalExceptionHandler(instance, globalExceptionHandlerProvider.get());
    }
}

/*
 * Fills the four dependency fields of an existing SetTimePresenter: the set-time use case, the
 * sensor-password save and get use cases, and the global exception handler. An instance built
 * through create or the constructor keeps one provider per field. In injectMembers it fetches a
 * value from each provider and passes it to the matching static setter. SetTimePresenter_Factory
 * skips the instance and calls those setters directly right after constructing the presenter.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.device.time;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetTimeUseCase;
import pl.miberen.logger.ui.GlobalExceptionHandler;

public final class SetTimePresenter_MembersInjector implements MembersInjector<SetTimePresenter> {
    private final Provider<SetTimeUseCase> setTimeUseCaseProvider;

    private final Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider;

    private final Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider;

    private final Provider<GlobalExceptionHandler> globalExceptionHandlerProvider;

    /**
     * Storing the providers does not query them; values are fetched only when injectMembers runs.
     */
    public SetTimePresenter_MembersInjector(Provider<SetTimeUseCase> setTimeUseCaseProvider,
            Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
            Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
            Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
        this.setTimeUseCaseProvider = setTimeUseCaseProvider;
        this.saveSensorPasswordUseCaseProvider = saveSensorPasswordUseCaseProvider;
        this.getSensorPasswordUseCaseProvider = getSensorPasswordUseCaseProvider;
        this.globalExceptionHandlerProvider = globalExceptionHandlerProvider;
    }

    public static MembersInjector<SetTimePresenter> create(
            Provider<SetTimeUseCase> setTimeUseCaseProvider,
            Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
            Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
            Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
        return new SetTimePresenter_MembersInjector(setTimeUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
    }

    /**
     * A direct field write, so the presenter's field must be visible to this class within the same
     * package; a null instance raises NullPointerException.
     */
    public static void injectSetTimeUseCase(SetTimePresenter instance,
            SetTimeUseCase setTimeUseCase) {
        instance.setTimeUseCase = setTimeUseCase;
    }

    public static void injectSaveSensorPasswordUseCase(SetTimePresenter instance,
            SaveSensorPasswordUseCase saveSensorPasswordUseCase) {
        instance.saveSensorPasswordUseCase = saveSensorPasswordUseCase;
    }

    public static void injectGetSensorPasswordUseCase(SetTimePresenter instance,
            GetSensorPasswordUseCase getSensorPasswordUseCase) {
        instance.getSensorPasswordUseCase = getSensorPasswordUseCase;
    }

    /**
     * Assigning again replaces any earlier handler; nothing here checks for a previous value.
     */
    public static void injectGlobalExceptionHandler(SetTimePresenter instance,
            GlobalExceptionHandler globalExceptionHandler) {
        instance.globalExceptionHandler = globalExceptionHandler;
    }

    @Override
    public void injectMembers(SetTimePresenter instance) {
        // Each provider is queried once per call, in the same order as the factory's
        // provideInstance; a provider that throws stops injection and leaves the later fields
        // unset.
        injectSetTimeUseCase(instance, setTimeUseCaseProvider.get());
        injectSaveSensorPasswordUseCase(instance, saveSensorPasswordUseCaseProvider.get());
        injectGetSensorPasswordUseCase(instance, getSensorPasswordUseCaseProvider.get());
        injectGlobalExceptionHandler(instance, globalExceptionHandlerProvider.get());
    }
}

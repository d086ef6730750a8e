/*
 * Builds RestoreDefaultsPresenter instances by constructing the presenter with a view and then
 * assigning four collaborators: the restore-defaults use case, the encryption-key removal use
 * case, the sensor-password saving use case and the global exception handler. The assignments go
 * through the static setters of RestoreDefaultsPresenter_MembersInjector. Five providers are held
 * from construction, and get delegates to provideInstance, which takes one value from each
 * provider per call. Construction must come before the field assignments because the setters write
 * into an existing instance.
 */
package pl.miberen.logger.ui.sensors.dialogs.encryption.reset;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.persistence.RemoveSensorEncryptionKeyUseCase;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.sensor.RestoreDefaultsUseCase;
import pl.miberen.logger.ui.GlobalExceptionHandler;

public final class RestoreDefaultsPresenter_Factory implements Factory<RestoreDefaultsPresenter> {
    private final Provider<RestoreDefaultsContract.View> viewProvider;

    private final Provider<RestoreDefaultsUseCase> restoreDefaultsUseCaseProvider;

    private final Provider<RemoveSensorEncryptionKeyUseCase> removeSensorEncryptionKeyUseCaseProvider;

    private final Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider;

    private final Provider<GlobalExceptionHandler> globalExceptionHandlerProvider;

    public RestoreDefaultsPresenter_Factory(Provider<RestoreDefaultsContract.View> viewProvider,
            Provider<RestoreDefaultsUseCase> restoreDefaultsUseCaseProvider,
            Provider<RemoveSensorEncryptionKeyUseCase> removeSensorEncryptionKeyUseCaseProvider,
            Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
            Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
        this.viewProvider = viewProvider;
        this.restoreDefaultsUseCaseProvider = restoreDefaultsUseCaseProvider;
        this.removeSensorEncryptionKeyUseCaseProvider = removeSensorEncryptionKeyUseCaseProvider;
        this.saveSensorPasswordUseCaseProvider = saveSensorPasswordUseCaseProvider;
        this.globalExceptionHandlerProvider = globalExceptionHandlerProvider;
    }

    @Override
    public RestoreDefaultsPresenter get() {
        // Each get call queries every provider again, so whether view and use cases are shared
        // between presenters depends on how those providers are bound.
        return provideInstance(viewProvider, restoreDefaultsUseCaseProvider, removeSensorEncryptionKeyUseCaseProvider, saveSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
    }

    /**
     * Static entry point equivalent to the constructor; it only stores the providers and calls
     * none of them, so no dependency is resolved until get runs.
     */
    public static RestoreDefaultsPresenter_Factory create(Provider<RestoreDefaultsContract.View> viewProvider,
            Provider<RestoreDefaultsUseCase> restoreDefaultsUseCaseProvider,
            Provider<RemoveSensorEncryptionKeyUseCase> removeSensorEncryptionKeyUseCaseProvider,
            Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
            Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
        return new RestoreDefaultsPresenter_Factory(viewProvider, restoreDefaultsUseCaseProvider, removeSensorEncryptionKeyUseCaseProvider, saveSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
    }

    /**
     * Constructs a presenter from the view alone; unlike provideInstance it sets none of the four
     * injected fields, so they stay as the constructor leaves them until something else assigns
     * them.
     */
    public static RestoreDefaultsPresenter newRestoreDefaultsPresenter(
            RestoreDefaultsContract.View view) {
        return new RestoreDefaultsPresenter(view);
    }

    public static RestoreDefaultsPresenter provideInstance(
            Provider<RestoreDefaultsContract.View> viewProvider,
            Provider<RestoreDefaultsUseCase> restoreDefaultsUseCaseProvider,
            Provider<RemoveSensorEncryptionKeyUseCase> removeSensorEncryptionKeyUseCaseProvider,
            Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
            Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
        // The view is the only constructor argument and is obtained first, then the other
        // providers are consulted in the order below; if any provider throws, no presenter is
        // returned.
        RestoreDefaultsPresenter instance = new RestoreDefaultsPresenter(viewProvider.get());
        RestoreDefaultsPresenter_MembersInjector.injectRestoreDefaultsUseCase(instance, restoreDefaultsUseCaseProvider.get());
        RestoreDefaultsPresenter_MembersInjector.injectRemoveSensorEncryptionKeyUseCase(instance, removeSensorEncryptionKeyUseCaseProvider.get());
        RestoreDefaultsPresenter_MembersInjector.injectSaveSensorPasswordUseCase(instance, saveSensorPasswordUseCaseProvider.get());
        RestoreDefaultsPresenter_MembersInjector.injectGlobalExceptionHandler(instance, globalExceptionHandlerProvider.get());
        return instance;
    }
}

/*
 * Assigns the four collaborators of an already constructed RestoreDefaultsPresenter: the
 * restore-defaults use case, the encryption-key removal use case, the sensor-password saving use
 * case and the global exception handler. An instance holds four providers, and injectMembers takes
 * one value from each per call and writes it through the matching static setter. The same static
 * setters are called directly by RestoreDefaultsPresenter_Factory.provideInstance after it builds
 * a presenter, so both paths share one set of assignments. Nothing is fetched until injectMembers
 * runs.
 */
package pl.miberen.logger.ui.sensors.dialogs.encryption.reset;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.persistence.RemoveSensorEncryptionKeyUseCase;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.sensor.RestoreDefaultsUseCase;
import pl.miberen.logger.ui.GlobalExceptionHandler;

public final class RestoreDefaultsPresenter_MembersInjector implements MembersInjector<RestoreDefaultsPresenter> {
    private final Provider<RestoreDefaultsUseCase> restoreDefaultsUseCaseProvider;

    private final Provider<RemoveSensorEncryptionKeyUseCase> removeSensorEncryptionKeyUseCaseProvider;

    private final Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider;

    private final Provider<GlobalExceptionHandler> globalExceptionHandlerProvider;

    /**
     * Providers are kept rather than their values, so each injectMembers call gets new or shared
     * instances as each provider decides.
     */
    public RestoreDefaultsPresenter_MembersInjector(
            Provider<RestoreDefaultsUseCase> restoreDefaultsUseCaseProvider,
            Provider<RemoveSensorEncryptionKeyUseCase> removeSensorEncryptionKeyUseCaseProvider,
            Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
            Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
        this.restoreDefaultsUseCaseProvider = restoreDefaultsUseCaseProvider;
        this.removeSensorEncryptionKeyUseCaseProvider = removeSensorEncryptionKeyUseCaseProvider;
        this.saveSensorPasswordUseCaseProvider = saveSensorPasswordUseCaseProvider;
        this.globalExceptionHandlerProvider = globalExceptionHandlerProvider;
    }

    public static MembersInjector<RestoreDefaultsPresenter> create(
            Provider<RestoreDefaultsUseCase> restoreDefaultsUseCaseProvider,
            Provider<RemoveSensorEncryptionKeyUseCase> removeSensorEncryptionKeyUseCaseProvider,
            Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
            Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
        return new RestoreDefaultsPresenter_MembersInjector(restoreDefaultsUseCaseProvider, removeSensorEncryptionKeyUseCaseProvider, saveSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
    }

    @Override
    public void injectMembers(RestoreDefaultsPresenter instance) {
        // Order matches the factory's provideInstance: restore use case, key removal, password saving,
        // exception handler.
        injectRestoreDefaultsUseCase(instance, restoreDefaultsUseCaseProvider.get());
        injectRemoveSensorEncryptionKeyUseCase(instance, removeSensorEncryptionKeyUseCaseProvider.get());
        injectSaveSensorPasswordUseCase(instance, saveSensorPasswordUseCaseProvider.get());
        injectGlobalExceptionHandler(instance, globalExceptionHandlerProvider.get());
    }

    /**
     * Each setter writes straight into a presenter field, so those fields must be accessible from
     * this package; a repeated call simply overwrites the previous value.
     */
    public static void injectRestoreDefaultsUseCase(RestoreDefaultsPresenter instance,
            RestoreDefaultsUseCase restoreDefaultsUseCase) {
        instance.restoreDefaultsUseCase = restoreDefaultsUseCase;
    }

    public static void injectRemoveSensorEncryptionKeyUseCase(RestoreDefaultsPresenter instance,
            RemoveSensorEncryptionKeyUseCase removeSensorEncryptionKeyUseCase) {
        instance.removeSensorEncryptionKeyUseCase = removeSensorEncryptionKeyUseCase;
    }

    public static void injectSaveSensorPasswordUseCase(RestoreDefaultsPresenter instance,
            SaveSensorPasswordUseCase saveSensorPasswordUseCase) {
        instance.saveSensorPasswordUseCase = saveSensorPasswordUseCase;
    }

    /**
     * Each setter only assigns one field, so their relative order affects nothing beyond the order
     * in which the providers are queried.
     */
    public static void injectGlobalExceptionHandler(RestoreDefaultsPresenter instance,
            GlobalExceptionHandler globalExceptionHandler) {
        instance.globalExceptionHandler = globalExceptionHandler;
    }
}

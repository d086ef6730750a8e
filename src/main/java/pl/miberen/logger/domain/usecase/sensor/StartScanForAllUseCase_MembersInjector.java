/*
 * Fills the two encryption-key use case fields of an already constructed StartScanForAllUseCase.
 * injectMembers pulls one value from each held provider and writes both, while the two static
 * methods let the factory or other code write either field on its own.
 */
package pl.miberen.logger.domain.usecase.sensor;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.persistence.GetAllEncryptionKeysUseCase;
import pl.miberen.logger.domain.usecase.persistence.GetDefaultEncryptionKeysUseCase;

public final class StartScanForAllUseCase_MembersInjector implements MembersInjector<StartScanForAllUseCase> {
  private final Provider<GetAllEncryptionKeysUseCase> getAllEncryptionKeysUseCaseProvider;

  private final Provider<GetDefaultEncryptionKeysUseCase> getDefaultEncryptionKeysUseCaseProvider;

  public StartScanForAllUseCase_MembersInjector(
      Provider<GetAllEncryptionKeysUseCase> getAllEncryptionKeysUseCaseProvider,
      Provider<GetDefaultEncryptionKeysUseCase> getDefaultEncryptionKeysUseCaseProvider) {
    this.getAllEncryptionKeysUseCaseProvider = getAllEncryptionKeysUseCaseProvider;
    this.getDefaultEncryptionKeysUseCaseProvider = getDefaultEncryptionKeysUseCaseProvider;
  }

  public static MembersInjector<StartScanForAllUseCase> create(
      Provider<GetAllEncryptionKeysUseCase> getAllEncryptionKeysUseCaseProvider,
      Provider<GetDefaultEncryptionKeysUseCase> getDefaultEncryptionKeysUseCaseProvider) {
    return new StartScanForAllUseCase_MembersInjector(getAllEncryptionKeysUseCaseProvider, getDefaultEncryptionKeysUseCaseProvider);
  }

  @Override
  public void injectMembers(StartScanForAllUseCase instance) {
    // The all-keys field is written before the default-keys field, so if the second provider
    // throws, the instance is left with only the first field replaced.
    injectGetAllEncryptionKeysUseCase(instance, getAllEncryptionKeysUseCaseProvider.get());
    injectGetDefaultEncryptionKeysUseCase(instance, getDefaultEncryptionKeysUseCaseProvider.get());
  }

  public static void injectGetAllEncryptionKeysUseCase(StartScanForAllUseCase instance,
      GetAllEncryptionKeysUseCase getAllEncryptionKeysUseCase) {
    // Plain assignment with no check, so passing null clears the field and a second call
    // overwrites the earlier value.
    instance.getAllEncryptionKeysUseCase = getAllEncryptionKeysUseCase;
  }

  public static void injectGetDefaultEncryptionKeysUseCase(StartScanForAllUseCase instance,
      GetDefaultEncryptionKeysUseCase getDefaultEncryptionKeysUseCase) {
    instance.getDefaultEncryptionKeysUseCase = getDefaultEncryptionKeysUseCase;
  }
}

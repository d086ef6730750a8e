/*
 * Builds StartScanForAllUseCase objects by passing a DataService to the constructor and then
 * setting two key-lookup use cases, GetAllEncryptionKeysUseCase and
 * GetDefaultEncryptionKeysUseCase, as fields through StartScanForAllUseCase_MembersInjector. The
 * factory keeps three providers and queries each of them once per get call, in
 * constructor-then-fields order.
 */
package pl.miberen.logger.domain.usecase.sensor;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;
import pl.miberen.logger.domain.usecase.persistence.GetAllEncryptionKeysUseCase;
import pl.miberen.logger.domain.usecase.persistence.GetDefaultEncryptionKeysUseCase;

public final class StartScanForAllUseCase_Factory implements Factory<StartScanForAllUseCase> {
  private final Provider<DataService> dataServiceProvider;

  private final Provider<GetAllEncryptionKeysUseCase> getAllEncryptionKeysUseCaseProvider;

  private final Provider<GetDefaultEncryptionKeysUseCase> getDefaultEncryptionKeysUseCaseProvider;

  /**
   * Stores the three providers without calling them; resolution waits until get.
   */
  public StartScanForAllUseCase_Factory(Provider<DataService> dataServiceProvider,
      Provider<GetAllEncryptionKeysUseCase> getAllEncryptionKeysUseCaseProvider,
      Provider<GetDefaultEncryptionKeysUseCase> getDefaultEncryptionKeysUseCaseProvider) {
    this.dataServiceProvider = dataServiceProvider;
    this.getAllEncryptionKeysUseCaseProvider = getAllEncryptionKeysUseCaseProvider;
    this.getDefaultEncryptionKeysUseCaseProvider = getDefaultEncryptionKeysUseCaseProvider;
  }

  @Override
  public StartScanForAllUseCase get() {
    return provideInstance(dataServiceProvider, getAllEncryptionKeysUseCaseProvider, getDefaultEncryptionKeysUseCaseProvider);
  }

  public static StartScanForAllUseCase_Factory create(Provider<DataService> dataServiceProvider,
      Provider<GetAllEncryptionKeysUseCase> getAllEncryptionKeysUseCaseProvider,
      Provider<GetDefaultEncryptionKeysUseCase> getDefaultEncryptionKeysUseCaseProvider) {
    return new StartScanForAllUseCase_Factory(dataServiceProvider, getAllEncryptionKeysUseCaseProvider, getDefaultEncryptionKeysUseCaseProvider);
  }

  /**
   * Applies only the constructor dependency, leaving both encryption-key fields unset for the
   * caller to fill, for example through StartScanForAllUseCase_MembersInjector.
   */
  public static StartScanForAllUseCase newStartScanForAllUseCase(DataService dataService) {
    return new StartScanForAllUseCase(dataService);
  }

  public static StartScanForAllUseCase provideInstance(
      Provider<DataService> dataServiceProvider,
      Provider<GetAllEncryptionKeysUseCase> getAllEncryptionKeysUseCaseProvider,
      Provider<GetDefaultEncryptionKeysUseCase> getDefaultEncryptionKeysUseCaseProvider) {
    // Resolution order is DataService, then all-keys, then default-keys; if a later provider
    // throws, the partly built instance is dropped, because nothing is returned until both fields
    // are set.
    StartScanForAllUseCase instance = new StartScanForAllUseCase(dataServiceProvider.get());
    StartScanForAllUseCase_MembersInjector.injectGetAllEncryptionKeysUseCase(instance, getAllEncryptionKeysUseCaseProvider.get());
    StartScanForAllUseCase_MembersInjector.injectGetDefaultEncryptionKeysUseCase(instance, getDefaultEncryptionKeysUseCaseProvider.get());
    return instance;
  }
}

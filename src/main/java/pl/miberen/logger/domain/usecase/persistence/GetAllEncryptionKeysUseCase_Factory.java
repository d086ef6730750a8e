/*
 * Creates GetAllEncryptionKeysUseCase objects around a PersistenceManager. create() stores a
 * provider in a new factory, get() forwards to provideInstance(), and that method reads the
 * provider and calls the constructor. newGetAllEncryptionKeysUseCase() does the same with a
 * manager the caller supplies.
 */
package pl.miberen.logger.domain.usecase.persistence;

import dagger.internal.Factory;

import pl.miberen.logger.domain.app.PersistenceManager;

public final class GetAllEncryptionKeysUseCase_Factory implements Factory<GetAllEncryptionKeysUseCase> {
  /**
   * The only state; it is read lazily in get().
   */
  private final javax.inject.Provider<PersistenceManager> persistenceManagerProvider;

  public GetAllEncryptionKeysUseCase_Factory(
      javax.inject.Provider<PersistenceManager> persistenceManagerProvider) {
    this.persistenceManagerProvider = persistenceManagerProvider;
  }

  @Override
  public GetAllEncryptionKeysUseCase get() {
    // Returns a distinct use case on each call.
    return provideInstance(persistenceManagerProvider);
  }

  public static GetAllEncryptionKeysUseCase_Factory create(
      javax.inject.Provider<PersistenceManager> persistenceManagerProvider) {
    return new GetAllEncryptionKeysUseCase_Factory(persistenceManagerProvider);
  }

  public static GetAllEncryptionKeysUseCase newGetAllEncryptionKeysUseCase(
      PersistenceManager persistenceManager) {
    return new GetAllEncryptionKeysUseCase(persistenceManager);
  }

  public static GetAllEncryptionKeysUseCase provideInstance(
      javax.inject.Provider<PersistenceManager> persistenceManagerProvider) {
    return new GetAllEncryptionKeysUseCase(persistenceManagerProvider.get());
  }
}

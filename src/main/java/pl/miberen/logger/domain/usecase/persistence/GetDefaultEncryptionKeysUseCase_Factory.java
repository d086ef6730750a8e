/*
 * Provides GetDefaultEncryptionKeysUseCase instances for Dagger from a PersistenceManager
 * provider. Nothing is resolved when the factory is made; each get() builds a new use case around
 * the provider's value at that moment.
 */
package pl.miberen.logger.domain.usecase.persistence;

import dagger.internal.Factory;

import pl.miberen.logger.domain.app.PersistenceManager;

public final class GetDefaultEncryptionKeysUseCase_Factory implements Factory<GetDefaultEncryptionKeysUseCase> {
  private final javax.inject.Provider<PersistenceManager> persistenceManagerProvider;

  public GetDefaultEncryptionKeysUseCase_Factory(
      javax.inject.Provider<PersistenceManager> persistenceManagerProvider) {
    this.persistenceManagerProvider = persistenceManagerProvider;
  }

  @Override
  public GetDefaultEncryptionKeysUseCase get() {
    return provideInstance(persistenceManagerProvider);
  }

  public static GetDefaultEncryptionKeysUseCase_Factory create(
      javax.inject.Provider<PersistenceManager> persistenceManagerProvider) {
    // Static entry point for obtaining a factory; it only stores the provider.
    return new GetDefaultEncryptionKeysUseCase_Factory(persistenceManagerProvider);
  }

  public static GetDefaultEncryptionKeysUseCase newGetDefaultEncryptionKeysUseCase(
      PersistenceManager persistenceManager) {
    // Constructs directly from a manager already in hand, with no provider involved.
    return new GetDefaultEncryptionKeysUseCase(persistenceManager);
  }

  public static GetDefaultEncryptionKeysUseCase provideInstance(
      javax.inject.Provider<PersistenceManager> persistenceManagerProvider) {
    return new GetDefaultEncryptionKeysUseCase(persistenceManagerProvider.get());
  }
}

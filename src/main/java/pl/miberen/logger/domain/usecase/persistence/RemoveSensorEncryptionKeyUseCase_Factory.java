/*
 * Supplies RemoveSensorEncryptionKeyUseCase instances by wrapping a PersistenceManager provider.
 * get() delegates to provideInstance(), which reads the provider and runs the constructor, so
 * every call gives a separate object. newRemoveSensorEncryptionKeyUseCase() takes the manager as a
 * plain argument instead.
 */
package pl.miberen.logger.domain.usecase.persistence;

import dagger.internal.Factory;

import pl.miberen.logger.domain.app.PersistenceManager;

public final class RemoveSensorEncryptionKeyUseCase_Factory implements Factory<RemoveSensorEncryptionKeyUseCase> {
  private final javax.inject.Provider<PersistenceManager> persistenceManagerProvider;

  public RemoveSensorEncryptionKeyUseCase_Factory(
      javax.inject.Provider<PersistenceManager> persistenceManagerProvider) {
    this.persistenceManagerProvider = persistenceManagerProvider;
  }

  @Override
  public RemoveSensorEncryptionKeyUseCase get() {
    // No instance is cached between calls.
    return provideInstance(persistenceManagerProvider);
  }

  public static RemoveSensorEncryptionKeyUseCase_Factory create(
      javax.inject.Provider<PersistenceManager> persistenceManagerProvider) {
    // Only wraps the provider; no manager is resolved until get().
    return new RemoveSensorEncryptionKeyUseCase_Factory(persistenceManagerProvider);
  }

  public static RemoveSensorEncryptionKeyUseCase newRemoveSensorEncryptionKeyUseCase(
      PersistenceManager persistenceManager) {
    return new RemoveSensorEncryptionKeyUseCase(persistenceManager);
  }

  public static RemoveSensorEncryptionKeyUseCase provideInstance(
      javax.inject.Provider<PersistenceManager> persistenceManagerProvider) {
    // The provider is consulted here, once per call.
    return new RemoveSensorEncryptionKeyUseCase(persistenceManagerProvider.get());
  }
}

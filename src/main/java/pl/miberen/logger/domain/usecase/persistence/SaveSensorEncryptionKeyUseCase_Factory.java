/*
 * Creates SaveSensorEncryptionKeyUseCase objects around a PersistenceManager for Dagger. The
 * factory holds one provider, and get() passes it to provideInstance(), which resolves the manager
 * and constructs a new use case. The static helpers allow the same construction without making a
 * factory.
 */
package pl.miberen.logger.domain.usecase.persistence;

import dagger.internal.Factory;

import pl.miberen.logger.domain.app.PersistenceManager;

public final class SaveSensorEncryptionKeyUseCase_Factory implements Factory<SaveSensorEncryptionKeyUseCase> {
  private final javax.inject.Provider<PersistenceManager> persistenceManagerProvider;

  public SaveSensorEncryptionKeyUseCase_Factory(
      javax.inject.Provider<PersistenceManager> persistenceManagerProvider) {
    this.persistenceManagerProvider = persistenceManagerProvider;
  }

  @Override
  public SaveSensorEncryptionKeyUseCase get() {
    return provideInstance(persistenceManagerProvider);
  }

  public static SaveSensorEncryptionKeyUseCase_Factory create(
      javax.inject.Provider<PersistenceManager> persistenceManagerProvider) {
    return new SaveSensorEncryptionKeyUseCase_Factory(persistenceManagerProvider);
  }

  /**
   * The caller picks the PersistenceManager; no provider is read.
   */
  public static SaveSensorEncryptionKeyUseCase newSaveSensorEncryptionKeyUseCase(
      PersistenceManager persistenceManager) {
    return new SaveSensorEncryptionKeyUseCase(persistenceManager);
  }

  public static SaveSensorEncryptionKeyUseCase provideInstance(
      javax.inject.Provider<PersistenceManager> persistenceManagerProvider) {
    // A fresh object each call, built around the provider's current value.
    return new SaveSensorEncryptionKeyUseCase(persistenceManagerProvider.get());
  }
}

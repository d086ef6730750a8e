/*
 * Produces SaveSensorPasswordUseCase instances, each built from the PersistenceManager the stored
 * provider yields at the time of get(). create() only wraps the provider, so nothing is resolved
 * until an instance is requested.
 */
package pl.miberen.logger.domain.usecase.persistence;

import dagger.internal.Factory;

import pl.miberen.logger.domain.app.PersistenceManager;

public final class SaveSensorPasswordUseCase_Factory implements Factory<SaveSensorPasswordUseCase> {
  /**
   * Set once by the constructor and read on every get().
   */
  private final javax.inject.Provider<PersistenceManager> persistenceManagerProvider;

  public SaveSensorPasswordUseCase_Factory(
      javax.inject.Provider<PersistenceManager> persistenceManagerProvider) {
    this.persistenceManagerProvider = persistenceManagerProvider;
  }

  @Override
  public SaveSensorPasswordUseCase get() {
    return provideInstance(persistenceManagerProvider);
  }

  public static SaveSensorPasswordUseCase_Factory create(
      javax.inject.Provider<PersistenceManager> persistenceManagerProvider) {
    return new SaveSensorPasswordUseCase_Factory(persistenceManagerProvider);
  }

  public static SaveSensorPasswordUseCase newSaveSensorPasswordUseCase(
      PersistenceManager persistenceManager) {
    // Uses the given manager directly, without any provider.
    return new SaveSensorPasswordUseCase(persistenceManager);
  }

  public static SaveSensorPasswordUseCase provideInstance(
      javax.inject.Provider<PersistenceManager> persistenceManagerProvider) {
    // No caching, so repeated calls return distinct use cases.
    return new SaveSensorPasswordUseCase(persistenceManagerProvider.get());
  }
}

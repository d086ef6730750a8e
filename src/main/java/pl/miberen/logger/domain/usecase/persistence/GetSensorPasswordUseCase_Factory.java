/*
 * Builds GetSensorPasswordUseCase objects, each given the PersistenceManager the stored provider
 * returns when get() runs. The static provideInstance() and newGetSensorPasswordUseCase() let
 * callers build the use case without an instance of this factory.
 */
package pl.miberen.logger.domain.usecase.persistence;

import dagger.internal.Factory;

import pl.miberen.logger.domain.app.PersistenceManager;

public final class GetSensorPasswordUseCase_Factory implements Factory<GetSensorPasswordUseCase> {
  /**
   * Kept unresolved so each get() sees the provider's current value.
   */
  private final javax.inject.Provider<PersistenceManager> persistenceManagerProvider;

  public GetSensorPasswordUseCase_Factory(
      javax.inject.Provider<PersistenceManager> persistenceManagerProvider) {
    this.persistenceManagerProvider = persistenceManagerProvider;
  }

  @Override
  public GetSensorPasswordUseCase get() {
    return provideInstance(persistenceManagerProvider);
  }

  public static GetSensorPasswordUseCase_Factory create(
      javax.inject.Provider<PersistenceManager> persistenceManagerProvider) {
    return new GetSensorPasswordUseCase_Factory(persistenceManagerProvider);
  }

  public static GetSensorPasswordUseCase newGetSensorPasswordUseCase(
      PersistenceManager persistenceManager) {
    return new GetSensorPasswordUseCase(persistenceManager);
  }

  public static GetSensorPasswordUseCase provideInstance(
      javax.inject.Provider<PersistenceManager> persistenceManagerProvider) {
    // Any exception from the provider propagates unchanged to the caller of get().
    return new GetSensorPasswordUseCase(persistenceManagerProvider.get());
  }
}

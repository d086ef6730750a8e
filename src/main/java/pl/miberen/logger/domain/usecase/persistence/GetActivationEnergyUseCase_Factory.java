/*
 * Supplies GetActivationEnergyUseCase instances, each built around a PersistenceManager taken from
 * the stored provider when get() runs. Because a Dagger Factory is itself a Provider, this factory
 * has the type CalculateKineticUseCase_Factory expects for its dependency.
 */
package pl.miberen.logger.domain.usecase.persistence;

import dagger.internal.Factory;

import pl.miberen.logger.domain.app.PersistenceManager;

public final class GetActivationEnergyUseCase_Factory implements Factory<GetActivationEnergyUseCase> {
  private final javax.inject.Provider<PersistenceManager> persistenceManagerProvider;

  public GetActivationEnergyUseCase_Factory(
      javax.inject.Provider<PersistenceManager> persistenceManagerProvider) {
    this.persistenceManagerProvider = persistenceManagerProvider;
  }

  @Override
  public GetActivationEnergyUseCase get() {
    return provideInstance(persistenceManagerProvider);
  }

  public static GetActivationEnergyUseCase_Factory create(
      javax.inject.Provider<PersistenceManager> persistenceManagerProvider) {
    return new GetActivationEnergyUseCase_Factory(persistenceManagerProvider);
  }

  public static GetActivationEnergyUseCase newGetActivationEnergyUseCase(
      PersistenceManager persistenceManager) {
    // Takes the manager directly, for use without a provider.
    return new GetActivationEnergyUseCase(persistenceManager);
  }

  public static GetActivationEnergyUseCase provideInstance(
      javax.inject.Provider<PersistenceManager> persistenceManagerProvider) {
    // New object per call; nothing is cached.
    return new GetActivationEnergyUseCase(persistenceManagerProvider.get());
  }
}

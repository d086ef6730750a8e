/*
 * Fills the two field dependencies of a SensorsPresenter that already exists:
 * startScanForAllUseCase and persistenceManager. injectMembers takes one value from each stored
 * provider and writes it through the static setters. SensorsPresenter_Factory calls these same
 * setters directly right after it builds the presenter. Because the setters assign the fields
 * directly, those fields must be visible within this package.
 */
package pl.miberen.logger.ui.sensors;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.domain.app.PersistenceManager;
import pl.miberen.logger.domain.usecase.sensor.StartScanForAllUseCase;

public final class SensorsPresenter_MembersInjector implements MembersInjector<SensorsPresenter> {
  private final Provider<StartScanForAllUseCase> startScanForAllUseCaseProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  public SensorsPresenter_MembersInjector(
      Provider<StartScanForAllUseCase> startScanForAllUseCaseProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    this.startScanForAllUseCaseProvider = startScanForAllUseCaseProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
  }

  public static MembersInjector<SensorsPresenter> create(
      Provider<StartScanForAllUseCase> startScanForAllUseCaseProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    return new SensorsPresenter_MembersInjector(startScanForAllUseCaseProvider, persistenceManagerProvider);
  }

  @Override
  public void injectMembers(SensorsPresenter instance) {
    injectStartScanForAllUseCase(instance, startScanForAllUseCaseProvider.get());
    injectPersistenceManager(instance, persistenceManagerProvider.get());
  }

  /**
   * A plain assignment with no null check, so passing null leaves the field null.
   */
  public static void injectStartScanForAllUseCase(SensorsPresenter instance,
      StartScanForAllUseCase startScanForAllUseCase) {
    instance.startScanForAllUseCase = startScanForAllUseCase;
  }

  public static void injectPersistenceManager(SensorsPresenter instance,
      PersistenceManager persistenceManager) {
    instance.persistenceManager = persistenceManager;
  }
}

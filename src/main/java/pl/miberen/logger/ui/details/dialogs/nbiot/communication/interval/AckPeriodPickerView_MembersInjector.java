/*
 * Supplies the persistenceManager field of an AckPeriodPickerView after the view has been created,
 * by direct assignment within this package. Each injectMembers call asks the provider for a value
 * anew, and the static setter lets a caller hand over a PersistenceManager it already has.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.communication.interval;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.domain.app.PersistenceManager;

public final class AckPeriodPickerView_MembersInjector implements MembersInjector<AckPeriodPickerView> {
  private final Provider<PersistenceManager> persistenceManagerProvider;

  public AckPeriodPickerView_MembersInjector(Provider<PersistenceManager> persistenceManagerProvider) {
    this.persistenceManagerProvider = persistenceManagerProvider;
  }

  public static MembersInjector<AckPeriodPickerView> create(
      Provider<PersistenceManager> persistenceManagerProvider) {
    return new AckPeriodPickerView_MembersInjector(persistenceManagerProvider);
  }

  @Override
  public void injectMembers(AckPeriodPickerView instance) {
    injectPersistenceManager(instance, persistenceManagerProvider.get());
  }

  public static void injectPersistenceManager(AckPeriodPickerView instance,
      PersistenceManager persistenceManager) {
    // No null check: whatever is passed replaces the current value.
    instance.persistenceManager = persistenceManager;
  }
}

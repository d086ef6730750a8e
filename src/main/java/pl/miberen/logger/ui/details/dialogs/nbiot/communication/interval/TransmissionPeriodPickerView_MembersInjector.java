/*
 * Fills the persistenceManager field of a TransmissionPeriodPickerView that has already been
 * created, assigning it directly inside this package. The value is taken from the stored provider
 * each time injectMembers runs, not when the injector is built. The static setter accepts a
 * PersistenceManager the caller already holds.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.communication.interval;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.domain.app.PersistenceManager;

public final class TransmissionPeriodPickerView_MembersInjector implements MembersInjector<TransmissionPeriodPickerView> {
  private final Provider<PersistenceManager> persistenceManagerProvider;

  public TransmissionPeriodPickerView_MembersInjector(
      Provider<PersistenceManager> persistenceManagerProvider) {
    this.persistenceManagerProvider = persistenceManagerProvider;
  }

  public static MembersInjector<TransmissionPeriodPickerView> create(
      Provider<PersistenceManager> persistenceManagerProvider) {
    return new TransmissionPeriodPickerView_MembersInjector(persistenceManagerProvider);
  }

  @Override
  public void injectMembers(TransmissionPeriodPickerView instance) {
    injectPersistenceManager(instance, persistenceManagerProvider.get());
  }

  public static void injectPersistenceManager(TransmissionPeriodPickerView instance,
      PersistenceManager persistenceManager) {
    // Overwrites any earlier value without checks.
    instance.persistenceManager = persistenceManager;
  }
}

/*
 * Supplies a PeriodPickerView with its PersistenceManager after the view already exists, taking
 * the value from a provider each time injectMembers runs.
 */
package pl.miberen.logger.ui.details.dialogs.reset.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.domain.app.PersistenceManager;

public final class PeriodPickerView_MembersInjector implements MembersInjector<PeriodPickerView> {
  private final Provider<PersistenceManager> persistenceManagerProvider;

  public PeriodPickerView_MembersInjector(
      Provider<PersistenceManager> persistenceManagerProvider) {
    this.persistenceManagerProvider = persistenceManagerProvider;
  }

  public static MembersInjector<PeriodPickerView> create(
      Provider<PersistenceManager> persistenceManagerProvider) {
    return new PeriodPickerView_MembersInjector(persistenceManagerProvider);
  }

  @Override
  public void injectMembers(PeriodPickerView instance) {
    injectPersistenceManager(instance, persistenceManagerProvider.get());
  }

  /**
   * Writes the field directly, so PeriodPickerView.persistenceManager must remain accessible from
   * this package; until this runs the view has no manager set by injection.
   */
  public static void injectPersistenceManager(PeriodPickerView instance,
      PersistenceManager persistenceManager) {
    instance.persistenceManager = persistenceManager;
  }
}

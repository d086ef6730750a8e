/*
 * Fills the exportObservable, persistenceManager and exportPDFHelper fields of an ExportService
 * that has already been constructed. create stores one Provider per field. injectMembers resolves
 * each provider and writes the result through the matching static inject method, which assigns the
 * field directly; this requires those fields to be accessible from this package. Each static
 * injector can also be called alone to set a single field.
 */
package pl.miberen.logger.export;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.domain.app.PersistenceManager;

public final class ExportService_MembersInjector implements MembersInjector<ExportService> {
  private final Provider<ExportObservable> exportObservableProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  private final Provider<ExportPDFHelper> exportPDFHelperProvider;

  public ExportService_MembersInjector(Provider<ExportObservable> exportObservableProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<ExportPDFHelper> exportPDFHelperProvider) {
    this.exportObservableProvider = exportObservableProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
    this.exportPDFHelperProvider = exportPDFHelperProvider;
  }

  public static MembersInjector<ExportService> create(
      Provider<ExportObservable> exportObservableProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<ExportPDFHelper> exportPDFHelperProvider) {
    // The return type is the MembersInjector interface, so callers of create see only
    // injectMembers.
    return new ExportService_MembersInjector(exportObservableProvider, persistenceManagerProvider, exportPDFHelperProvider);}

  public static void injectExportObservable(ExportService instance,
      ExportObservable exportObservable) {
    instance.exportObservable = exportObservable;
  }

  public static void injectExportPDFHelper(ExportService instance,
      ExportPDFHelper exportPDFHelper) {
    instance.exportPDFHelper = exportPDFHelper;
  }

  public static void injectPersistenceManager(ExportService instance,
      PersistenceManager persistenceManager) {
    instance.persistenceManager = persistenceManager;
  }

  /**
   * This runs in a fixed order: observable, then persistence manager, then PDF helper. Each
   * provider is queried once per call, so injecting the same service twice replaces all three
   * fields with newly resolved values.
   */
  @Override
  public void injectMembers(ExportService instance) {
    injectExportObservable(instance, exportObservableProvider.get());
    injectPersistenceManager(instance, persistenceManagerProvider.get());
    injectExportPDFHelper(instance, exportPDFHelperProvider.get());
  }
}

/*
 * Builds ExportPDFHelper objects from two dependencies: the Application, passed as the context
 * argument, and a PersistenceManager. The factory holds a Provider for each. Its get passes both
 * to provideInstance, which resolves them and calls the constructor. newExportPDFHelper accepts
 * already resolved values instead.
 */
package pl.miberen.logger.export;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.Application;
import pl.miberen.logger.domain.app.PersistenceManager;

public final class ExportPDFHelper_Factory implements Factory<ExportPDFHelper> {
  private final Provider<Application> contextProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  /**
   * The providers are only stored here, and neither is resolved until an instance is requested.
   */
  public ExportPDFHelper_Factory(Provider<Application> contextProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    this.contextProvider = contextProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
  }

  @Override
  public ExportPDFHelper get() {
    return provideInstance(contextProvider, persistenceManagerProvider);
  }

  public static ExportPDFHelper_Factory create(Provider<Application> contextProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    return new ExportPDFHelper_Factory(contextProvider, persistenceManagerProvider);
  }

  public static ExportPDFHelper newExportPDFHelper(Application context,
      PersistenceManager persistenceManager) {
    return new ExportPDFHelper(context, persistenceManager);
  }

  /**
   * Java evaluates arguments left to right, so the context provider is resolved before the
   * persistence manager provider on every build.
   */
  public static ExportPDFHelper provideInstance(Provider<Application> contextProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    return new ExportPDFHelper(contextProvider.get(), persistenceManagerProvider.get());
  }
}

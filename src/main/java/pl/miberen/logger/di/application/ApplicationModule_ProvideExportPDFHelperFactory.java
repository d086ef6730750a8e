/*
 * Dagger Factory that builds an ExportPDFHelper from a PersistenceManager. It stores the module
 * and a provider for the manager. Each get resolves the provider through provideInstance and hands
 * the manager to the module's provideExportPDFHelper, so the helper only ever receives what that
 * provider yields at request time.
 */
package pl.miberen.logger.di.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.miberen.logger.domain.app.PersistenceManager;
import pl.miberen.logger.export.ExportPDFHelper;

public final class ApplicationModule_ProvideExportPDFHelperFactory implements Factory<ExportPDFHelper> {
  private final ApplicationModule module;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  public ApplicationModule_ProvideExportPDFHelperFactory(ApplicationModule module,
      Provider<PersistenceManager> persistenceManagerProvider) {
    this.module = module;
    this.persistenceManagerProvider = persistenceManagerProvider;
  }

  @Override
  public ExportPDFHelper get() {
    return provideInstance(module, persistenceManagerProvider);
  }

  public static ApplicationModule_ProvideExportPDFHelperFactory create(ApplicationModule module,
      Provider<PersistenceManager> persistenceManagerProvider) {
    return new ApplicationModule_ProvideExportPDFHelperFactory(module, persistenceManagerProvider);
  }

  public static ExportPDFHelper provideInstance(ApplicationModule module,
      Provider<PersistenceManager> persistenceManagerProvider) {
    // The PersistenceManager is fetched on every request; whether it is the same object each time
    // is up to that provider's scoping.
    return proxyProvideExportPDFHelper(module, persistenceManagerProvider.get());
  }

  /**
   * Entry point for callers that already hold a PersistenceManager. The module's result is
   * checked, and null throws NullPointerException with the message below.
   */
  public static ExportPDFHelper proxyProvideExportPDFHelper(ApplicationModule instance,
      PersistenceManager persistenceManager) {
    return Preconditions.checkNotNull(
        instance.provideExportPDFHelper(persistenceManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

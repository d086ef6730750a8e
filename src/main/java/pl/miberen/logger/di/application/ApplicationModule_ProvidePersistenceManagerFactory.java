/*
 * Dagger Factory that produces the PersistenceManager, which the Application injector and the
 * ExportPDFHelper factory consume. It keeps the module and a Cache provider. Each get resolves the
 * cache through provideInstance and passes it to the module's providePersistenceManager.
 */
package pl.miberen.logger.di.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.miberen.logger.domain.Cache;
import pl.miberen.logger.domain.app.PersistenceManager;

public final class ApplicationModule_ProvidePersistenceManagerFactory implements Factory<PersistenceManager> {
  private final ApplicationModule module;

  private final Provider<Cache> cacheProvider;

  public ApplicationModule_ProvidePersistenceManagerFactory(ApplicationModule module,
      Provider<Cache> cacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public PersistenceManager get() {
    return provideInstance(module, cacheProvider);
  }

  public static ApplicationModule_ProvidePersistenceManagerFactory create(ApplicationModule module,
      Provider<Cache> cacheProvider) {
    return new ApplicationModule_ProvidePersistenceManagerFactory(module, cacheProvider);
  }

  public static PersistenceManager provideInstance(ApplicationModule module,
      Provider<Cache> cacheProvider) {
    // The Cache is requested on each call, so it is only shared between managers if the Cache
    // provider is scoped to hand back one instance.
    return proxyProvidePersistenceManager(module, cacheProvider.get());
  }

  /**
   * Callers that already hold a Cache can use this form directly. If the module returns null for
   * the manager, a NullPointerException with the message below is thrown.
   */
  public static PersistenceManager proxyProvidePersistenceManager(ApplicationModule instance,
      Cache cache) {
    return Preconditions.checkNotNull(
        instance.providePersistenceManager(cache), "Cannot return null from a non-@Nullable @Provides method");
  }
}

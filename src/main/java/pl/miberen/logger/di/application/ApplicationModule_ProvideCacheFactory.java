/*
 * Dagger Factory for Cache: get delegates through provideInstance to the module's provideCache on
 * every call, and caches nothing itself.
 */
package pl.miberen.logger.di.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.domain.Cache;

public final class ApplicationModule_ProvideCacheFactory implements Factory<Cache> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideCacheFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Cache get() {
    return provideInstance(module);
  }

  public static ApplicationModule_ProvideCacheFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideCacheFactory(module);
  }

  public static Cache provideInstance(ApplicationModule module) {
    return proxyProvideCache(module);
  }

  /**
   * Null from the module fails here with a NullPointerException, because the provides method is
   * not marked as nullable.
   */
  public static Cache proxyProvideCache(ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Dagger Factory for MeasurementCache that forwards each get through provideInstance to the
 * module's provideMeasurementCache. No instance is kept here, so one shared cache exists only if
 * the module or an enclosing scope keeps it.
 */
package pl.miberen.logger.di.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.ui.cloud.details.utils.MeasurementCache;

public final class ApplicationModule_ProvideMeasurementCacheFactory implements Factory<MeasurementCache> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideMeasurementCacheFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public MeasurementCache get() {
    return provideInstance(module);
  }

  public static ApplicationModule_ProvideMeasurementCacheFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideMeasurementCacheFactory(module);
  }

  public static MeasurementCache provideInstance(ApplicationModule module) {
    return proxyProvideMeasurementCache(module);
  }

  /**
   * A null cache from the module raises a NullPointerException with this message instead of being
   * passed on.
   */
  public static MeasurementCache proxyProvideMeasurementCache(ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideMeasurementCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies MeasurementCache objects through one shared factory that holds no state. Each call to
 * get(), provideInstance or newMeasurementCache constructs a new cache, so this factory never
 * hands the same cache to two callers.
 */
package pl.miberen.logger.ui.cloud.details.utils;

import dagger.internal.Factory;

public final class MeasurementCache_Factory implements Factory<MeasurementCache> {
  private static final MeasurementCache_Factory INSTANCE = new MeasurementCache_Factory();

  public static MeasurementCache_Factory create() {
    return INSTANCE;
  }

  public static MeasurementCache newMeasurementCache() {
    return new MeasurementCache();
  }

  public static MeasurementCache provideInstance() {
    return new MeasurementCache();
  }

  @Override
  public MeasurementCache get() {
    return provideInstance();
  }
}

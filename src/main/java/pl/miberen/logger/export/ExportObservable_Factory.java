/*
 * Supplies ExportObservable instances, which need no dependencies, through one shared factory
 * returned by create.
 */
package pl.miberen.logger.export;

import dagger.internal.Factory;

public final class ExportObservable_Factory implements Factory<ExportObservable> {
  /**
   * A single factory suffices because it holds no state, yet get still builds a new
   * ExportObservable on each call.
   */
  private static final ExportObservable_Factory INSTANCE = new ExportObservable_Factory();

  @Override
  public ExportObservable get() {
    return provideInstance();
  }

  public static ExportObservable_Factory create() {
    return INSTANCE;
  }

  public static ExportObservable newExportObservable() {
    return new ExportObservable();
  }

  public static ExportObservable provideInstance() {
    return new ExportObservable();
  }
}

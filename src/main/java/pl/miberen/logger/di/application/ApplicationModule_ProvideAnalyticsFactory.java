/*
 * Dagger Factory that supplies Analytics by calling provideAnalytics on the ApplicationModule it
 * was built with. get, provideInstance and the proxy method form a straight chain, and the module
 * method runs again on each get, so reuse depends on the module or an enclosing scope.
 */
package pl.miberen.logger.di.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.domain.app.Analytics;

public final class ApplicationModule_ProvideAnalyticsFactory implements Factory<Analytics> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideAnalyticsFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Analytics get() {
    return provideInstance(module);
  }

  public static ApplicationModule_ProvideAnalyticsFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideAnalyticsFactory(module);
  }

  public static Analytics provideInstance(ApplicationModule module) {
    return proxyProvideAnalytics(module);
  }

  /**
   * A null from the module is rejected with a NullPointerException carrying the message below, so
   * consumers never receive null.
   */
  public static Analytics proxyProvideAnalytics(ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAnalytics(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Hands Dagger a DetailsKey by asking DetailsModule.provideDetailsKey on the module fixed at
 * construction, going through get, then provideInstance, then proxyProvideDetailsKey.
 */
package pl.miberen.logger.di.application.activity.view.details;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.ui.details.DetailsKey;

public final class DetailsModule_ProvideDetailsKeyFactory implements Factory<DetailsKey> {
  private final DetailsModule module;

  public DetailsModule_ProvideDetailsKeyFactory(DetailsModule module) {
    this.module = module;
  }

  @Override
  public DetailsKey get() {
    return provideInstance(module);
  }

  public static DetailsModule_ProvideDetailsKeyFactory create(DetailsModule module) {
    return new DetailsModule_ProvideDetailsKeyFactory(module);
  }

  public static DetailsKey provideInstance(DetailsModule module) {
    return proxyProvideDetailsKey(module);
  }

  /**
   * The module is asked again on every call and nothing is kept between calls; a null key throws
   * NullPointerException with the quoted message instead of entering the graph.
   */
  public static DetailsKey proxyProvideDetailsKey(DetailsModule instance) {
    return Preconditions.checkNotNull(instance.provideDetailsKey(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

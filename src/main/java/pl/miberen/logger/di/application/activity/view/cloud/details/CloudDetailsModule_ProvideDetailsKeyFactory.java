/*
 * Returns the CloudDetailsKey that CloudDetailsModule provides, asking the module again on every
 * get() and throwing if the module gives back null.
 */
package pl.miberen.logger.di.application.activity.view.cloud.details;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.ui.cloud.details.CloudDetailsKey;

public final class CloudDetailsModule_ProvideDetailsKeyFactory implements Factory<CloudDetailsKey> {
  private final CloudDetailsModule module;

  /**
   * There is no null check on the module here; a null module throws only once get() calls
   * provideDetailsKey() on it.
   */
  public CloudDetailsModule_ProvideDetailsKeyFactory(CloudDetailsModule module) {
    this.module = module;
  }

  @Override
  public CloudDetailsKey get() {
    return provideInstance(module);
  }

  public static CloudDetailsKey provideInstance(CloudDetailsModule module) {
    return proxyProvideDetailsKey(module);
  }

  public static CloudDetailsModule_ProvideDetailsKeyFactory create(CloudDetailsModule module) {
    return new CloudDetailsModule_ProvideDetailsKeyFactory(module);
  }

  public static CloudDetailsKey proxyProvideDetailsKey(CloudDetailsModule instance) {
    // The message names the rule broken: a provider method not marked @Nullable must not return
    // null.
    return Preconditions.checkNotNull(instance.provideDetailsKey(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies the general-page view contract by calling the module's provideView method on each get,
 * with no other inputs and no caching, and rejects a null result with a NullPointerException
 * carrying the message below.
 */
package pl.miberen.logger.di.application.activity.view.cloud.general;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.ui.cloud.details.pages.general.CloudSensorGeneralContract;

public final class CloudSensorGeneralModule_ProvideViewFactory implements Factory<CloudSensorGeneralContract.View> {
  /**
   * Held for the factory's lifetime, so every get reaches the same module instance.
   */
  private final CloudSensorGeneralModule module;

  public CloudSensorGeneralModule_ProvideViewFactory(CloudSensorGeneralModule module) {
    this.module = module;
  }

  @Override
  public CloudSensorGeneralContract.View get() {
    return provideInstance(module);
  }

  public static CloudSensorGeneralModule_ProvideViewFactory create(CloudSensorGeneralModule module) {
    return new CloudSensorGeneralModule_ProvideViewFactory(module);
  }

  public static CloudSensorGeneralContract.View provideInstance(CloudSensorGeneralModule module) {
    return proxyProvideView(module);
  }

  /**
   * Static entry point that lets code holding a module get the view without building a factory.
   */
  public static CloudSensorGeneralContract.View proxyProvideView(CloudSensorGeneralModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

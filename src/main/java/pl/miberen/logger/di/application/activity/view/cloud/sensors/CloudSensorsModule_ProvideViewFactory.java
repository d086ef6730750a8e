/*
 * Supplies the sensors-list view contract by calling the module's provideView on each get, with no
 * other dependencies, and throws a NullPointerException if that method returns null.
 */
package pl.miberen.logger.di.application.activity.view.cloud.sensors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.ui.cloud.sensors.CloudSensorsContract;

public final class CloudSensorsModule_ProvideViewFactory implements Factory<CloudSensorsContract.View> {
  /**
   * Kept for the factory's lifetime; the view is not cached, so every get reaches the module
   * again.
   */
  private final CloudSensorsModule module;

  public CloudSensorsModule_ProvideViewFactory(CloudSensorsModule module) {
    this.module = module;
  }

  @Override
  public CloudSensorsContract.View get() {
    return provideInstance(module);
  }

  public static CloudSensorsModule_ProvideViewFactory create(CloudSensorsModule module) {
    return new CloudSensorsModule_ProvideViewFactory(module);
  }

  public static CloudSensorsContract.View provideInstance(CloudSensorsModule module) {
    return proxyProvideView(module);
  }

  public static CloudSensorsContract.View proxyProvideView(CloudSensorsModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

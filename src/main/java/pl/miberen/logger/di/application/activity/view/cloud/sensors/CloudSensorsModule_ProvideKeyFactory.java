/*
 * Supplies the CloudSensorsKey for the sensors screen by calling the module's provideKey on each
 * get; whether the same key comes back each time is up to the module. A null key fails with a
 * NullPointerException.
 */
package pl.miberen.logger.di.application.activity.view.cloud.sensors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.ui.cloud.sensors.CloudSensorsKey;

public final class CloudSensorsModule_ProvideKeyFactory implements Factory<CloudSensorsKey> {
  private final CloudSensorsModule module;

  public CloudSensorsModule_ProvideKeyFactory(CloudSensorsModule module) {
    this.module = module;
  }

  @Override
  public CloudSensorsKey get() {
    return provideInstance(module);
  }

  public static CloudSensorsModule_ProvideKeyFactory create(CloudSensorsModule module) {
    return new CloudSensorsModule_ProvideKeyFactory(module);
  }

  public static CloudSensorsKey provideInstance(CloudSensorsModule module) {
    return proxyProvideKey(module);
  }

  /**
   * Takes the module as an argument, so it can be called without a factory.
   */
  public static CloudSensorsKey proxyProvideKey(CloudSensorsModule instance) {
    return Preconditions.checkNotNull(instance.provideKey(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

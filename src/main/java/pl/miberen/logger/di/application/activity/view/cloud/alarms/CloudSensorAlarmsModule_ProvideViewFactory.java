/*
 * Yields the alarms screen view as CloudSensorsAlarmsContract.View by calling the module's
 * provideView() on every get(), with no input beyond the module itself.
 */
package pl.miberen.logger.di.application.activity.view.cloud.alarms;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.ui.cloud.details.pages.alarm.CloudSensorsAlarmsContract;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudSensorAlarmsModule_ProvideViewFactory implements Factory<CloudSensorsAlarmsContract.View> {
  private final CloudSensorAlarmsModule module;

  public CloudSensorAlarmsModule_ProvideViewFactory(CloudSensorAlarmsModule module) {
    this.module = module;
  }

  @Override
  public CloudSensorsAlarmsContract.View get() {
    return provideInstance(module);
  }

  // Static path usable without a factory instance; it and get() both end in proxyProvideView, so
  // the null check applies either way.
  public static CloudSensorsAlarmsContract.View provideInstance(CloudSensorAlarmsModule module) {
    return proxyProvideView(module);
  }

  public static CloudSensorAlarmsModule_ProvideViewFactory create(CloudSensorAlarmsModule module) {
    return new CloudSensorAlarmsModule_ProvideViewFactory(module);
  }

  public static CloudSensorsAlarmsContract.View proxyProvideView(CloudSensorAlarmsModule instance) {
    // A null from provideView() becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

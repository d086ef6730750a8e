/*
 * Supplies the measurements-page view contract by delegating from get through provideInstance to
 * the module's provideView. No state beyond the module is kept, so each get calls provideView
 * again, and a null return becomes a NullPointerException.
 */
package pl.miberen.logger.di.application.activity.view.cloud.measurements;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.ui.cloud.details.pages.measurements.CloudSensorMeasurementsContract;

public final class CloudSensorMeasurementsModule_ProvideViewFactory implements Factory<CloudSensorMeasurementsContract.View> {
  private final CloudSensorMeasurementsModule module;

  public CloudSensorMeasurementsModule_ProvideViewFactory(CloudSensorMeasurementsModule module) {
    this.module = module;
  }

  @Override
  public CloudSensorMeasurementsContract.View get() {
    return provideInstance(module);
  }

  public static CloudSensorMeasurementsModule_ProvideViewFactory create(
      CloudSensorMeasurementsModule module) {
    return new CloudSensorMeasurementsModule_ProvideViewFactory(module);
  }

  /**
   * Needs only the module, so code holding a module can get the view without creating a factory
   * object.
   */
  public static CloudSensorMeasurementsContract.View provideInstance(
      CloudSensorMeasurementsModule module) {
    return proxyProvideView(module);
  }

  public static CloudSensorMeasurementsContract.View proxyProvideView(
      CloudSensorMeasurementsModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Yields the export page view as CloudSensorExportContract.View by calling the module's
 * provideView() each time get() runs, with the module as its only input.
 */
package pl.miberen.logger.di.application.activity.view.cloud.export;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.ui.cloud.details.pages.export.CloudSensorExportContract;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudSensorExportModule_ProvideViewFactory implements Factory<CloudSensorExportContract.View> {
  private final CloudSensorExportModule module;

  public CloudSensorExportModule_ProvideViewFactory(CloudSensorExportModule module) {
    this.module = module;
  }

  @Override
  public CloudSensorExportContract.View get() {
    return provideInstance(module);
  }

  public static CloudSensorExportContract.View provideInstance(CloudSensorExportModule module) {
    return proxyProvideView(module);
  }

  // Static factory method that only wraps the given module; it does no work until get() is called.
  public static CloudSensorExportModule_ProvideViewFactory create(CloudSensorExportModule module) {
    return new CloudSensorExportModule_ProvideViewFactory(module);
  }

  public static CloudSensorExportContract.View proxyProvideView(CloudSensorExportModule instance) {
    // A null from provideView() is rejected here with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies the measurements-page presenter contract. get delegates to provideInstance, which first
 * obtains a CloudSensorMeasurementsPresenter from the injected provider and then passes it to the
 * module's providePresenter, so the module decides which object is exposed under the contract
 * type. A null result from the module is rejected with a NullPointerException.
 */
package pl.miberen.logger.di.application.activity.view.cloud.measurements;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.miberen.logger.ui.cloud.details.pages.measurements.CloudSensorMeasurementsContract;
import pl.miberen.logger.ui.cloud.details.pages.measurements.CloudSensorMeasurementsPresenter;

public final class CloudSensorMeasurementsModule_ProvidePresenterFactory implements Factory<CloudSensorMeasurementsContract.Presenter> {
  private final CloudSensorMeasurementsModule module;

  /**
   * Source of the concrete presenter, queried once per get, so any sharing between calls comes
   * from this provider and not from the factory.
   */
  private final Provider<CloudSensorMeasurementsPresenter> presenterProvider;

  public CloudSensorMeasurementsModule_ProvidePresenterFactory(CloudSensorMeasurementsModule module,
      Provider<CloudSensorMeasurementsPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CloudSensorMeasurementsContract.Presenter get() {
    return provideInstance(module, presenterProvider);
  }

  public static CloudSensorMeasurementsModule_ProvidePresenterFactory create(
      CloudSensorMeasurementsModule module,
      Provider<CloudSensorMeasurementsPresenter> presenterProvider) {
    return new CloudSensorMeasurementsModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static CloudSensorMeasurementsContract.Presenter provideInstance(
      CloudSensorMeasurementsModule module,
      Provider<CloudSensorMeasurementsPresenter> presenterProvider) {
    return proxyProvidePresenter(module, presenterProvider.get());
  }

  public static CloudSensorMeasurementsContract.Presenter proxyProvidePresenter(
      CloudSensorMeasurementsModule instance, CloudSensorMeasurementsPresenter presenter) {
    // The message states the failure: a provides method not marked nullable returned null.
    return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}

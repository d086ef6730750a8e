/*
 * Supplies the sensors-list presenter contract. get resolves a CloudSensorsPresenter from the
 * injected provider and passes it to the module's providePresenter. It returns the module's result
 * under the contract type after a null check that throws a NullPointerException.
 */
package pl.miberen.logger.di.application.activity.view.cloud.sensors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.miberen.logger.ui.cloud.sensors.CloudSensorsContract;
import pl.miberen.logger.ui.cloud.sensors.CloudSensorsPresenter;

public final class CloudSensorsModule_ProvidePresenterFactory implements Factory<CloudSensorsContract.Presenter> {
  private final CloudSensorsModule module;

  /**
   * Asked once per get; this factory does not store what it returns.
   */
  private final Provider<CloudSensorsPresenter> presenterProvider;

  public CloudSensorsModule_ProvidePresenterFactory(CloudSensorsModule module,
      Provider<CloudSensorsPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CloudSensorsContract.Presenter get() {
    return provideInstance(module, presenterProvider);
  }

  public static CloudSensorsModule_ProvidePresenterFactory create(CloudSensorsModule module,
      Provider<CloudSensorsPresenter> presenterProvider) {
    return new CloudSensorsModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static CloudSensorsContract.Presenter provideInstance(CloudSensorsModule module,
      Provider<CloudSensorsPresenter> presenterProvider) {
    // The provider runs before the module, so the module method only ever receives a presenter the
    // provider has already built.
    return proxyProvidePresenter(module, presenterProvider.get());
  }

  public static CloudSensorsContract.Presenter proxyProvidePresenter(CloudSensorsModule instance,
      CloudSensorsPresenter presenter) {
    return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}

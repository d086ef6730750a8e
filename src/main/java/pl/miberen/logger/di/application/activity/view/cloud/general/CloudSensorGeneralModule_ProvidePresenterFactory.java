/*
 * Supplies the general-page presenter contract by taking a concrete CloudSensorGeneralPresenter
 * from an injected provider and handing it to the module's providePresenter method, which decides
 * what object is returned under the contract type. Control runs from get to provideInstance to
 * proxyProvidePresenter. The null check at the end turns a null module result into a
 * NullPointerException.
 */
package pl.miberen.logger.di.application.activity.view.cloud.general;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.miberen.logger.ui.cloud.details.pages.general.CloudSensorGeneralContract;
import pl.miberen.logger.ui.cloud.details.pages.general.CloudSensorGeneralPresenter;

public final class CloudSensorGeneralModule_ProvidePresenterFactory implements Factory<CloudSensorGeneralContract.Presenter> {
  /**
   * The module whose providePresenter runs on every get; nothing in this factory caches its
   * result.
   */
  private final CloudSensorGeneralModule module;

  private final Provider<CloudSensorGeneralPresenter> presenterProvider;

  public CloudSensorGeneralModule_ProvidePresenterFactory(CloudSensorGeneralModule module,
      Provider<CloudSensorGeneralPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CloudSensorGeneralContract.Presenter get() {
    return provideInstance(module, presenterProvider);
  }

  public static CloudSensorGeneralModule_ProvidePresenterFactory create(
      CloudSensorGeneralModule module, Provider<CloudSensorGeneralPresenter> presenterProvider) {
    return new CloudSensorGeneralModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static CloudSensorGeneralContract.Presenter provideInstance(CloudSensorGeneralModule module,
      Provider<CloudSensorGeneralPresenter> presenterProvider) {
    // The provider is resolved first, so the concrete presenter already exists before the module
    // method runs.
    return proxyProvidePresenter(module, presenterProvider.get());
  }

  public static CloudSensorGeneralContract.Presenter proxyProvidePresenter(
      CloudSensorGeneralModule instance, CloudSensorGeneralPresenter presenter) {
    return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}

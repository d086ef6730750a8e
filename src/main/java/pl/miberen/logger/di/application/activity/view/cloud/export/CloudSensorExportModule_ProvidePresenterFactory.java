/*
 * Builds the export page presenter as CloudSensorExportContract.Presenter. get() calls
 * provideInstance, which first obtains a CloudSensorExportPresenter from presenterProvider and
 * then passes it to the module's providePresenter; the module's result is returned unless it is
 * null. Nothing is cached, so each get() repeats both steps.
 */
package pl.miberen.logger.di.application.activity.view.cloud.export;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.miberen.logger.ui.cloud.details.pages.export.CloudSensorExportContract;
import pl.miberen.logger.ui.cloud.details.pages.export.CloudSensorExportPresenter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudSensorExportModule_ProvidePresenterFactory implements Factory<CloudSensorExportContract.Presenter> {
  private final CloudSensorExportModule module;

  private final Provider<CloudSensorExportPresenter> presenterProvider;

  // Neither argument is checked for null here; a null provider or module fails with
  // NullPointerException at the first get().
  public CloudSensorExportModule_ProvidePresenterFactory(CloudSensorExportModule module, Provider<CloudSensorExportPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CloudSensorExportContract.Presenter get() {
    return provideInstance(module, presenterProvider);
  }

  public static CloudSensorExportContract.Presenter provideInstance(CloudSensorExportModule module, Provider<CloudSensorExportPresenter> presenterProvider) {
    // The provider is queried before the module method runs, so the module always receives a
    // presenter that has already been obtained.
    return proxyProvidePresenter(module, presenterProvider.get());
  }

  public static CloudSensorExportModule_ProvidePresenterFactory create(CloudSensorExportModule module, Provider<CloudSensorExportPresenter> presenterProvider) {
    return new CloudSensorExportModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static CloudSensorExportContract.Presenter proxyProvidePresenter(CloudSensorExportModule instance, CloudSensorExportPresenter presenter) {
    return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies the login screen's presenter contract: get pulls a CloudLoginPresenter from the
 * injected provider and passes it to the module's providePresenter, whose return value becomes the
 * contract instance. Whether callers share one presenter depends on that provider, because this
 * factory keeps no instance of its own.
 */
package pl.miberen.logger.di.application.activity.view.cloud.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.miberen.logger.ui.cloud.login.CloudLoginContract;
import pl.miberen.logger.ui.cloud.login.CloudLoginPresenter;

public final class CloudLoginModule_ProvidePresenterFactory implements Factory<CloudLoginContract.Presenter> {
  private final CloudLoginModule module;

  private final Provider<CloudLoginPresenter> presenterProvider;

  public CloudLoginModule_ProvidePresenterFactory(CloudLoginModule module,
      Provider<CloudLoginPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CloudLoginContract.Presenter get() {
    return provideInstance(module, presenterProvider);
  }

  public static CloudLoginModule_ProvidePresenterFactory create(CloudLoginModule module,
      Provider<CloudLoginPresenter> presenterProvider) {
    return new CloudLoginModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static CloudLoginContract.Presenter provideInstance(CloudLoginModule module,
      Provider<CloudLoginPresenter> presenterProvider) {
    // Each call asks the provider again and then the module; a null from the module ends in a
    // NullPointerException rather than a null presenter.
    return proxyProvidePresenter(module, presenterProvider.get());
  }

  public static CloudLoginContract.Presenter proxyProvidePresenter(CloudLoginModule instance,
      CloudLoginPresenter presenter) {
    return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}

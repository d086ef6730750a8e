/*
 * Supplies the cloud details presenter under the CloudDetailsContract.Presenter type. Each get()
 * takes a value from presenterProvider, hands it to the module's providePresenter, and returns
 * that result only if it is non-null.
 */
package pl.miberen.logger.di.application.activity.view.cloud.details;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.miberen.logger.ui.cloud.details.CloudDetailsContract;
import pl.miberen.logger.ui.cloud.details.CloudDetailsPresenter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudDetailsModule_ProvidePresenterFactory implements Factory<CloudDetailsContract.Presenter> {
  private final CloudDetailsModule module;

  // Supplies the concrete CloudDetailsPresenter; it is read inside provideInstance rather than
  // stored as a value, so each call gets whatever the provider returns at that moment.
  private final Provider<CloudDetailsPresenter> presenterProvider;

  public CloudDetailsModule_ProvidePresenterFactory(CloudDetailsModule module, Provider<CloudDetailsPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CloudDetailsContract.Presenter get() {
    return provideInstance(module, presenterProvider);
  }

  public static CloudDetailsContract.Presenter provideInstance(CloudDetailsModule module, Provider<CloudDetailsPresenter> presenterProvider) {
    return proxyProvidePresenter(module, presenterProvider.get());
  }

  public static CloudDetailsModule_ProvidePresenterFactory create(CloudDetailsModule module, Provider<CloudDetailsPresenter> presenterProvider) {
    return new CloudDetailsModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static CloudDetailsContract.Presenter proxyProvidePresenter(CloudDetailsModule instance, CloudDetailsPresenter presenter) {
    // Throws NullPointerException with this message when providePresenter returns null.
    return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}

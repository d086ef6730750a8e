/*
 * Supplies the gateway network-configuration editing dialog's presenter contract through Dagger's
 * Factory interface. get() delegates to the static provideInstance, which obtains one
 * EditNetworkConfigurationPresenter from the provider and passes it to proxyProvidePresenter.
 * There the module's providePresenter yields the contract instance, and a null result is rejected.
 * The static create, provideInstance and proxyProvidePresenter methods expose the same path to
 * callers that hold no factory.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.gateway.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.miberen.logger.ui.gateway.configuration.dialogs.network.EditNetworkConfigurationContract;
import pl.miberen.logger.ui.gateway.configuration.dialogs.network.EditNetworkConfigurationPresenter;

public final class GatewayEditNetworkConfigurationModule_ProvidePresenterFactory implements Factory<EditNetworkConfigurationContract.Presenter> {
  private final GatewayEditNetworkConfigurationModule module;

  /**
   * Consulted once per get() call, so no presenter is built at construction.
   */
  private final Provider<EditNetworkConfigurationPresenter> presenterProvider;

  public GatewayEditNetworkConfigurationModule_ProvidePresenterFactory(
      GatewayEditNetworkConfigurationModule module,
      Provider<EditNetworkConfigurationPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public EditNetworkConfigurationContract.Presenter get() {
    return provideInstance(module, presenterProvider);
  }

  public static GatewayEditNetworkConfigurationModule_ProvidePresenterFactory create(
      GatewayEditNetworkConfigurationModule module,
      Provider<EditNetworkConfigurationPresenter> presenterProvider) {
    return new GatewayEditNetworkConfigurationModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static EditNetworkConfigurationContract.Presenter provideInstance(
      GatewayEditNetworkConfigurationModule module,
      Provider<EditNetworkConfigurationPresenter> presenterProvider) {
    // Resolving the provider first means a failure creating the presenter surfaces before the
    // module is called.
    return proxyProvidePresenter(module, presenterProvider.get());
  }

  public static EditNetworkConfigurationContract.Presenter proxyProvidePresenter(
      GatewayEditNetworkConfigurationModule instance, EditNetworkConfigurationPresenter presenter) {
    // Throws NullPointerException with this message if providePresenter returns null.
    return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}

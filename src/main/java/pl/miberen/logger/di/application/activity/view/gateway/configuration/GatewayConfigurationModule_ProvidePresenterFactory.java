/*
 * Produces the gateway configuration screen's presenter contract from a concrete
 * GatewayConfigurationPresenter, which GatewayConfigurationModule.providePresenter receives and
 * returns as the contract type. Each get() pulls a presenter from the injected provider, passes it
 * to the module, and returns the result after a null check. The static create, provideInstance and
 * proxyProvidePresenter methods follow the same chain for callers without a factory instance.
 */
package pl.miberen.logger.di.application.activity.view.gateway.configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.miberen.logger.ui.gateway.configuration.GatewayConfigurationContract;
import pl.miberen.logger.ui.gateway.configuration.GatewayConfigurationPresenter;

public final class GatewayConfigurationModule_ProvidePresenterFactory implements Factory<GatewayConfigurationContract.Presenter> {
  private final GatewayConfigurationModule module;

  private final Provider<GatewayConfigurationPresenter> presenterProvider;

  public GatewayConfigurationModule_ProvidePresenterFactory(GatewayConfigurationModule module,
      Provider<GatewayConfigurationPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public GatewayConfigurationContract.Presenter get() {
    return provideInstance(module, presenterProvider);
  }

  public static GatewayConfigurationModule_ProvidePresenterFactory create(
      GatewayConfigurationModule module,
      Provider<GatewayConfigurationPresenter> presenterProvider) {
    return new GatewayConfigurationModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static GatewayConfigurationContract.Presenter provideInstance(
      GatewayConfigurationModule module,
      Provider<GatewayConfigurationPresenter> presenterProvider) {
    // The concrete presenter has to exist before the module is called, since providePresenter
    // takes it as its argument; the provider is asked again on each call.
    return proxyProvidePresenter(module, presenterProvider.get());
  }

  public static GatewayConfigurationContract.Presenter proxyProvidePresenter(
      GatewayConfigurationModule instance, GatewayConfigurationPresenter presenter) {
    // A null from the module becomes a NullPointerException here, so the contract is never handed
    // out as null.
    return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Hands out the gateway configuration screen's view contract by delegating each get() to
 * GatewayConfigurationModule.provideView. Only the module is stored, and nothing is cached, so
 * every call goes back to the module.
 */
package pl.miberen.logger.di.application.activity.view.gateway.configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.ui.gateway.configuration.GatewayConfigurationContract;

public final class GatewayConfigurationModule_ProvideViewFactory implements Factory<GatewayConfigurationContract.View> {
  private final GatewayConfigurationModule module;

  public GatewayConfigurationModule_ProvideViewFactory(GatewayConfigurationModule module) {
    this.module = module;
  }

  @Override
  public GatewayConfigurationContract.View get() {
    return provideInstance(module);
  }

  public static GatewayConfigurationModule_ProvideViewFactory create(
      GatewayConfigurationModule module) {
    return new GatewayConfigurationModule_ProvideViewFactory(module);
  }

  public static GatewayConfigurationContract.View provideInstance(
      GatewayConfigurationModule module) {
    return proxyProvideView(module);
  }

  public static GatewayConfigurationContract.View proxyProvideView(
      GatewayConfigurationModule instance) {
    // A null view is not passed on; checkNotNull throws a NullPointerException with this message
    // instead.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

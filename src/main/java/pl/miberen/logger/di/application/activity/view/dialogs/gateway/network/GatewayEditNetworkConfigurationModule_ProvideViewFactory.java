/*
 * Supplies the gateway network-configuration editing dialog's view contract through Dagger's
 * Factory interface. Each get() runs provideInstance and then proxyProvideView, which asks the
 * module's provideView for a view and rejects null. Because nothing is stored, every request
 * repeats that call.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.gateway.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.ui.gateway.configuration.dialogs.network.EditNetworkConfigurationContract;

public final class GatewayEditNetworkConfigurationModule_ProvideViewFactory implements Factory<EditNetworkConfigurationContract.View> {
  /**
   * The sole dependency, since the module alone produces the view.
   */
  private final GatewayEditNetworkConfigurationModule module;

  public GatewayEditNetworkConfigurationModule_ProvideViewFactory(
      GatewayEditNetworkConfigurationModule module) {
    this.module = module;
  }

  @Override
  public EditNetworkConfigurationContract.View get() {
    return provideInstance(module);
  }

  public static GatewayEditNetworkConfigurationModule_ProvideViewFactory create(
      GatewayEditNetworkConfigurationModule module) {
    return new GatewayEditNetworkConfigurationModule_ProvideViewFactory(module);
  }

  public static EditNetworkConfigurationContract.View provideInstance(
      GatewayEditNetworkConfigurationModule module) {
    return proxyProvideView(module);
  }

  public static EditNetworkConfigurationContract.View proxyProvideView(
      GatewayEditNetworkConfigurationModule instance) {
    // A null view from the module throws NullPointerException here instead of reaching the
    // injection site.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

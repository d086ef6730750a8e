/*
 * Supplies the DHCP-enable dialog's view contract through Dagger's Factory interface: get() and
 * provideInstance both end in proxyProvideView, which calls the module's provideView on each
 * request and rejects a null result.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.gateway.dhcp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.ui.gateway.configuration.dialogs.dhcp.EnableDhcpContract;

public final class EnableDhcpModule_ProvideViewFactory implements Factory<EnableDhcpContract.View> {
  private final EnableDhcpModule module;

  public EnableDhcpModule_ProvideViewFactory(EnableDhcpModule module) {
    this.module = module;
  }

  @Override
  public EnableDhcpContract.View get() {
    return provideInstance(module);
  }

  public static EnableDhcpModule_ProvideViewFactory create(EnableDhcpModule module) {
    return new EnableDhcpModule_ProvideViewFactory(module);
  }

  public static EnableDhcpContract.View provideInstance(EnableDhcpModule module) {
    return proxyProvideView(module);
  }

  public static EnableDhcpContract.View proxyProvideView(EnableDhcpModule instance) {
    // The module call is made afresh on each request, and a null return throws
    // NullPointerException here.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

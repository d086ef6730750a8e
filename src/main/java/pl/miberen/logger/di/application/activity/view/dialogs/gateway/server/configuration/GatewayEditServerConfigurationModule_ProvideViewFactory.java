/*
 * Returns an EditServerConfigurationContract.View from the module's provideView each time get() is
 * called, routed through the static provideInstance and proxyProvideView. Only the module is
 * needed, and the factory keeps no result between calls.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.gateway.server.configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.ui.gateway.configuration.dialogs.server.configuration.EditServerConfigurationContract;

public final class GatewayEditServerConfigurationModule_ProvideViewFactory implements Factory<EditServerConfigurationContract.View> {
  private final GatewayEditServerConfigurationModule module;

  public GatewayEditServerConfigurationModule_ProvideViewFactory(
      final GatewayEditServerConfigurationModule module) {
    this.module = module;
  }

  public static GatewayEditServerConfigurationModule_ProvideViewFactory create(
      final GatewayEditServerConfigurationModule module) {
    return new GatewayEditServerConfigurationModule_ProvideViewFactory(module);
  }

  public static EditServerConfigurationContract.View provideInstance(final GatewayEditServerConfigurationModule module) {
    return proxyProvideView(module);
  }

  public static EditServerConfigurationContract.View proxyProvideView(
      final GatewayEditServerConfigurationModule instance) {
    // Guards the contract that the view is never null: a null from provideView becomes a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EditServerConfigurationContract.View get() {
    return provideInstance(module);
  }
}

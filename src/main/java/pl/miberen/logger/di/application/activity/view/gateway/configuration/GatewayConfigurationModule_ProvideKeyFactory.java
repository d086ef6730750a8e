/*
 * Supplies the GatewayConfigurationKey for the gateway configuration screen by calling
 * GatewayConfigurationModule.provideKey on every get(). The module is the only state held, so
 * repeated calls return whatever the module hands back each time, and no copy is stored here.
 */
package pl.miberen.logger.di.application.activity.view.gateway.configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.ui.gateway.configuration.GatewayConfigurationKey;

public final class GatewayConfigurationModule_ProvideKeyFactory implements Factory<GatewayConfigurationKey> {
  private final GatewayConfigurationModule module;

  public GatewayConfigurationModule_ProvideKeyFactory(GatewayConfigurationModule module) {
    this.module = module;
  }

  @Override
  public GatewayConfigurationKey get() {
    return provideInstance(module);
  }

  public static GatewayConfigurationModule_ProvideKeyFactory create(
      GatewayConfigurationModule module) {
    return new GatewayConfigurationModule_ProvideKeyFactory(module);
  }

  public static GatewayConfigurationKey provideInstance(GatewayConfigurationModule module) {
    return proxyProvideKey(module);
  }

  public static GatewayConfigurationKey proxyProvideKey(GatewayConfigurationModule instance) {
    // checkNotNull throws a NullPointerException with this message when provideKey returns null,
    // so consumers never receive a null key.
    return Preconditions.checkNotNull(instance.provideKey(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

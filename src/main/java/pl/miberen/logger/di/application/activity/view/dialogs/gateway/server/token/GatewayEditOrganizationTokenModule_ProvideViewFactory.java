/*
 * Yields an EditOrganizationTokenContract.View by asking the module's provideView on every get(),
 * passing through provideInstance and proxyProvideView. A null view stops with
 * NullPointerException.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.gateway.server.token;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.ui.gateway.configuration.dialogs.server.token.EditOrganizationTokenContract;

public final class GatewayEditOrganizationTokenModule_ProvideViewFactory implements Factory<EditOrganizationTokenContract.View> {
  private final GatewayEditOrganizationTokenModule module;

  public GatewayEditOrganizationTokenModule_ProvideViewFactory(
      final GatewayEditOrganizationTokenModule module) {
    this.module = module;
  }

  public static GatewayEditOrganizationTokenModule_ProvideViewFactory create(
      final GatewayEditOrganizationTokenModule module) {
    return new GatewayEditOrganizationTokenModule_ProvideViewFactory(module);
  }

  public static EditOrganizationTokenContract.View provideInstance(final GatewayEditOrganizationTokenModule module) {
    return proxyProvideView(module);
  }

  public static EditOrganizationTokenContract.View proxyProvideView(
      final GatewayEditOrganizationTokenModule instance) {
    // The module instance supplied at construction is the only input; nothing is cached, so each
    // request calls provideView again.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EditOrganizationTokenContract.View get() {
    return provideInstance(module);
  }
}

/*
 * Provides an EditOrganizationTokenContract.Presenter by combining the module with a provider of
 * EditOrganizationTokenPresenter. get() calls provideInstance, which takes one presenter from the
 * provider and feeds it to proxyProvidePresenter, where the module's providePresenter turns it
 * into the contract type. A null result is refused there.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.gateway.server.token;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.miberen.logger.ui.gateway.configuration.dialogs.server.token.EditOrganizationTokenContract;
import pl.miberen.logger.ui.gateway.configuration.dialogs.server.token.EditOrganizationTokenPresenter;

public final class GatewayEditOrganizationTokenModule_ProvidePresenterFactory implements Factory<EditOrganizationTokenContract.Presenter> {
  private final GatewayEditOrganizationTokenModule module;

  /**
   * Source of the concrete presenter handed to the module; queried once per get(), and this
   * factory stores nothing from it.
   */
  private final Provider<EditOrganizationTokenPresenter> presenterProvider;

  public GatewayEditOrganizationTokenModule_ProvidePresenterFactory(
      final GatewayEditOrganizationTokenModule module,
      final Provider<EditOrganizationTokenPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static GatewayEditOrganizationTokenModule_ProvidePresenterFactory create(
      final GatewayEditOrganizationTokenModule module,
      final Provider<EditOrganizationTokenPresenter> presenterProvider) {
    return new GatewayEditOrganizationTokenModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static EditOrganizationTokenContract.Presenter provideInstance(
      final GatewayEditOrganizationTokenModule module,
      final Provider<EditOrganizationTokenPresenter> presenterProvider) {
    // Each call reaches the provider again, so the factory adds no caching of its own.
    return proxyProvidePresenter(module, presenterProvider.get());
  }

  public static EditOrganizationTokenContract.Presenter proxyProvidePresenter(
      final GatewayEditOrganizationTokenModule instance, final EditOrganizationTokenPresenter presenter) {
    // If providePresenter returns null this throws NullPointerException with the given message
    // instead of returning.
    return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EditOrganizationTokenContract.Presenter get() {
    return provideInstance(module, presenterProvider);
  }
}

/*
 * Supplies the DHCP-enable dialog's presenter contract through Dagger's Factory interface. get()
 * goes through the static provideInstance, which fetches one EnableDhcpPresenter from the provider
 * and hands it to proxyProvidePresenter, which calls the module's providePresenter and rejects
 * null. The static create and proxy methods let callers use the same path without keeping a
 * factory instance.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.gateway.dhcp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.miberen.logger.ui.gateway.configuration.dialogs.dhcp.EnableDhcpContract;
import pl.miberen.logger.ui.gateway.configuration.dialogs.dhcp.EnableDhcpPresenter;

public final class EnableDhcpModule_ProvidePresenterFactory implements Factory<EnableDhcpContract.Presenter> {
  private final EnableDhcpModule module;

  /**
   * Read only inside provideInstance, once per request, so construction triggers no presenter
   * creation.
   */
  private final Provider<EnableDhcpPresenter> presenterProvider;

  public EnableDhcpModule_ProvidePresenterFactory(EnableDhcpModule module,
      Provider<EnableDhcpPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public EnableDhcpContract.Presenter get() {
    return provideInstance(module, presenterProvider);
  }

  public static EnableDhcpModule_ProvidePresenterFactory create(EnableDhcpModule module,
      Provider<EnableDhcpPresenter> presenterProvider) {
    return new EnableDhcpModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static EnableDhcpContract.Presenter provideInstance(EnableDhcpModule module,
      Provider<EnableDhcpPresenter> presenterProvider) {
    return proxyProvidePresenter(module, presenterProvider.get());
  }

  public static EnableDhcpContract.Presenter proxyProvidePresenter(EnableDhcpModule instance,
      EnableDhcpPresenter presenter) {
    // A null from providePresenter becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Produces an EditServerConfigurationContract.Presenter for injection. On each get() it pulls an
 * EditServerConfigurationPresenter from its provider, gives it to the module's providePresenter
 * and returns that result as the contract type. Control runs get() to provideInstance to
 * proxyProvidePresenter. proxyProvidePresenter is the only step that checks for null.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.gateway.server.configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.miberen.logger.ui.gateway.configuration.dialogs.server.configuration.EditServerConfigurationContract;
import pl.miberen.logger.ui.gateway.configuration.dialogs.server.configuration.EditServerConfigurationPresenter;

public final class GatewayEditServerConfigurationModule_ProvidePresenterFactory implements Factory<EditServerConfigurationContract.Presenter> {
  /**
   * Holds the module instance passed at construction; its providePresenter is invoked on every
   * request, never cached here.
   */
  private final GatewayEditServerConfigurationModule module;

  private final Provider<EditServerConfigurationPresenter> presenterProvider;

  public GatewayEditServerConfigurationModule_ProvidePresenterFactory(
      final GatewayEditServerConfigurationModule module,
      final Provider<EditServerConfigurationPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static GatewayEditServerConfigurationModule_ProvidePresenterFactory create(
      final GatewayEditServerConfigurationModule module,
      final Provider<EditServerConfigurationPresenter> presenterProvider) {
    return new GatewayEditServerConfigurationModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static EditServerConfigurationContract.Presenter provideInstance(
      final GatewayEditServerConfigurationModule module,
      final Provider<EditServerConfigurationPresenter> presenterProvider) {
    // The concrete presenter is fetched before the module is called, so any failure inside the
    // provider surfaces here, ahead of the null check.
    return proxyProvidePresenter(module, presenterProvider.get());
  }

  public static EditServerConfigurationContract.Presenter proxyProvidePresenter(
      final GatewayEditServerConfigurationModule instance,
      final EditServerConfigurationPresenter presenter) {
    // checkNotNull returns the module's result unchanged when it is non-null and throws
    // NullPointerException with this message otherwise.
    return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EditServerConfigurationContract.Presenter get() {
    return provideInstance(module, presenterProvider);
  }
}

/*
 * Supplies a ChangePasswordContract.Presenter by taking a ChangePasswordPresenter from the
 * injected provider and passing it through the module's providePresenter method. get() delegates
 * to the static provideInstance, which fetches the presenter and hands it to proxyProvidePresenter
 * for the null check. The static methods give the same result without needing a factory object.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.gateway.password.change;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.miberen.logger.ui.gateway.configuration.dialogs.password.change.ChangePasswordContract;
import pl.miberen.logger.ui.gateway.configuration.dialogs.password.change.ChangePasswordPresenter;

public final class GatewayChangePasswordModule_ProvidePresenterFactory implements Factory<ChangePasswordContract.Presenter> {
  /**
   * Module whose providePresenter decides the returned object; held for the factory's lifetime and
   * consulted on every get().
   */
  private final GatewayChangePasswordModule module;

  private final Provider<ChangePasswordPresenter> presenterProvider;

  public GatewayChangePasswordModule_ProvidePresenterFactory(final GatewayChangePasswordModule module,
      final Provider<ChangePasswordPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static GatewayChangePasswordModule_ProvidePresenterFactory create(
      final GatewayChangePasswordModule module,
      final Provider<ChangePasswordPresenter> presenterProvider) {
    return new GatewayChangePasswordModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static ChangePasswordContract.Presenter provideInstance(final GatewayChangePasswordModule module
      , final Provider<ChangePasswordPresenter> presenterProvider) {
    // The provider is asked on every call, so whether callers share one presenter depends on how
    // that provider is bound.
    return proxyProvidePresenter(module, presenterProvider.get());
  }

  public static ChangePasswordContract.Presenter proxyProvidePresenter(final GatewayChangePasswordModule instance,
      final ChangePasswordPresenter presenter) {
    // A null from the module raises NullPointerException with this message, so consumers never see
    // a null presenter.
    return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ChangePasswordContract.Presenter get() {
    return provideInstance(module, presenterProvider);
  }
}

/*
 * Supplies the reset dialog's presenter contract through Dagger's Factory interface. get() calls
 * the static provideInstance, which takes one RestoreDefaultsPresenter from the injected provider
 * and passes it to proxyProvidePresenter. There the module's providePresenter produces the result,
 * and a null result is rejected. Nothing is cached here, so repeated get() calls share an instance
 * only if the provider does.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.encryption.reset;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.miberen.logger.ui.sensors.dialogs.encryption.reset.RestoreDefaultsContract;
import pl.miberen.logger.ui.sensors.dialogs.encryption.reset.RestoreDefaultsPresenter;

public final class RestoreDefaultsModule_ProvidePresenterFactory implements Factory<RestoreDefaultsContract.Presenter> {
  private final RestoreDefaultsModule module;

  /**
   * Queried once per get() call and never at construction, so building the factory creates no
   * presenter.
   */
  private final Provider<RestoreDefaultsPresenter> presenterProvider;

  public RestoreDefaultsModule_ProvidePresenterFactory(
      RestoreDefaultsModule module, Provider<RestoreDefaultsPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public RestoreDefaultsContract.Presenter get() {
    return provideInstance(module, presenterProvider);
  }

  public static RestoreDefaultsModule_ProvidePresenterFactory create(RestoreDefaultsModule module,
      Provider<RestoreDefaultsPresenter> presenterProvider) {
    return new RestoreDefaultsModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static RestoreDefaultsContract.Presenter provideInstance(RestoreDefaultsModule module,
      Provider<RestoreDefaultsPresenter> presenterProvider) {
    return proxyProvidePresenter(module, presenterProvider.get());
  }

  public static RestoreDefaultsContract.Presenter proxyProvidePresenter(
      RestoreDefaultsModule instance, RestoreDefaultsPresenter presenter) {
    // checkNotNull throws NullPointerException with this message when providePresenter returns
    // null, so the failure surfaces at injection time.
    return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}

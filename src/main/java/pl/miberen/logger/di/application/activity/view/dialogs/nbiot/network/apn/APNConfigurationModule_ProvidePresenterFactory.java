/*
 * Supplies the APN configuration dialog's presenter as a Factory of its contract's Presenter
 * interface. get passes the stored module and APNConfigurationPresenter provider to
 * provideInstance, which takes one presenter from the provider and hands it to the module's
 * providePresenter. proxyProvidePresenter checks that result for null. create and the static
 * methods allow the same binding to be built or run without an existing factory.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.network.apn;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.miberen.logger.ui.details.dialogs.nbiot.network.apn.APNConfigurationContract;
import pl.miberen.logger.ui.details.dialogs.nbiot.network.apn.APNConfigurationPresenter;

public final class APNConfigurationModule_ProvidePresenterFactory implements Factory<APNConfigurationContract.Presenter> {
  /**
   * Module instance that maps the concrete presenter onto the contract type for each get.
   */
  private final APNConfigurationModule module;

  private final Provider<APNConfigurationPresenter> presenterProvider;

  public APNConfigurationModule_ProvidePresenterFactory(APNConfigurationModule module,
      Provider<APNConfigurationPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public APNConfigurationContract.Presenter get() {
    return provideInstance(module, presenterProvider);
  }

  public static APNConfigurationContract.Presenter provideInstance(APNConfigurationModule module,
      Provider<APNConfigurationPresenter> presenterProvider) {
    // One provider lookup per call; reuse of the presenter is decided by the provider, not by this
    // factory.
    return proxyProvidePresenter(module, presenterProvider.get());
  }

  public static APNConfigurationModule_ProvidePresenterFactory create(APNConfigurationModule module,
      Provider<APNConfigurationPresenter> presenterProvider) {
    return new APNConfigurationModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static APNConfigurationContract.Presenter proxyProvidePresenter(APNConfigurationModule instance,
      APNConfigurationPresenter presenter) {
    // Throws a NullPointerException with this message if providePresenter returns null.
    return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}

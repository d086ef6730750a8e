/*
 * Supplies the PLMN dialog's presenter as a Factory of the PlmnContract Presenter interface. get
 * routes through provideInstance, which obtains a PlmnPresenter from the stored provider and lets
 * the module's providePresenter turn it into the contract type. proxyProvidePresenter adds the
 * null check.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.network.plmn;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.miberen.logger.ui.details.dialogs.nbiot.network.plmn.PlmnContract;
import pl.miberen.logger.ui.details.dialogs.nbiot.network.plmn.PlmnPresenter;

public final class PlmnModule_ProvidePresenterFactory implements Factory<PlmnContract.Presenter> {
  /**
   * Module that holds the providePresenter binding used on every call.
   */
  private final PlmnModule module;

  private final Provider<PlmnPresenter> presenterProvider;

  public PlmnModule_ProvidePresenterFactory(PlmnModule module,
      Provider<PlmnPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PlmnContract.Presenter get() {
    return provideInstance(module, presenterProvider);
  }

  public static PlmnContract.Presenter provideInstance(PlmnModule module,
      Provider<PlmnPresenter> presenterProvider) {
    // The provider is queried on every call to get.
    return proxyProvidePresenter(module, presenterProvider.get());
  }

  public static PlmnModule_ProvidePresenterFactory create(PlmnModule module,
      Provider<PlmnPresenter> presenterProvider) {
    return new PlmnModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static PlmnContract.Presenter proxyProvidePresenter(PlmnModule instance,
      PlmnPresenter presenter) {
    // A null return from the module ends in a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies the cellular statistics dialog's presenter as a Factory of the contract's Presenter
 * interface. get passes the stored module and CellularStatisticsPresenter provider to
 * provideInstance, which fetches one presenter and hands it to the module's providePresenter to
 * obtain the contract type. proxyProvidePresenter checks that value for null. The static create
 * and proxy methods let the graph build the factory or apply the binding directly.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.statistics.cellular;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.miberen.logger.ui.details.dialogs.nbiot.statistics.cellular.CellularStatisticsContract;
import pl.miberen.logger.ui.details.dialogs.nbiot.statistics.cellular.CellularStatisticsPresenter;

public final class CellularStatisticsModule_ProvidePresenterFactory implements Factory<CellularStatisticsContract.Presenter> {
  /**
   * Module that converts the concrete presenter to the contract type; kept for every get.
   */
  private final CellularStatisticsModule module;

  private final Provider<CellularStatisticsPresenter> presenterProvider;

  public CellularStatisticsModule_ProvidePresenterFactory(CellularStatisticsModule module,
      Provider<CellularStatisticsPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CellularStatisticsContract.Presenter get() {
    return provideInstance(module, presenterProvider);
  }

  public static CellularStatisticsContract.Presenter provideInstance(CellularStatisticsModule module,
      Provider<CellularStatisticsPresenter> presenterProvider) {
    // The provider is asked once per call, so presenter reuse is governed by the provider.
    return proxyProvidePresenter(module, presenterProvider.get());
  }

  public static CellularStatisticsModule_ProvidePresenterFactory create(CellularStatisticsModule module,
      Provider<CellularStatisticsPresenter> presenterProvider) {
    return new CellularStatisticsModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static CellularStatisticsContract.Presenter proxyProvidePresenter(CellularStatisticsModule instance,
      CellularStatisticsPresenter presenter) {
    // Throws a NullPointerException with this message when providePresenter returns null, as the
    // binding is not declared nullable.
    return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies the basic NB-IoT statistics dialog's presenter as a Factory of the contract's Presenter
 * interface. get sends the stored module and NBIoTStatisticsPresenter provider to provideInstance,
 * which takes one presenter and runs it through the module's providePresenter.
 * proxyProvidePresenter rejects a null result. create and the static helpers let the binding be
 * built or invoked without a factory instance.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.statistics.basic;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.miberen.logger.ui.details.dialogs.nbiot.statistics.basic.NBIoTStatisticsContract;
import pl.miberen.logger.ui.details.dialogs.nbiot.statistics.basic.NBIoTStatisticsPresenter;

public final class NBIoTStatisticsModule_ProvidePresenterFactory implements Factory<NBIoTStatisticsContract.Presenter> {
  /**
   * Module whose providePresenter performs the binding on each call.
   */
  private final NBIoTStatisticsModule module;

  private final Provider<NBIoTStatisticsPresenter> presenterProvider;

  public NBIoTStatisticsModule_ProvidePresenterFactory(NBIoTStatisticsModule module,
      Provider<NBIoTStatisticsPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public NBIoTStatisticsContract.Presenter get() {
    return provideInstance(module, presenterProvider);
  }

  public static NBIoTStatisticsContract.Presenter provideInstance(NBIoTStatisticsModule module,
      Provider<NBIoTStatisticsPresenter> presenterProvider) {
    // Each get asks the provider anew; sharing of the presenter depends on that provider's
    // binding.
    return proxyProvidePresenter(module, presenterProvider.get());
  }

  public static NBIoTStatisticsModule_ProvidePresenterFactory create(NBIoTStatisticsModule module,
      Provider<NBIoTStatisticsPresenter> presenterProvider) {
    return new NBIoTStatisticsModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static NBIoTStatisticsContract.Presenter proxyProvidePresenter(NBIoTStatisticsModule instance,
      NBIoTStatisticsPresenter presenter) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}

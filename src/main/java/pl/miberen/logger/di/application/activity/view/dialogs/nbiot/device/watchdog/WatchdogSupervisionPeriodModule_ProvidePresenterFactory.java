/*
 * Supplies WatchdogSupervisionPeriodContract.Presenter for injection. get() calls provideInstance
 * with the stored module and provider, which resolves a WatchdogSupervisionPeriodPresenter from
 * the provider and passes it to the module's providePresenter. That result must not be null. The
 * factory keeps no state besides its two final fields, so each get() repeats the provider and
 * module calls.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.watchdog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.miberen.logger.ui.details.dialogs.nbiot.device.watchdog.WatchdogSupervisionPeriodContract;
import pl.miberen.logger.ui.details.dialogs.nbiot.device.watchdog.WatchdogSupervisionPeriodPresenter;

public final class WatchdogSupervisionPeriodModule_ProvidePresenterFactory implements Factory<WatchdogSupervisionPeriodContract.Presenter> {
  private final WatchdogSupervisionPeriodModule module;

  /**
   * Resolved once on each get() rather than at construction, so building the factory does not
   * itself create a presenter.
   */
  private final Provider<WatchdogSupervisionPeriodPresenter> presenterProvider;

  public WatchdogSupervisionPeriodModule_ProvidePresenterFactory(
      WatchdogSupervisionPeriodModule module,
      Provider<WatchdogSupervisionPeriodPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static WatchdogSupervisionPeriodModule_ProvidePresenterFactory create(
      WatchdogSupervisionPeriodModule module,
      Provider<WatchdogSupervisionPeriodPresenter> presenterProvider) {
    return new WatchdogSupervisionPeriodModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static WatchdogSupervisionPeriodContract.Presenter provideInstance(
      WatchdogSupervisionPeriodModule module,
      Provider<WatchdogSupervisionPeriodPresenter> presenterProvider) {
    return proxyProvidePresenter(module, presenterProvider.get());
  }

  public static WatchdogSupervisionPeriodContract.Presenter proxyProvidePresenter(
      WatchdogSupervisionPeriodModule instance, WatchdogSupervisionPeriodPresenter presenter) {
    // If providePresenter returns null, this throws NullPointerException with the given message
    // instead of returning it.
    return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public WatchdogSupervisionPeriodContract.Presenter get() {
    return provideInstance(module, presenterProvider);
  }
}

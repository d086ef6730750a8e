/*
 * Dagger injector that writes a presenter into an existing NBIoTStatisticsDialog. injectMembers
 * pulls one value from the stored provider and assigns it straight to the dialog's presenter
 * field, which must be visible from this package.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.statistics.basic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NBIoTStatisticsDialog_MembersInjector implements MembersInjector<NBIoTStatisticsDialog> {
  private final Provider<NBIoTStatisticsContract.Presenter> presenterProvider;

  public NBIoTStatisticsDialog_MembersInjector(
      Provider<NBIoTStatisticsContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NBIoTStatisticsDialog> create(
      Provider<NBIoTStatisticsContract.Presenter> presenterProvider) {
    return new NBIoTStatisticsDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NBIoTStatisticsDialog instance) {
    // The provider is asked on every call, so a second injection replaces the dialog's presenter
    // with the provider's next result.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(NBIoTStatisticsDialog instance,
      NBIoTStatisticsContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}

/*
 * Gives an APNConfigurationDialog its presenter after the dialog has been constructed, by taking
 * one object from a Dagger Provider and writing it into the dialog's presenter field. Because the
 * field is assigned directly, it must stay visible within this package.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.network.apn;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class APNConfigurationDialog_MembersInjector implements MembersInjector<APNConfigurationDialog> {
  private final Provider<APNConfigurationContract.Presenter> presenterProvider;

  public APNConfigurationDialog_MembersInjector(
      Provider<APNConfigurationContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<APNConfigurationDialog> create(
      Provider<APNConfigurationContract.Presenter> presenterProvider) {
    return new APNConfigurationDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(APNConfigurationDialog instance) {
    // The provider is asked again on every call, so whether two dialogs share one presenter
    // depends on how that provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(APNConfigurationDialog instance,
      APNConfigurationContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}

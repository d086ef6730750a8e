/*
 * Gives an InstallationModeDialog its presenter after the dialog has been constructed, by taking
 * one object from a Dagger Provider and writing it into the dialog's presenter field. Because the
 * field is assigned directly, it must stay visible within this package.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.installation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstallationModeDialog_MembersInjector implements MembersInjector<InstallationModeDialog> {
  private final Provider<InstallationModeContract.Presenter> presenterProvider;

  public InstallationModeDialog_MembersInjector(
      Provider<InstallationModeContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InstallationModeDialog> create(
      Provider<InstallationModeContract.Presenter> presenterProvider) {
    return new InstallationModeDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InstallationModeDialog instance) {
    // The provider is asked again on every call, so whether two dialogs share one presenter
    // depends on how that provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(InstallationModeDialog instance,
      InstallationModeContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}

/*
 * Fills the presenter field of an EditOrganizationTokenDialog after the dialog already exists. The
 * value is a Presenter of the token contract, taken from the stored Provider when injection runs.
 */
package pl.miberen.logger.ui.gateway.configuration.dialogs.server.token;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditOrganizationTokenDialog_MembersInjector implements MembersInjector<EditOrganizationTokenDialog> {
  private final Provider<EditOrganizationTokenContract.Presenter> presenterProvider;

  public EditOrganizationTokenDialog_MembersInjector(
      Provider<EditOrganizationTokenContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EditOrganizationTokenDialog> create(
      Provider<EditOrganizationTokenContract.Presenter> presenterProvider) {
    return new EditOrganizationTokenDialog_MembersInjector(presenterProvider);
  }

  /**
   * Calls the provider each time a dialog is injected; create and the constructor only keep a
   * reference to it.
   */
  @Override
  public void injectMembers(EditOrganizationTokenDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so the dialog's presenter field must remain non-private within
   * this package.
   */
  public static void injectPresenter(EditOrganizationTokenDialog instance,
      EditOrganizationTokenContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}

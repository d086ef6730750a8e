/*
 * Fills the presenter field of a NBIoTUpdateServerDialog from a Provider, through Dagger's
 * MembersInjector interface or through the static injectPresenter call on a dialog that already
 * exists.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.communication.update;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NBIoTUpdateServerDialog_MembersInjector implements MembersInjector<NBIoTUpdateServerDialog> {
  private final Provider<NBIoTUpdateServerContract.Presenter> presenterProvider;

  public NBIoTUpdateServerDialog_MembersInjector(
      Provider<NBIoTUpdateServerContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NBIoTUpdateServerDialog> create(
      Provider<NBIoTUpdateServerContract.Presenter> presenterProvider) {
    return new NBIoTUpdateServerDialog_MembersInjector(presenterProvider);
  }

  /**
   * Queries the provider anew on each call, so repeated injection replaces the dialog's presenter
   * with the provider's latest value.
   */
  @Override
  public void injectMembers(NBIoTUpdateServerDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Direct field write, so the field must be visible in this package; a null presenter is stored
   * unchecked, and a null instance throws NullPointerException.
   */
  public static void injectPresenter(NBIoTUpdateServerDialog instance,
      NBIoTUpdateServerContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}

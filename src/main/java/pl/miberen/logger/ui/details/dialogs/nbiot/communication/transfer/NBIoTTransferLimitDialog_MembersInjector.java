/*
 * Fills the presenter field of a NBIoTTransferLimitDialog from a Provider, either through Dagger's
 * MembersInjector interface or through the static injectPresenter call on a dialog that already
 * exists.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.communication.transfer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NBIoTTransferLimitDialog_MembersInjector implements MembersInjector<NBIoTTransferLimitDialog> {
  private final Provider<NBIoTTransferLimitContract.Presenter> presenterProvider;

  public NBIoTTransferLimitDialog_MembersInjector(
      Provider<NBIoTTransferLimitContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NBIoTTransferLimitDialog> create(
      Provider<NBIoTTransferLimitContract.Presenter> presenterProvider) {
    return new NBIoTTransferLimitDialog_MembersInjector(presenterProvider);
  }

  /**
   * Asks the provider for a presenter on every call, so injecting the same dialog twice overwrites
   * its presenter with whatever the provider returns next.
   */
  @Override
  public void injectMembers(NBIoTTransferLimitDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, so it must be visible within this package; a null presenter is
   * stored as is, and a null instance throws NullPointerException.
   */
  public static void injectPresenter(NBIoTTransferLimitDialog instance,
      NBIoTTransferLimitContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}

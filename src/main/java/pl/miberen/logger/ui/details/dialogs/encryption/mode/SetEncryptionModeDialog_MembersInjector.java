/*
 * Assigns a SetEncryptionModeContract.Presenter to an existing SetEncryptionModeDialog.
 * injectMembers takes the presenter from the stored provider on each call, while the static
 * injectPresenter does the same assignment for a presenter the caller already has.
 */
package pl.miberen.logger.ui.details.dialogs.encryption.mode;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetEncryptionModeDialog_MembersInjector implements MembersInjector<SetEncryptionModeDialog> {
  private final Provider<SetEncryptionModeContract.Presenter> presenterProvider;

  public SetEncryptionModeDialog_MembersInjector(
      Provider<SetEncryptionModeContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SetEncryptionModeDialog> create(
      Provider<SetEncryptionModeContract.Presenter> presenterProvider) {
    return new SetEncryptionModeDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SetEncryptionModeDialog instance) {
    // get is called once per injection, and a second call replaces the dialog's presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SetEncryptionModeDialog instance,
      SetEncryptionModeContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}

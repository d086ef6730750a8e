/*
 * Sets the presenter field of an EditEncryptionKeyDialog that already exists. The instance method
 * injectMembers asks the stored provider for a presenter on every call and hands it to the static
 * injectPresenter. Other code can also call injectPresenter directly with a presenter it already
 * holds.
 */
package pl.miberen.logger.ui.gateway.configuration.dialogs.encryption;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditEncryptionKeyDialog_MembersInjector implements MembersInjector<EditEncryptionKeyDialog> {
  private final Provider<EditEncryptionKeyContract.Presenter> presenterProvider;

  public EditEncryptionKeyDialog_MembersInjector(
      Provider<EditEncryptionKeyContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EditEncryptionKeyDialog> create(
      Provider<EditEncryptionKeyContract.Presenter> presenterProvider) {
    return new EditEncryptionKeyDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EditEncryptionKeyDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(EditEncryptionKeyDialog instance,
      EditEncryptionKeyContract.Presenter presenter) {
    // The field is overwritten on each call, and no null check is made.
    instance.presenter = presenter;
  }
}

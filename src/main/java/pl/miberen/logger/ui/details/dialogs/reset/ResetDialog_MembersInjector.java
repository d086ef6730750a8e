/*
 * Fills the presenter field of a ResetDialog that already exists, taking a ResetContract.Presenter
 * from the stored provider when injection runs rather than when the dialog is built.
 */
package pl.miberen.logger.ui.details.dialogs.reset;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetDialog_MembersInjector implements MembersInjector<ResetDialog> {
  private final Provider<ResetContract.Presenter> presenterProvider;

  public ResetDialog_MembersInjector(Provider<ResetContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ResetDialog> create(
      Provider<ResetContract.Presenter> presenterProvider) {
    return new ResetDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ResetDialog instance) {
    // The provider is asked on every call, so injecting the same dialog twice replaces its
    // presenter with whatever the provider returns then.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ResetDialog instance, ResetContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}

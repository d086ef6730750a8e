/*
 * Sets the presenter field of a ChangePasswordDialog that already exists. injectMembers asks the
 * stored provider for a presenter on each call and passes it to the static injectPresenter.
 * Callers holding a presenter can call that static setter directly instead.
 */
package pl.miberen.logger.ui.gateway.configuration.dialogs.password.change;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordDialog_MembersInjector implements MembersInjector<ChangePasswordDialog> {
  private final Provider<ChangePasswordContract.Presenter> presenterProvider;

  public ChangePasswordDialog_MembersInjector(
      Provider<ChangePasswordContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChangePasswordDialog> create(
      Provider<ChangePasswordContract.Presenter> presenterProvider) {
    return new ChangePasswordDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChangePasswordDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ChangePasswordDialog instance,
      ChangePasswordContract.Presenter presenter) {
    // Replaces any presenter already set, with no null check.
    instance.presenter = presenter;
  }
}

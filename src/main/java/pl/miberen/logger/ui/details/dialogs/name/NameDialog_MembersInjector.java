/*
 * Fills the presenter field of a NameDialog that already exists, asking the stored provider for a
 * presenter each time injectMembers runs; the static injectPresenter lets a caller assign a
 * presenter it already holds without going through a provider.
 */
package pl.miberen.logger.ui.details.dialogs.name;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NameDialog_MembersInjector implements MembersInjector<NameDialog> {
  private final Provider<NameContract.Presenter> presenterProvider;

  public NameDialog_MembersInjector(Provider<NameContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NameDialog> create(
      Provider<NameContract.Presenter> presenterProvider) {
    return new NameDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NameDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(NameDialog instance, NameContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}

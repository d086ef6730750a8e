/*
 * Fills the presenter field of an EditServerConfigurationDialog once the dialog exists. The
 * presenter comes from a Provider typed to the contract's Presenter interface and is resolved at
 * injection time.
 */
package pl.miberen.logger.ui.gateway.configuration.dialogs.server.configuration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditServerConfigurationDialog_MembersInjector implements MembersInjector<EditServerConfigurationDialog> {
  private final Provider<EditServerConfigurationContract.Presenter> presenterProvider;

  public EditServerConfigurationDialog_MembersInjector(
      Provider<EditServerConfigurationContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EditServerConfigurationDialog> create(
      Provider<EditServerConfigurationContract.Presenter> presenterProvider) {
    return new EditServerConfigurationDialog_MembersInjector(presenterProvider);
  }

  /**
   * The provider is only resolved here, when injection runs, and not when this injector is built
   * by create or the constructor.
   */
  @Override
  public void injectMembers(EditServerConfigurationDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Plain field assignment with no null check, so the dialog's presenter field must stay
   * non-private within this package.
   */
  public static void injectPresenter(EditServerConfigurationDialog instance,
      EditServerConfigurationContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}

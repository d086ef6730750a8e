/*
 * Sets the presenter field of a ToggleBinaryLogicDialog from a Dagger provider. injectMembers
 * takes one presenter from the stored provider on each call and passes it to the static
 * injectPresenter, which writes the field directly, so that field must stay visible to this
 * package.
 */
package pl.miberen.logger.ui.details.dialogs.binary.toggle;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToggleBinaryLogicDialog_MembersInjector implements MembersInjector<ToggleBinaryLogicDialog> {
  private final Provider<ToggleBinaryLogicContract.Presenter> presenterProvider;

  public ToggleBinaryLogicDialog_MembersInjector(
      Provider<ToggleBinaryLogicContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ToggleBinaryLogicDialog> create(
      Provider<ToggleBinaryLogicContract.Presenter> presenterProvider) {
    return new ToggleBinaryLogicDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ToggleBinaryLogicDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ToggleBinaryLogicDialog instance,
      ToggleBinaryLogicContract.Presenter presenter) {
    // A plain field write, so a second injection replaces the earlier presenter.
    instance.presenter = presenter;
  }
}

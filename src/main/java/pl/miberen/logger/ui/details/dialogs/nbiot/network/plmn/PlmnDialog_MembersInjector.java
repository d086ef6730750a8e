/*
 * Dagger injector that writes a presenter into an existing PlmnDialog: injectMembers takes a value
 * from the stored provider and assigns it directly to the dialog's presenter field.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.network.plmn;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlmnDialog_MembersInjector implements MembersInjector<PlmnDialog> {
  private final Provider<PlmnContract.Presenter> presenterProvider;

  public PlmnDialog_MembersInjector(Provider<PlmnContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PlmnDialog> create(
      Provider<PlmnContract.Presenter> presenterProvider) {
    return new PlmnDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PlmnDialog instance) {
    // Each call asks the provider again, so injecting twice replaces the field with whatever the
    // provider returns the second time.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PlmnDialog instance, PlmnContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}

/*
 * Sets the presenter field of an EditNetworkConfigurationDialog that already exists. injectMembers
 * asks the stored provider for a presenter each time it runs and passes it to the static
 * injectPresenter. That static setter can also be called directly by code that already holds a
 * presenter, which skips the provider entirely.
 */
package pl.miberen.logger.ui.gateway.configuration.dialogs.network;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditNetworkConfigurationDialog_MembersInjector implements MembersInjector<EditNetworkConfigurationDialog> {
  private final Provider<EditNetworkConfigurationContract.Presenter> presenterProvider;

  public EditNetworkConfigurationDialog_MembersInjector(
      Provider<EditNetworkConfigurationContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EditNetworkConfigurationDialog> create(
      Provider<EditNetworkConfigurationContract.Presenter> presenterProvider) {
    return new EditNetworkConfigurationDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EditNetworkConfigurationDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(EditNetworkConfigurationDialog instance,
      EditNetworkConfigurationContract.Presenter presenter) {
    // Overwrites any earlier presenter, and a null value is stored without a check.
    instance.presenter = presenter;
  }
}

/*
 * Sets the presenter field of a ServerConfigurationDialog through Dagger's MembersInjector:
 * injectMembers asks the stored Provider for a presenter on each call and passes it to the static
 * injectPresenter, which assigns the field directly.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.communication.server;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServerConfigurationDialog_MembersInjector implements MembersInjector<ServerConfigurationDialog> {
  private final Provider<ServerConfigurationContract.Presenter> presenterProvider;

  public ServerConfigurationDialog_MembersInjector(
      Provider<ServerConfigurationContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ServerConfigurationDialog> create(
      Provider<ServerConfigurationContract.Presenter> presenterProvider) {
    return new ServerConfigurationDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ServerConfigurationDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field with no check, so a null presenter clears it. The assignment compiles only
   * because the dialog's presenter field is not private and this class shares its package.
   */
  public static void injectPresenter(ServerConfigurationDialog instance,
      ServerConfigurationContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}

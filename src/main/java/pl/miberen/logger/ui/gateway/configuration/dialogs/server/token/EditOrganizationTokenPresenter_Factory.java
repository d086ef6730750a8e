/*
 * Builds EditOrganizationTokenPresenter objects from three providers. get() hands them to
 * provideInstance, which passes the view to the constructor and then writes the
 * SetGatewayServerConfigurationUseCase and persistence manager fields via the presenter's members
 * injector. This is the same use case type the server configuration presenter receives. No
 * presenter is kept, so every get() constructs a new one and triggers one get() per provider.
 */
package pl.miberen.logger.ui.gateway.configuration.dialogs.server.token;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.app.PersistenceManager;
import pl.miberen.logger.domain.usecase.sensor.gateway.SetGatewayServerConfigurationUseCase;

public final class EditOrganizationTokenPresenter_Factory implements Factory<EditOrganizationTokenPresenter> {
  /**
   * The view is the only value passed to the constructor; the use case and persistence manager are
   * set as fields afterwards.
   */
  private final Provider<EditOrganizationTokenContract.View> viewProvider;

  private final Provider<SetGatewayServerConfigurationUseCase> setGatewayServerConfigurationUseCaseProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  public EditOrganizationTokenPresenter_Factory(
      Provider<EditOrganizationTokenContract.View> viewProvider,
      Provider<SetGatewayServerConfigurationUseCase> setGatewayServerConfigurationUseCaseProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    this.viewProvider = viewProvider;
    this.setGatewayServerConfigurationUseCaseProvider = setGatewayServerConfigurationUseCaseProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
  }

  /**
   * Forwards to provideInstance, so a factory object and the static entry point produce presenters
   * the same way.
   */
  @Override
  public EditOrganizationTokenPresenter get() {
    return provideInstance(viewProvider, setGatewayServerConfigurationUseCaseProvider, persistenceManagerProvider);
  }

  public static EditOrganizationTokenPresenter_Factory create(
      Provider<EditOrganizationTokenContract.View> viewProvider,
      Provider<SetGatewayServerConfigurationUseCase> setGatewayServerConfigurationUseCaseProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    return new EditOrganizationTokenPresenter_Factory(viewProvider, setGatewayServerConfigurationUseCaseProvider, persistenceManagerProvider);
  }

  public static EditOrganizationTokenPresenter provideInstance(
      Provider<EditOrganizationTokenContract.View> viewProvider,
      Provider<SetGatewayServerConfigurationUseCase> setGatewayServerConfigurationUseCaseProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    // Construction happens first, so the presenter's constructor runs while neither injected field
    // has been written by this method.
    EditOrganizationTokenPresenter instance = newEditOrganizationTokenPresenter(viewProvider.get());
    // Calls the static setters on EditOrganizationTokenPresenter_MembersInjector rather than
    // writing fields here. The use case is fetched first; if its provider throws, the persistence
    // manager is left unset.
    EditOrganizationTokenPresenter_MembersInjector.injectSetGatewayServerConfigurationUseCase(instance, setGatewayServerConfigurationUseCaseProvider.get());
    EditOrganizationTokenPresenter_MembersInjector.injectPersistenceManager(instance, persistenceManagerProvider.get());
    return instance;
  }

  /**
   * Needs only the view; a presenter made this way has both injected fields unset until a members
   * injector is applied.
   */
  public static EditOrganizationTokenPresenter newEditOrganizationTokenPresenter(
      EditOrganizationTokenContract.View view) {
    return new EditOrganizationTokenPresenter(view);
  }
}

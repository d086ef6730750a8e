/*
 * Sets the use case and persistence manager fields of an EditOrganizationTokenPresenter from
 * stored providers. injectMembers reads both providers and calls the static setters, use case
 * first. EditOrganizationTokenPresenter_Factory reuses these static setters after construction, so
 * the injector and the factory write the fields through the same code.
 */
package pl.miberen.logger.ui.gateway.configuration.dialogs.server.token;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.domain.app.PersistenceManager;
import pl.miberen.logger.domain.usecase.sensor.gateway.SetGatewayServerConfigurationUseCase;

public final class EditOrganizationTokenPresenter_MembersInjector implements MembersInjector<EditOrganizationTokenPresenter> {
  private final Provider<SetGatewayServerConfigurationUseCase> setGatewayServerConfigurationUseCaseProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  public EditOrganizationTokenPresenter_MembersInjector(
      Provider<SetGatewayServerConfigurationUseCase> setGatewayServerConfigurationUseCaseProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    this.setGatewayServerConfigurationUseCaseProvider = setGatewayServerConfigurationUseCaseProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
  }

  public static MembersInjector<EditOrganizationTokenPresenter> create(
      Provider<SetGatewayServerConfigurationUseCase> setGatewayServerConfigurationUseCaseProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    return new EditOrganizationTokenPresenter_MembersInjector(setGatewayServerConfigurationUseCaseProvider, persistenceManagerProvider);
  }

  @Override
  public void injectMembers(EditOrganizationTokenPresenter instance) {
    // Each call fetches fresh values from both providers. A failure in the first get() stops
    // before the persistence manager is assigned.
    injectSetGatewayServerConfigurationUseCase(instance, setGatewayServerConfigurationUseCaseProvider.get());
    injectPersistenceManager(instance, persistenceManagerProvider.get());
  }

  /**
   * Writes the field with no null check; both target fields must be visible from this package, so
   * they cannot be private.
   */
  public static void injectSetGatewayServerConfigurationUseCase(
      EditOrganizationTokenPresenter instance,
      SetGatewayServerConfigurationUseCase setGatewayServerConfigurationUseCase) {
    instance.setGatewayServerConfigurationUseCase = setGatewayServerConfigurationUseCase;
  }

  /**
   * Shared with the presenter factory, so a change here alters both construction and later
   * injection.
   */
  public static void injectPersistenceManager(EditOrganizationTokenPresenter instance,
      PersistenceManager persistenceManager) {
    instance.persistenceManager = persistenceManager;
  }
}

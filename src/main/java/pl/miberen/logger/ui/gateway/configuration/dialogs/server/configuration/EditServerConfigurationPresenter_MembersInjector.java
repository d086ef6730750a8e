/*
 * Sets the two non-constructor fields of an EditServerConfigurationPresenter, the gateway server
 * configuration use case and the persistence manager, from stored providers. injectMembers fetches
 * both values and calls the static setters in that order. The presenter factory calls the same
 * static setters right after construction, so both paths write the fields identically.
 */
package pl.miberen.logger.ui.gateway.configuration.dialogs.server.configuration;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.domain.app.PersistenceManager;
import pl.miberen.logger.domain.usecase.sensor.gateway.SetGatewayServerConfigurationUseCase;

public final class EditServerConfigurationPresenter_MembersInjector implements MembersInjector<EditServerConfigurationPresenter> {
  private final Provider<SetGatewayServerConfigurationUseCase> setGatewayServerConfigurationUseCaseProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  public EditServerConfigurationPresenter_MembersInjector(
      Provider<SetGatewayServerConfigurationUseCase> setGatewayServerConfigurationUseCaseProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    this.setGatewayServerConfigurationUseCaseProvider = setGatewayServerConfigurationUseCaseProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
  }

  public static MembersInjector<EditServerConfigurationPresenter> create(
      Provider<SetGatewayServerConfigurationUseCase> setGatewayServerConfigurationUseCaseProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    return new EditServerConfigurationPresenter_MembersInjector(setGatewayServerConfigurationUseCaseProvider, persistenceManagerProvider);
  }

  @Override
  public void injectMembers(EditServerConfigurationPresenter instance) {
    // Both providers are queried on every call, use case first. An exception from the first get()
    // leaves the persistence manager unset.
    injectSetGatewayServerConfigurationUseCase(instance, setGatewayServerConfigurationUseCaseProvider.get());
    injectPersistenceManager(instance, persistenceManagerProvider.get());
  }

  /**
   * Direct writes with no null check; the presenter's fields must be reachable from this package,
   * so they cannot be private.
   */
  public static void injectSetGatewayServerConfigurationUseCase(
      EditServerConfigurationPresenter instance,
      SetGatewayServerConfigurationUseCase setGatewayServerConfigurationUseCase) {
    instance.setGatewayServerConfigurationUseCase = setGatewayServerConfigurationUseCase;
  }

  /**
   * Also called by EditServerConfigurationPresenter_Factory, so changing its signature affects
   * construction as well as injection.
   */
  public static void injectPersistenceManager(EditServerConfigurationPresenter instance,
      PersistenceManager persistenceManager) {
    instance.persistenceManager = persistenceManager;
  }
}

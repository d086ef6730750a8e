/*
 * Fills the use case and persistence manager fields of an EditNetworkConfigurationPresenter that
 * already exists. injectMembers pulls one value from each stored provider and passes it to the
 * matching static setter. EditNetworkConfigurationPresenter_Factory.provideInstance reuses those
 * same setters right after construction, so an injected presenter and a factory-built one end up
 * with the same fields filled. The view is not handled here because it arrives only through the
 * constructor.
 */
package pl.miberen.logger.ui.gateway.configuration.dialogs.network;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.domain.app.PersistenceManager;
import pl.miberen.logger.domain.usecase.sensor.gateway.SetGatewayNetworkConfigurationUseCase;

public final class EditNetworkConfigurationPresenter_MembersInjector implements MembersInjector<EditNetworkConfigurationPresenter> {
  private final Provider<SetGatewayNetworkConfigurationUseCase> setGatewayNetworkConfigurationUseCaseProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  public EditNetworkConfigurationPresenter_MembersInjector(
      Provider<SetGatewayNetworkConfigurationUseCase> setGatewayNetworkConfigurationUseCaseProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    this.setGatewayNetworkConfigurationUseCaseProvider = setGatewayNetworkConfigurationUseCaseProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
  }

  public static MembersInjector<EditNetworkConfigurationPresenter> create(
      Provider<SetGatewayNetworkConfigurationUseCase> setGatewayNetworkConfigurationUseCaseProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    return new EditNetworkConfigurationPresenter_MembersInjector(setGatewayNetworkConfigurationUseCaseProvider, persistenceManagerProvider);
  }

  @Override
  public void injectMembers(EditNetworkConfigurationPresenter instance) {
    // Each call queries both providers afresh and overwrites the fields' earlier values.
    injectSetGatewayNetworkConfigurationUseCase(instance, setGatewayNetworkConfigurationUseCaseProvider.get());
    injectPersistenceManager(instance, persistenceManagerProvider.get());
  }

  public static void injectSetGatewayNetworkConfigurationUseCase(
      EditNetworkConfigurationPresenter instance,
      SetGatewayNetworkConfigurationUseCase setGatewayNetworkConfigurationUseCase) {
    // Direct assignment with no null check, so whatever the caller passes, null included, is
    // stored.
    instance.setGatewayNetworkConfigurationUseCase = setGatewayNetworkConfigurationUseCase;
  }

  public static void injectPersistenceManager(EditNetworkConfigurationPresenter instance,
      PersistenceManager persistenceManager) {
    // Callable on its own to replace just the persistence manager while the use case field stays
    // as it was.
    instance.persistenceManager = persistenceManager;
  }
}

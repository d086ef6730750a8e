/*
 * Builds EditNetworkConfigurationPresenter objects from three providers: the view, the network
 * configuration use case and the persistence manager. get forwards to the static provideInstance.
 * That method constructs the presenter with the view, then sets the remaining two fields through
 * the static setters of EditNetworkConfigurationPresenter_MembersInjector. Every get queries every
 * provider again, and nothing is cached in the factory.
 */
package pl.miberen.logger.ui.gateway.configuration.dialogs.network;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.app.PersistenceManager;
import pl.miberen.logger.domain.usecase.sensor.gateway.SetGatewayNetworkConfigurationUseCase;

public final class EditNetworkConfigurationPresenter_Factory implements Factory<EditNetworkConfigurationPresenter> {
  private final Provider<EditNetworkConfigurationContract.View> viewProvider;

  private final Provider<SetGatewayNetworkConfigurationUseCase> setGatewayNetworkConfigurationUseCaseProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  public EditNetworkConfigurationPresenter_Factory(
      Provider<EditNetworkConfigurationContract.View> viewProvider,
      Provider<SetGatewayNetworkConfigurationUseCase> setGatewayNetworkConfigurationUseCaseProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    this.viewProvider = viewProvider;
    this.setGatewayNetworkConfigurationUseCaseProvider = setGatewayNetworkConfigurationUseCaseProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
  }

  @Override
  public EditNetworkConfigurationPresenter get() {
    // Hands over the providers themselves, so provideInstance controls the order in which they are
    // queried.
    return provideInstance(viewProvider, setGatewayNetworkConfigurationUseCaseProvider, persistenceManagerProvider);
  }

  public static EditNetworkConfigurationPresenter_Factory create(
      Provider<EditNetworkConfigurationContract.View> viewProvider,
      Provider<SetGatewayNetworkConfigurationUseCase> setGatewayNetworkConfigurationUseCaseProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    return new EditNetworkConfigurationPresenter_Factory(viewProvider, setGatewayNetworkConfigurationUseCaseProvider, persistenceManagerProvider);
  }

  public static EditNetworkConfigurationPresenter newEditNetworkConfigurationPresenter(
      EditNetworkConfigurationContract.View view) {
    // Only the view is supplied here; the use case and persistence manager fields remain unset
    // until something injects them.
    return new EditNetworkConfigurationPresenter(view);
  }

  public static EditNetworkConfigurationPresenter provideInstance(
      Provider<EditNetworkConfigurationContract.View> viewProvider,
      Provider<SetGatewayNetworkConfigurationUseCase> setGatewayNetworkConfigurationUseCaseProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    // Constructor injection of the view comes first, so it is available before the field setters
    // run.
    EditNetworkConfigurationPresenter instance = new EditNetworkConfigurationPresenter(viewProvider.get());
    EditNetworkConfigurationPresenter_MembersInjector.injectSetGatewayNetworkConfigurationUseCase(instance, setGatewayNetworkConfigurationUseCaseProvider.get());
    // Persistence manager is set last, after the use case, matching the order in injectMembers.
    EditNetworkConfigurationPresenter_MembersInjector.injectPersistenceManager(instance, persistenceManagerProvider.get());
    return instance;
  }
}

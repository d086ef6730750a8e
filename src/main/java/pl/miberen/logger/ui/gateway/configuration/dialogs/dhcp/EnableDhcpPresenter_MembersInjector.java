/*
 * Assigns EnableDhcpPresenter's two field dependencies, the network-configuration setter use case
 * and the persistence manager. injectMembers resolves both providers and calls the static setters,
 * which EnableDhcpPresenter_Factory also calls directly after constructing a presenter.
 */
package pl.miberen.logger.ui.gateway.configuration.dialogs.dhcp;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.domain.app.PersistenceManager;
import pl.miberen.logger.domain.usecase.sensor.gateway.SetGatewayNetworkConfigurationUseCase;

public final class EnableDhcpPresenter_MembersInjector implements MembersInjector<EnableDhcpPresenter> {
    private final Provider<SetGatewayNetworkConfigurationUseCase> setGatewayNetworkConfigurationUseCaseProvider;

    private final Provider<PersistenceManager> persistenceManagerProvider;

    public EnableDhcpPresenter_MembersInjector(
            Provider<SetGatewayNetworkConfigurationUseCase> setGatewayNetworkConfigurationUseCaseProvider,
            Provider<PersistenceManager> persistenceManagerProvider) {
        this.setGatewayNetworkConfigurationUseCaseProvider = setGatewayNetworkConfigurationUseCaseProvider;
        this.persistenceManagerProvider = persistenceManagerProvider;
    }

    public static MembersInjector<EnableDhcpPresenter> create(
            Provider<SetGatewayNetworkConfigurationUseCase> setGatewayNetworkConfigurationUseCaseProvider,
            Provider<PersistenceManager> persistenceManagerProvider) {
        return new EnableDhcpPresenter_MembersInjector(setGatewayNetworkConfigurationUseCaseProvider, persistenceManagerProvider);
    }

    /**
     * Use case first, then persistence manager; providers are queried again on every call,
     * overwriting any earlier values.
     */
    @Override
    public void injectMembers(EnableDhcpPresenter instance) {
        injectSetGatewayNetworkConfigurationUseCase(instance, setGatewayNetworkConfigurationUseCaseProvider.get());
        injectPersistenceManager(instance, persistenceManagerProvider.get());
    }

    /**
     * Writes the presenter field directly, so the field must remain accessible from this package
     * for this setter and the factory to compile.
     */
    public static void injectSetGatewayNetworkConfigurationUseCase(EnableDhcpPresenter instance,
            SetGatewayNetworkConfigurationUseCase setGatewayNetworkConfigurationUseCase) {
        instance.setGatewayNetworkConfigurationUseCase = setGatewayNetworkConfigurationUseCase;
    }

    public static void injectPersistenceManager(EnableDhcpPresenter instance,
            PersistenceManager persistenceManager) {
        instance.persistenceManager = persistenceManager;
    }
}

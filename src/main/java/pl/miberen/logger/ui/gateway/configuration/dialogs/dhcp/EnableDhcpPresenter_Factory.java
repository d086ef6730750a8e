/*
 * Builds EnableDhcpPresenter objects from three providers: the view goes to the constructor, while
 * the network-configuration setter use case and persistence manager are assigned afterwards as
 * fields. get() forwards the stored providers to the static provideInstance, which constructs the
 * presenter and then calls the static setters of EnableDhcpPresenter_MembersInjector. No instance
 * is cached, so each get() returns a new presenter.
 */
package pl.miberen.logger.ui.gateway.configuration.dialogs.dhcp;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.app.PersistenceManager;
import pl.miberen.logger.domain.usecase.sensor.gateway.SetGatewayNetworkConfigurationUseCase;

public final class EnableDhcpPresenter_Factory implements Factory<EnableDhcpPresenter> {
    private final Provider<EnableDhcpContract.View> viewProvider;

    private final Provider<SetGatewayNetworkConfigurationUseCase> setGatewayNetworkConfigurationUseCaseProvider;

    private final Provider<PersistenceManager> persistenceManagerProvider;

    public EnableDhcpPresenter_Factory(Provider<EnableDhcpContract.View> viewProvider,
            Provider<SetGatewayNetworkConfigurationUseCase> setGatewayNetworkConfigurationUseCaseProvider,
            Provider<PersistenceManager> persistenceManagerProvider) {
        this.viewProvider = viewProvider;
        this.setGatewayNetworkConfigurationUseCaseProvider = setGatewayNetworkConfigurationUseCaseProvider;
        this.persistenceManagerProvider = persistenceManagerProvider;
    }

    public static EnableDhcpPresenter_Factory create(
            Provider<EnableDhcpContract.View> viewProvider,
            Provider<SetGatewayNetworkConfigurationUseCase> setGatewayNetworkConfigurationUseCaseProvider,
            Provider<PersistenceManager> persistenceManagerProvider) {
        return new EnableDhcpPresenter_Factory(viewProvider, setGatewayNetworkConfigurationUseCaseProvider, persistenceManagerProvider);
    }

    /**
     * Uses only the constructor; the use case and persistence manager fields stay unassigned until
     * a caller sets them, e.g. through the members injector's static methods.
     */
    public static EnableDhcpPresenter newEnableDhcpPresenter(EnableDhcpContract.View view) {
        return new EnableDhcpPresenter(view);
    }

    /**
     * Each provider is read once per call; the two fields are written after construction, so the
     * presenter's constructor cannot rely on them.
     */
    public static EnableDhcpPresenter provideInstance(Provider<EnableDhcpContract.View> viewProvider,
            Provider<SetGatewayNetworkConfigurationUseCase> setGatewayNetworkConfigurationUseCaseProvider,
            Provider<PersistenceManager> persistenceManagerProvider) {
        EnableDhcpPresenter instance = new EnableDhcpPresenter(viewProvider.get());
        EnableDhcpPresenter_MembersInjector.injectSetGatewayNetworkConfigurationUseCase(instance, setGatewayNetworkConfigurationUseCaseProvider.get());
        EnableDhcpPresenter_MembersInjector.injectPersistenceManager(instance, persistenceManagerProvider.get());
        return instance;
    }

    /**
     * Delegates to provideInstance with the providers captured by the constructor.
     */
    @Override
    public EnableDhcpPresenter get() {
        return provideInstance(viewProvider, setGatewayNetworkConfigurationUseCaseProvider, persistenceManagerProvider);
    }
}

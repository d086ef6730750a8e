/*
 * Assigns GatewayConfigurationPresenter's five field dependencies: the encryption-key,
 * network-configuration, server-configuration and exit-configuration-mode use cases, plus the
 * persistence manager. An instance holds one provider per field and injectMembers resolves each
 * provider and routes the value through a matching static setter. The static setters are also
 * called directly by GatewayConfigurationPresenter_Factory after it constructs a presenter, so
 * constructor-supplied values and these fields are set by two different paths.
 */
package pl.miberen.logger.ui.gateway.configuration;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.domain.app.PersistenceManager;
import pl.miberen.logger.domain.usecase.sensor.gateway.ExitConfigurationModeUseCase;
import pl.miberen.logger.domain.usecase.sensor.gateway.GetGatewayEncryptionKeysUseCase;
import pl.miberen.logger.domain.usecase.sensor.gateway.GetGatewayNetworkConfigurationUseCase;
import pl.miberen.logger.domain.usecase.sensor.gateway.GetGatewayServerConfigurationUseCase;

/**
 * Works on an already created presenter; it never constructs one and does not touch the view, Flow
 * or key passed to the constructor.
 */
public final class GatewayConfigurationPresenter_MembersInjector implements MembersInjector<GatewayConfigurationPresenter> {
    /**
     * Providers are kept unresolved until injectMembers runs, so each injection pass asks them for
     * values anew.
     */
    private final Provider<GetGatewayEncryptionKeysUseCase> getGatewayEncryptionKeysUseCaseProvider;

    private final Provider<GetGatewayNetworkConfigurationUseCase> getGatewayNetworkConfigurationUseCaseProvider;

    private final Provider<GetGatewayServerConfigurationUseCase> getGatewayServerConfigurationUseCaseProvider;

    private final Provider<ExitConfigurationModeUseCase> exitConfigurationModeUseCaseProvider;

    private final Provider<PersistenceManager> persistenceManagerProvider;

    public GatewayConfigurationPresenter_MembersInjector(
            Provider<GetGatewayEncryptionKeysUseCase> getGatewayEncryptionKeysUseCaseProvider,
            Provider<GetGatewayNetworkConfigurationUseCase> getGatewayNetworkConfigurationUseCaseProvider,
            Provider<GetGatewayServerConfigurationUseCase> getGatewayServerConfigurationUseCaseProvider,
            Provider<ExitConfigurationModeUseCase> exitConfigurationModeUseCaseProvider,
            Provider<PersistenceManager> persistenceManagerProvider) {
        this.getGatewayEncryptionKeysUseCaseProvider = getGatewayEncryptionKeysUseCaseProvider;
        this.getGatewayNetworkConfigurationUseCaseProvider = getGatewayNetworkConfigurationUseCaseProvider;
        this.getGatewayServerConfigurationUseCaseProvider = getGatewayServerConfigurationUseCaseProvider;
        this.exitConfigurationModeUseCaseProvider = exitConfigurationModeUseCaseProvider;
        this.persistenceManagerProvider = persistenceManagerProvider;
    }

    /**
     * Returns the MembersInjector interface type rather than this class, so callers depend only on
     * injectMembers.
     */
    public static MembersInjector<GatewayConfigurationPresenter> create(
            Provider<GetGatewayEncryptionKeysUseCase> getGatewayEncryptionKeysUseCaseProvider,
            Provider<GetGatewayNetworkConfigurationUseCase> getGatewayNetworkConfigurationUseCaseProvider,
            Provider<GetGatewayServerConfigurationUseCase> getGatewayServerConfigurationUseCaseProvider,
            Provider<ExitConfigurationModeUseCase> exitConfigurationModeUseCaseProvider,
            Provider<PersistenceManager> persistenceManagerProvider) {
        return new GatewayConfigurationPresenter_MembersInjector(getGatewayEncryptionKeysUseCaseProvider, getGatewayNetworkConfigurationUseCaseProvider, getGatewayServerConfigurationUseCaseProvider, exitConfigurationModeUseCaseProvider, persistenceManagerProvider);
    }

    /**
     * Calling this more than once on the same presenter overwrites each of the five fields with
     * whatever the providers return on that call.
     */
    @Override
    public void injectMembers(GatewayConfigurationPresenter instance) {
        injectGetGatewayEncryptionKeysUseCase(instance, getGatewayEncryptionKeysUseCaseProvider.get());
        injectGetGatewayNetworkConfigurationUseCase(instance, getGatewayNetworkConfigurationUseCaseProvider.get());
        injectGetGatewayServerConfigurationUseCase(instance, getGatewayServerConfigurationUseCaseProvider.get());
        injectExitConfigurationModeUseCase(instance, exitConfigurationModeUseCaseProvider.get());
        injectPersistenceManager(instance, persistenceManagerProvider.get());
    }

    /**
     * Assigns the field directly, which requires the presenter field to be non-private and this
     * class to share its package; making the field private or moving either class would break both
     * this setter and the factory that calls it.
     */
    public static void injectGetGatewayEncryptionKeysUseCase(
            GatewayConfigurationPresenter instance,
            GetGatewayEncryptionKeysUseCase getGatewayEncryptionKeysUseCase) {
        instance.getGatewayEncryptionKeysUseCase = getGatewayEncryptionKeysUseCase;
    }

    /**
     * Same direct-assignment rule applies to the network configuration field.
     */
    public static void injectGetGatewayNetworkConfigurationUseCase(
            GatewayConfigurationPresenter instance,
            GetGatewayNetworkConfigurationUseCase getGatewayNetworkConfigurationUseCase) {
        instance.getGatewayNetworkConfigurationUseCase = getGatewayNetworkConfigurationUseCase;
    }

    public static void injectGetGatewayServerConfigurationUseCase(
            GatewayConfigurationPresenter instance,
            GetGatewayServerConfigurationUseCase getGatewayServerConfigurationUseCase) {
        instance.getGatewayServerConfigurationUseCase = getGatewayServerConfigurationUseCase;
    }

    public static void injectExitConfigurationModeUseCase(GatewayConfigurationPresenter instance,
            ExitConfigurationModeUseCase exitConfigurationModeUseCase) {
        instance.exitConfigurationModeUseCase = exitConfigurationModeUseCase;
    }

    /**
     * Last setter in the injection order used by both injectMembers and the factory.
     */
    public static void injectPersistenceManager(GatewayConfigurationPresenter instance,
            PersistenceManager persistenceManager) {
        instance.persistenceManager = persistenceManager;
    }
}

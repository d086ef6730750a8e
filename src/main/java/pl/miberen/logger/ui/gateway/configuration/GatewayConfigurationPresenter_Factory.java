/*
 * Builds fully wired GatewayConfigurationPresenter objects from eight providers: three values go
 * to the constructor (view, Flow navigator and screen key), and five collaborators are assigned
 * afterwards as fields. The instance method get() passes the stored providers to the static
 * provideInstance, which constructs the presenter and then hands each remaining dependency to the
 * static setters of GatewayConfigurationPresenter_MembersInjector. Those setters are reused here
 * instead of a MembersInjector instance, so field assignment stays in one place for both classes.
 * Nothing is cached between calls, so every get() yields a new presenter.
 */
package pl.miberen.logger.ui.gateway.configuration;

import dagger.internal.Factory;

import flow.Flow;

import javax.inject.Provider;

import pl.miberen.logger.domain.app.PersistenceManager;
import pl.miberen.logger.domain.usecase.sensor.gateway.ExitConfigurationModeUseCase;
import pl.miberen.logger.domain.usecase.sensor.gateway.GetGatewayEncryptionKeysUseCase;
import pl.miberen.logger.domain.usecase.sensor.gateway.GetGatewayNetworkConfigurationUseCase;
import pl.miberen.logger.domain.usecase.sensor.gateway.GetGatewayServerConfigurationUseCase;

/**
 * Implements Factory, so code holding it as a Provider can request presenters on demand through
 * get().
 */
public final class GatewayConfigurationPresenter_Factory implements Factory<GatewayConfigurationPresenter> {
    /**
     * Providers are stored unresolved and are only read inside provideInstance, so building the
     * factory itself pulls no dependency.
     */
    private final Provider<GatewayConfigurationContract.View> viewProvider;

    private final Provider<Flow> flowInstanceProvider;

    private final Provider<GatewayConfigurationKey> keyProvider;

    private final Provider<GetGatewayEncryptionKeysUseCase> getGatewayEncryptionKeysUseCaseProvider;

    private final Provider<GetGatewayNetworkConfigurationUseCase> getGatewayNetworkConfigurationUseCaseProvider;

    private final Provider<GetGatewayServerConfigurationUseCase> getGatewayServerConfigurationUseCaseProvider;

    private final Provider<ExitConfigurationModeUseCase> exitConfigurationModeUseCaseProvider;

    private final Provider<PersistenceManager> persistenceManagerProvider;

    /**
     * Only keeps the eight providers, in the order that create and provideInstance also use;
     * swapping two same-shaped arguments at a call site would not be caught, since each has a
     * distinct generic type only at compile time.
     */
    public GatewayConfigurationPresenter_Factory(
            Provider<GatewayConfigurationContract.View> viewProvider,
            Provider<Flow> flowInstanceProvider, Provider<GatewayConfigurationKey> keyProvider,
            Provider<GetGatewayEncryptionKeysUseCase> getGatewayEncryptionKeysUseCaseProvider,
            Provider<GetGatewayNetworkConfigurationUseCase> getGatewayNetworkConfigurationUseCaseProvider,
            Provider<GetGatewayServerConfigurationUseCase> getGatewayServerConfigurationUseCaseProvider,
            Provider<ExitConfigurationModeUseCase> exitConfigurationModeUseCaseProvider,
            Provider<PersistenceManager> persistenceManagerProvider) {
        this.viewProvider = viewProvider;
        this.flowInstanceProvider = flowInstanceProvider;
        this.keyProvider = keyProvider;
        this.getGatewayEncryptionKeysUseCaseProvider = getGatewayEncryptionKeysUseCaseProvider;
        this.getGatewayNetworkConfigurationUseCaseProvider = getGatewayNetworkConfigurationUseCaseProvider;
        this.getGatewayServerConfigurationUseCaseProvider = getGatewayServerConfigurationUseCaseProvider;
        this.exitConfigurationModeUseCaseProvider = exitConfigurationModeUseCaseProvider;
        this.persistenceManagerProvider = persistenceManagerProvider;
    }

    /**
     * Static entry point equivalent to the constructor, letting callers obtain the factory without
     * naming the constructor.
     */
    public static GatewayConfigurationPresenter_Factory create(
            Provider<GatewayConfigurationContract.View> viewProvider,
            Provider<Flow> flowInstanceProvider, Provider<GatewayConfigurationKey> keyProvider,
            Provider<GetGatewayEncryptionKeysUseCase> getGatewayEncryptionKeysUseCaseProvider,
            Provider<GetGatewayNetworkConfigurationUseCase> getGatewayNetworkConfigurationUseCaseProvider,
            Provider<GetGatewayServerConfigurationUseCase> getGatewayServerConfigurationUseCaseProvider,
            Provider<ExitConfigurationModeUseCase> exitConfigurationModeUseCaseProvider,
            Provider<PersistenceManager> persistenceManagerProvider) {
        return new GatewayConfigurationPresenter_Factory(viewProvider, flowInstanceProvider, keyProvider, getGatewayEncryptionKeysUseCaseProvider, getGatewayNetworkConfigurationUseCaseProvider, getGatewayServerConfigurationUseCaseProvider, exitConfigurationModeUseCaseProvider, persistenceManagerProvider);
    }

    /**
     * Creates a presenter from ready values using only the constructor; the five field
     * dependencies are not assigned here, so a caller of this method must set them, for example
     * through the injector's static inject methods, before the presenter uses them.
     */
    public static GatewayConfigurationPresenter newGatewayConfigurationPresenter(
            GatewayConfigurationContract.View view, Flow flow, GatewayConfigurationKey key) {
        return new GatewayConfigurationPresenter(view, flow, key);
    }

    /**
     * Each provider's get() is called exactly once per invocation, so a provider that returns
     * fresh objects gives this presenter its own copies while a provider returning a shared object
     * gives the same one.
     */
    public static GatewayConfigurationPresenter provideInstance(
            Provider<GatewayConfigurationContract.View> viewProvider,
            Provider<Flow> flowInstanceProvider, Provider<GatewayConfigurationKey> keyProvider,
            Provider<GetGatewayEncryptionKeysUseCase> getGatewayEncryptionKeysUseCaseProvider,
            Provider<GetGatewayNetworkConfigurationUseCase> getGatewayNetworkConfigurationUseCaseProvider,
            Provider<GetGatewayServerConfigurationUseCase> getGatewayServerConfigurationUseCaseProvider,
            Provider<ExitConfigurationModeUseCase> exitConfigurationModeUseCaseProvider,
            Provider<PersistenceManager> persistenceManagerProvider) {
        // Construction comes first because the field setters need an existing instance; as a
        // result, the five injected fields are not yet assigned while the presenter's constructor
        // runs and must not be relied on there.
        GatewayConfigurationPresenter instance = new GatewayConfigurationPresenter(viewProvider.get(), flowInstanceProvider.get(), keyProvider.get());
        // Fields are filled in a fixed sequence: encryption keys, network configuration, server
        // configuration, exit configuration mode, then the persistence manager.
        GatewayConfigurationPresenter_MembersInjector.injectGetGatewayEncryptionKeysUseCase(instance, getGatewayEncryptionKeysUseCaseProvider.get());
        GatewayConfigurationPresenter_MembersInjector.injectGetGatewayNetworkConfigurationUseCase(instance, getGatewayNetworkConfigurationUseCaseProvider.get());
        GatewayConfigurationPresenter_MembersInjector.injectGetGatewayServerConfigurationUseCase(instance, getGatewayServerConfigurationUseCaseProvider.get());
        GatewayConfigurationPresenter_MembersInjector.injectExitConfigurationModeUseCase(instance, exitConfigurationModeUseCaseProvider.get());
        GatewayConfigurationPresenter_MembersInjector.injectPersistenceManager(instance, persistenceManagerProvider.get());
        return instance;
    }

    /**
     * Delegates to provideInstance with this factory's stored providers, producing a new presenter
     * on every call.
     */
    @Override
    public GatewayConfigurationPresenter get() {
        return provideInstance(viewProvider, flowInstanceProvider, keyProvider, getGatewayEncryptionKeysUseCaseProvider, getGatewayNetworkConfigurationUseCaseProvider, getGatewayServerConfigurationUseCaseProvider, exitConfigurationModeUseCaseProvider, persistenceManagerProvider);
    }
}

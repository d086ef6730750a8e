package pl.miberen.logger.di.application;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import pl.miberen.logger.di.application.activity.ActivityComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.gateway.dhcp.EnableDhcpModule;
import pl.miberen.logger.di.application.activity.view.dialogs.gateway.dhcp.EnableDhcpModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.gateway.dhcp.EnableDhcpModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.gateway.dhcp.EnableDhcpViewComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.gateway.encryption.GatewayEditEncryptionKeyModule;
import pl.miberen.logger.di.application.activity.view.dialogs.gateway.encryption.GatewayEditEncryptionKeyModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.gateway.encryption.GatewayEditEncryptionKeyModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.gateway.encryption.GatewayEditEncryptionKeyViewComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.gateway.network.GatewayEditNetworkConfigurationModule;
import pl.miberen.logger.di.application.activity.view.dialogs.gateway.network.GatewayEditNetworkConfigurationModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.gateway.network.GatewayEditNetworkConfigurationModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.gateway.network.GatewayEditNetworkConfigurationViewComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.gateway.password.change.GatewayChangePasswordModule;
import pl.miberen.logger.di.application.activity.view.dialogs.gateway.password.change.GatewayChangePasswordModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.gateway.password.change.GatewayChangePasswordModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.gateway.password.change.GatewayChangePasswordViewComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.gateway.server.configuration.GatewayEditServerConfigurationModule;
import pl.miberen.logger.di.application.activity.view.dialogs.gateway.server.configuration.GatewayEditServerConfigurationModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.gateway.server.configuration.GatewayEditServerConfigurationModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.gateway.server.configuration.GatewayEditServerConfigurationViewComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.gateway.server.token.GatewayEditOrganizationTokenModule;
import pl.miberen.logger.di.application.activity.view.dialogs.gateway.server.token.GatewayEditOrganizationTokenModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.gateway.server.token.GatewayEditOrganizationTokenModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.gateway.server.token.GatewayEditOrganizationTokenViewComponent;
import pl.miberen.logger.di.application.activity.view.gateway.configuration.GatewayConfigurationComponent;
import pl.miberen.logger.di.application.activity.view.gateway.configuration.GatewayConfigurationModule;
import pl.miberen.logger.domain.app.PersistenceManager;
import pl.miberen.logger.domain.device.DataService;
import pl.miberen.logger.domain.usecase.sensor.gateway.ChangeGatewayPasswordUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.gateway.ExitConfigurationModeUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.gateway.GetGatewayEncryptionKeysUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.gateway.GetGatewayNetworkConfigurationUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.gateway.GetGatewayServerConfigurationUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.gateway.SetGatewayEncryptionKeysUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.gateway.SetGatewayNetworkConfigurationUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.gateway.SetGatewayServerConfigurationUseCase_Factory;
import pl.miberen.logger.ui.gateway.configuration.GatewayConfigurationContract;
import pl.miberen.logger.ui.gateway.configuration.GatewayConfigurationKey;
import pl.miberen.logger.ui.gateway.configuration.GatewayConfigurationPresenter_Factory;
import pl.miberen.logger.ui.gateway.configuration.dialogs.dhcp.EnableDhcpContract;
import pl.miberen.logger.ui.gateway.configuration.dialogs.dhcp.EnableDhcpDialog;
import pl.miberen.logger.ui.gateway.configuration.dialogs.dhcp.EnableDhcpDialog_MembersInjector;
import pl.miberen.logger.ui.gateway.configuration.dialogs.dhcp.EnableDhcpPresenter_Factory;
import pl.miberen.logger.ui.gateway.configuration.dialogs.encryption.EditEncryptionKeyContract;
import pl.miberen.logger.ui.gateway.configuration.dialogs.encryption.EditEncryptionKeyDialog;
import pl.miberen.logger.ui.gateway.configuration.dialogs.encryption.EditEncryptionKeyDialog_MembersInjector;
import pl.miberen.logger.ui.gateway.configuration.dialogs.encryption.EditEncryptionKeyPresenter_Factory;
import pl.miberen.logger.ui.gateway.configuration.dialogs.network.EditNetworkConfigurationContract;
import pl.miberen.logger.ui.gateway.configuration.dialogs.network.EditNetworkConfigurationDialog;
import pl.miberen.logger.ui.gateway.configuration.dialogs.network.EditNetworkConfigurationDialog_MembersInjector;
import pl.miberen.logger.ui.gateway.configuration.dialogs.network.EditNetworkConfigurationPresenter_Factory;
import pl.miberen.logger.ui.gateway.configuration.dialogs.password.change.ChangePasswordContract;
import pl.miberen.logger.ui.gateway.configuration.dialogs.password.change.ChangePasswordDialog;
import pl.miberen.logger.ui.gateway.configuration.dialogs.password.change.ChangePasswordDialog_MembersInjector;
import pl.miberen.logger.ui.gateway.configuration.dialogs.password.change.ChangePasswordPresenter_Factory;
import pl.miberen.logger.ui.gateway.configuration.dialogs.server.configuration.EditServerConfigurationContract;
import pl.miberen.logger.ui.gateway.configuration.dialogs.server.configuration.EditServerConfigurationDialog;
import pl.miberen.logger.ui.gateway.configuration.dialogs.server.configuration.EditServerConfigurationDialog_MembersInjector;
import pl.miberen.logger.ui.gateway.configuration.dialogs.server.configuration.EditServerConfigurationPresenter_Factory;
import pl.miberen.logger.ui.gateway.configuration.dialogs.server.token.EditOrganizationTokenContract;
import pl.miberen.logger.ui.gateway.configuration.dialogs.server.token.EditOrganizationTokenDialog;
import pl.miberen.logger.ui.gateway.configuration.dialogs.server.token.EditOrganizationTokenDialog_MembersInjector;
import pl.miberen.logger.ui.gateway.configuration.dialogs.server.token.EditOrganizationTokenPresenter_Factory;

/**
 * Root component. It holds the application-wide providers that the nested activity and dialog
 * components wire into their presenters.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
    /**
     * Every nested dialog component reads this in its initialize(). It must be set before any of
     * them is built. Each one copies the reference into its use case factory and does not see a
     * later reassignment.
     */
    private Provider<DataService> provideDataServiceProvider;
    /**
     * Every dialog presenter below receives this. The same rule applies: assign it before any
     * nested component is created.
     */
    private Provider<PersistenceManager> providePersistenceManagerProvider;

    /**
     * This is an inner, non-static class, so the nested components can read the root's provider
     * fields. Each dialog component instance builds and keeps its own view and presenter.
     */
    private final class ActivityComponentImpl implements ActivityComponent {

        private final class GatewayEditOrganizationTokenViewComponentImpl
                implements GatewayEditOrganizationTokenViewComponent {
            private EditOrganizationTokenPresenter_Factory editOrganizationTokenPresenterProvider;
            private GatewayEditOrganizationTokenModule gatewayEditOrganizationTokenModule;
            private Provider<EditOrganizationTokenContract.Presenter> providePresenterProvider;
            private Provider<EditOrganizationTokenContract.View> provideViewProvider;
            private SetGatewayServerConfigurationUseCase_Factory setGatewayServerConfigurationUseCaseProvider;

            private GatewayEditOrganizationTokenViewComponentImpl(GatewayEditOrganizationTokenModule module) {
                initialize(module);
            }

            private void initialize(GatewayEditOrganizationTokenModule module) {
                // A null module fails here with a NullPointerException while the component is
                // being built, not later at the first injection.
                this.gatewayEditOrganizationTokenModule = Preconditions.checkNotNull(module);
                // The view is memoized the same way. The presenter and any other caller of this
                // component get the same View that the module returned on its first call.
                this.provideViewProvider = DoubleCheck
                        .provider(
                                GatewayEditOrganizationTokenModule_ProvideViewFactory.create(gatewayEditOrganizationTokenModule));
                // This factory is not wrapped in DoubleCheck, so each get() on it builds a new use
                // case. Because the presenter above is memoized, it is normally read only once per
                // component.
                this.setGatewayServerConfigurationUseCaseProvider = SetGatewayServerConfigurationUseCase_Factory
                        .create(provideDataServiceProvider);
                // The presenter factory keeps the provider references as they are at this moment.
                // That is why the view and use case providers must be assigned above. Moving this
                // line earlier would pass it null references, and later assignments would never
                // reach it.
                this.editOrganizationTokenPresenterProvider = EditOrganizationTokenPresenter_Factory
                        .create(provideViewProvider, setGatewayServerConfigurationUseCaseProvider,
                                providePersistenceManagerProvider);
                // DoubleCheck makes the module's presenter one instance per component. The first
                // get() builds it and every later get() returns the same object, so dialogs
                // injected through one component share one presenter.
                this.providePresenterProvider = DoubleCheck
                        .provider(GatewayEditOrganizationTokenModule_ProvidePresenterFactory
                                .create(gatewayEditOrganizationTokenModule, editOrganizationTokenPresenterProvider));
            }

            /**
             * Public entry point. The dialog gets its presenter field set, and nothing else is
             * injected.
             */
            @Override
            public void inject(EditOrganizationTokenDialog dialog) {
                injectEditOrganizationTokenDialog(dialog);
            }

            /**
             * Each injection calls get(). The first call creates the view and then the presenter,
             * and later calls reuse both. The same instance is returned to the caller.
             */
            private EditOrganizationTokenDialog injectEditOrganizationTokenDialog(EditOrganizationTokenDialog instance) {
                EditOrganizationTokenDialog_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
                return instance;
            }
        }

        /**
         * This component is wired the same way as the organization token one and uses the same
         * kind of server configuration use case. Each component still creates its own factory
         * instance, so the two share no use case or presenter.
         */
        private final class GatewayEditServerConfigurationViewComponentImpl
                implements GatewayEditServerConfigurationViewComponent {
            private GatewayEditServerConfigurationModule gatewayEditServerConfigurationModule;
            private Provider<EditServerConfigurationContract.Presenter> providePresenterProvider;
            private Provider<EditServerConfigurationContract.View> provideViewProvider;
            private SetGatewayServerConfigurationUseCase_Factory setGatewayServerConfigurationUseCaseProvider;
            private EditServerConfigurationPresenter_Factory editServerConfigurationPresenterProvider;

            private GatewayEditServerConfigurationViewComponentImpl(GatewayEditServerConfigurationModule module) {
                initialize(module);
            }

            /**
             * The order matters for the same reason as above. The view provider and the use case
             * factory must exist before the presenter factory captures them.
             */
            private void initialize(GatewayEditServerConfigurationModule module) {
                // A null module throws here, during construction.
                this.gatewayEditServerConfigurationModule = Preconditions.checkNotNull(module);
                this.provideViewProvider = DoubleCheck
                        .provider(GatewayEditServerConfigurationModule_ProvideViewFactory
                                .create(gatewayEditServerConfigurationModule));
                this.setGatewayServerConfigurationUseCaseProvider = SetGatewayServerConfigurationUseCase_Factory
                        .create(provideDataServiceProvider);
                this.editServerConfigurationPresenterProvider = EditServerConfigurationPresenter_Factory
                        .create(provideViewProvider, setGatewayServerConfigurationUseCaseProvider,
                                providePersistenceManagerProvider);
                // The memoized presenter is built from the module's own provide method, which
                // receives the unscoped presenter factory.
                this.providePresenterProvider = DoubleCheck
                        .provider(GatewayEditServerConfigurationModule_ProvidePresenterFactory
                                .create(gatewayEditServerConfigurationModule,
                                        editServerConfigurationPresenterProvider));
            }

            @Override
            public void inject(EditServerConfigurationDialog dialog) {
                injectEditServerConfigurationDialog(dialog);
            }

            /**
             * The first call builds the view and presenter; later calls on the same component
             * inject the same presenter again.
             */
            private EditServerConfigurationDialog injectEditServerConfigurationDialog(
                    EditServerConfigurationDialog instance) {
                EditServerConfigurationDialog_MembersInjector
                        .injectPresenter(instance, providePresenterProvider.get());
                return instance;
            }
        }

        /**
         * Network settings dialog. It wires the network configuration setter use case, which the
         * DHCP dialog component also uses through its own separate factory.
         */
        private final class GatewayEditNetworkConfigurationViewComponentImpl
                implements GatewayEditNetworkConfigurationViewComponent {
            private EditNetworkConfigurationPresenter_Factory editNetworkConfigurationPresenterProvider;
            private GatewayEditNetworkConfigurationModule gatewayEditNetworkConfigurationModule;
            private Provider<EditNetworkConfigurationContract.Presenter> providePresenterProvider;
            private Provider<EditNetworkConfigurationContract.View> provideViewProvider;
            private SetGatewayNetworkConfigurationUseCase_Factory setGatewayNetworkConfigurationUseCaseProvider;

            private GatewayEditNetworkConfigurationViewComponentImpl(GatewayEditNetworkConfigurationModule module) {
                initialize(module);
            }

            /**
             * Same order as the other dialogs: first the view, then the use case, then the
             * presenter factory that captures both, and last the memoized presenter.
             */
            private void initialize(GatewayEditNetworkConfigurationModule module) {
                // Throws NullPointerException on a null module before any provider is created.
                this.gatewayEditNetworkConfigurationModule = Preconditions.checkNotNull(module);
                this.provideViewProvider = DoubleCheck
                        .provider(GatewayEditNetworkConfigurationModule_ProvideViewFactory
                                .create(gatewayEditNetworkConfigurationModule));
                this.setGatewayNetworkConfigurationUseCaseProvider = SetGatewayNetworkConfigurationUseCase_Factory
                        .create(provideDataServiceProvider);
                this.editNetworkConfigurationPresenterProvider = EditNetworkConfigurationPresenter_Factory
                        .create(provideViewProvider, setGatewayNetworkConfigurationUseCaseProvider,
                                providePersistenceManagerProvider);
                this.providePresenterProvider = DoubleCheck
                        .provider(GatewayEditNetworkConfigurationModule_ProvidePresenterFactory
                                .create(gatewayEditNetworkConfigurationModule,
                                        editNetworkConfigurationPresenterProvider));
            }

            @Override
            public void inject(EditNetworkConfigurationDialog dialog) {
                injectEditNetworkConfigurationDialog(dialog);
            }

            /**
             * Each injection through this component receives the single memoized presenter.
             */
            private EditNetworkConfigurationDialog injectEditNetworkConfigurationDialog(
                    EditNetworkConfigurationDialog instance) {
                EditNetworkConfigurationDialog_MembersInjector
                        .injectPresenter(instance, providePresenterProvider.get());
                return instance;
            }
        }

        /**
         * Password change dialog. Its presenter gets the password use case, which is built from
         * the shared data service provider.
         */
        private final class GatewayChangePasswordViewComponentImpl implements GatewayChangePasswordViewComponent {
            private ChangePasswordPresenter_Factory changePasswordPresenterProvider;
            private Provider<ChangePasswordContract.View> provideViewProvider;
            private Provider<ChangePasswordContract.Presenter> providePresenterProvider;
            private ChangeGatewayPasswordUseCase_Factory changeGatewayPasswordUseCaseProvider;
            private GatewayChangePasswordModule gatewayChangePasswordModule;

            private GatewayChangePasswordViewComponentImpl(GatewayChangePasswordModule module) {
                initialize(module);
            }

            /**
             * provideViewProvider must be assigned before changePasswordPresenterProvider, because
             * the presenter factory stores the provider reference it is given.
             */
            private void initialize(GatewayChangePasswordModule module) {
                // A null module is rejected here with NullPointerException.
                this.gatewayChangePasswordModule = Preconditions.checkNotNull(module);
                this.provideViewProvider = DoubleCheck
                        .provider(GatewayChangePasswordModule_ProvideViewFactory.create(gatewayChangePasswordModule));
                this.changeGatewayPasswordUseCaseProvider = ChangeGatewayPasswordUseCase_Factory
                        .create(provideDataServiceProvider);
                this.changePasswordPresenterProvider = ChangePasswordPresenter_Factory
                        .create(provideViewProvider, changeGatewayPasswordUseCaseProvider,
                                providePersistenceManagerProvider);
                this.providePresenterProvider = DoubleCheck
                        .provider(GatewayChangePasswordModule_ProvidePresenterFactory
                                .create(gatewayChangePasswordModule, changePasswordPresenterProvider));
            }

            @Override
            public void inject(ChangePasswordDialog dialog) {
                injectChangePasswordDialog(dialog);
            }

            /**
             * The first get() here triggers the module's view and presenter methods, once for this
             * component.
             */
            private ChangePasswordDialog injectChangePasswordDialog(ChangePasswordDialog instance) {
                ChangePasswordDialog_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
                return instance;
            }
        }

        /**
         * Encryption key dialog. Its presenter gets the encryption key setter use case.
         */
        private final class GatewayEditEncryptionKeyViewComponentImpl implements GatewayEditEncryptionKeyViewComponent {
            private EditEncryptionKeyPresenter_Factory editEncryptionKeyPresenterProvider;
            private GatewayEditEncryptionKeyModule gatewayEditEncryptionKeyModule;
            private Provider<EditEncryptionKeyContract.Presenter> providePresenterProvider;
            private Provider<EditEncryptionKeyContract.View> provideViewProvider;
            private SetGatewayEncryptionKeysUseCase_Factory setGatewayEncryptionKeysUseCaseProvider;

            private GatewayEditEncryptionKeyViewComponentImpl(GatewayEditEncryptionKeyModule module) {
                initialize(module);
            }

            /**
             * The steps run in dependency order. Reordering them would give the presenter factory
             * a null view or use case provider.
             */
            private void initialize(GatewayEditEncryptionKeyModule module) {
                // A null module throws NullPointerException here.
                this.gatewayEditEncryptionKeyModule = Preconditions.checkNotNull(module);
                this.provideViewProvider = DoubleCheck
                        .provider(GatewayEditEncryptionKeyModule_ProvideViewFactory
                                .create(gatewayEditEncryptionKeyModule));
                this.setGatewayEncryptionKeysUseCaseProvider = SetGatewayEncryptionKeysUseCase_Factory
                        .create(provideDataServiceProvider);
                this.editEncryptionKeyPresenterProvider = EditEncryptionKeyPresenter_Factory
                        .create(provideViewProvider, setGatewayEncryptionKeysUseCaseProvider,
                                providePersistenceManagerProvider);
                this.providePresenterProvider = DoubleCheck
                        .provider(GatewayEditEncryptionKeyModule_ProvidePresenterFactory
                                .create(gatewayEditEncryptionKeyModule, editEncryptionKeyPresenterProvider));
            }

            @Override
            public void inject(EditEncryptionKeyDialog dialog) {
                injectEditEncryptionKeyDialog(dialog);
            }

            /**
             * This reuses one presenter for every dialog injected through this component instance.
             */
            private EditEncryptionKeyDialog injectEditEncryptionKeyDialog(EditEncryptionKeyDialog instance) {
                EditEncryptionKeyDialog_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
                return instance;
            }
        }

        /**
         * DHCP dialog. It uses the same network configuration setter use case type as the network
         * dialog, through a factory private to this component.
         */
        private final class EnableDhcpViewComponentImpl implements EnableDhcpViewComponent {
            private EnableDhcpPresenter_Factory enableDhcpPresenterProvider;
            private EnableDhcpModule enableDhcpModule;
            private Provider<EnableDhcpContract.Presenter> providePresenterProvider;
            private Provider<EnableDhcpContract.View> provideViewProvider;
            private SetGatewayNetworkConfigurationUseCase_Factory setGatewayNetworkConfigurationUseCaseProvider;

            private EnableDhcpViewComponentImpl(EnableDhcpModule module) {
                initialize(module);
            }

            /**
             * The view provider and the use case factory come first, because the presenter factory
             * captures them when it is created.
             */
            private void initialize(EnableDhcpModule module) {
                // A null module throws NullPointerException here.
                this.enableDhcpModule = Preconditions.checkNotNull(module);
                this.provideViewProvider = DoubleCheck
                        .provider(EnableDhcpModule_ProvideViewFactory.create(enableDhcpModule));
                this.setGatewayNetworkConfigurationUseCaseProvider = SetGatewayNetworkConfigurationUseCase_Factory
                        .create(provideDataServiceProvider);
                this.enableDhcpPresenterProvider = EnableDhcpPresenter_Factory
                        .create(provideViewProvider, setGatewayNetworkConfigurationUseCaseProvider,
                                providePersistenceManagerProvider);
                this.providePresenterProvider = DoubleCheck
                        .provider(EnableDhcpModule_ProvidePresenterFactory
                                .create(enableDhcpModule, enableDhcpPresenterProvider));
            }

            @Override
            public void inject(EnableDhcpDialog dialog) {
                injectEnableDhcpDialog(dialog);
            }

            /**
             * The presenter is created lazily on the first injection and then kept for the life of
             * this component.
             */
            private EnableDhcpDialog injectEnableDhcpDialog(EnableDhcpDialog instance) {
                EnableDhcpDialog_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
                return instance;
            }
        }

        /**
         * Gateway configuration screen component. Its fields hold the get, set and exit use case
         * factories together with the view, presenter and key providers for that screen.
         */
        private final class GatewayConfigurationComponentImpl implements GatewayConfigurationComponent {
            private ExitConfigurationModeUseCase_Factory exitConfigurationModeUseCaseProvider;
            private GatewayConfigurationPresenter_Factory gatewayConfigurationPresenterProvider;
            private Provider<GatewayConfigurationContract.Presenter> providePresenterProvider;
            private Provider<GatewayConfigurationContract.View> provideViewProvider;
            private GetGatewayEncryptionKeysUseCase_Factory getGatewayEncryptionKeysUseCaseProvider;
            private GetGatewayNetworkConfigurationUseCase_Factory getGatewayNetworkConfigurationUseCaseProvider;
            private GetGatewayServerConfigurationUseCase_Factory getGatewayServerConfigurationUseCaseProvider;
            private Provider<GatewayConfigurationKey> provideKeyProvider;
            private GatewayConfigurationModule gatewayConfigurationModule;
        }
    }
}

package pl.miberen.logger.di.application;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import flow.Flow;

import javax.inject.Provider;
import pl.miberen.logger.di.application.activity.ActivityComponent;
import pl.miberen.logger.di.application.activity.view.details.DetailsModule;
import pl.miberen.logger.di.application.activity.view.details.DetailsModule_ProvideDetailsKeyFactory;
import pl.miberen.logger.di.application.activity.view.details.DetailsModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.details.DetailsModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.details.DetailsViewComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.server.ServerConfigurationComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.thresholds.ThresholdsComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.thresholds.ThresholdsModule;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.thresholds.ThresholdsModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.thresholds.ThresholdsModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.reset.ResetComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.reset.ResetModule;
import pl.miberen.logger.di.application.activity.view.dialogs.reset.ResetModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.reset.ResetModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.gateway.configuration.GatewayConfigurationComponent;
import pl.miberen.logger.di.application.activity.view.gateway.configuration.GatewayConfigurationModule;
import pl.miberen.logger.di.application.activity.view.gateway.configuration.GatewayConfigurationModule_ProvideKeyFactory;
import pl.miberen.logger.di.application.activity.view.gateway.configuration.GatewayConfigurationModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.gateway.configuration.GatewayConfigurationModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.sensors.SensorsComponent;
import pl.miberen.logger.di.application.activity.view.sensors.SensorsModule;
import pl.miberen.logger.di.application.activity.view.sensors.SensorsModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.sensors.SensorsModule_ProvideViewInterfaceFactory;
import pl.miberen.logger.domain.app.PersistenceManager;
import pl.miberen.logger.domain.device.DataService;
import pl.miberen.logger.domain.usecase.aggregate.CalculateAggregateUseCase_Factory;
import pl.miberen.logger.domain.usecase.persistence.GetAllEncryptionKeysUseCase_Factory;
import pl.miberen.logger.domain.usecase.persistence.GetDefaultEncryptionKeysUseCase_Factory;
import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase_Factory;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.ConnectToSensorUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.ResetSensorUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.StartScanForAllUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.gateway.ExitConfigurationModeUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.gateway.GetGatewayEncryptionKeysUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.gateway.GetGatewayNetworkConfigurationUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.gateway.GetGatewayServerConfigurationUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.ChangeThresholdsUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetServerConfigurationUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetThresholdsUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetTokenModeUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetTokenUseCase_Factory;
import pl.miberen.logger.ui.GlobalExceptionHandler_Factory;
import pl.miberen.logger.ui.details.DetailsContract;
import pl.miberen.logger.ui.details.DetailsKey;
import pl.miberen.logger.ui.details.DetailsPresenter_Factory;
import pl.miberen.logger.ui.details.DetailsView;
import pl.miberen.logger.ui.details.DetailsView_MembersInjector;
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.server.ServerConfigurationContract;
import pl.miberen.logger.ui.details.dialogs.nbiot.device.thresholds.ThresholdsContract;
import pl.miberen.logger.ui.details.dialogs.nbiot.device.thresholds.ThresholdsDialog;
import pl.miberen.logger.ui.details.dialogs.nbiot.device.thresholds.ThresholdsDialog_MembersInjector;
import pl.miberen.logger.ui.details.dialogs.nbiot.device.thresholds.ThresholdsPresenter_Factory;
import pl.miberen.logger.ui.details.dialogs.reset.ResetContract;
import pl.miberen.logger.ui.details.dialogs.reset.ResetDialog;
import pl.miberen.logger.ui.details.dialogs.reset.ResetDialog_MembersInjector;
import pl.miberen.logger.ui.details.dialogs.reset.ResetPresenter_Factory;
import pl.miberen.logger.ui.gateway.configuration.GatewayConfigurationContract;
import pl.miberen.logger.ui.gateway.configuration.GatewayConfigurationKey;
import pl.miberen.logger.ui.gateway.configuration.GatewayConfigurationPresenter_Factory;
import pl.miberen.logger.ui.gateway.configuration.GatewayConfigurationView;
import pl.miberen.logger.ui.gateway.configuration.GatewayConfigurationView_MembersInjector;
import pl.miberen.logger.ui.sensors.SensorsContract;
import pl.miberen.logger.ui.sensors.SensorsPresenter_Factory;
import pl.miberen.logger.ui.sensors.SensorsView;
import pl.miberen.logger.ui.sensors.SensorsView_MembersInjector;
import pl.miberen.logger.ui.sensors.utils.SdkExceptionHandler;
import pl.miberen.logger.utils.PermissionManager;

/**
 * Generated component that wires the application's dependencies, including the nested
 * activity-level component implementations for the gateway configuration, details, sensors,
 * reset, thresholds and server configuration screens.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
    /**
     * These application-wide providers are read by every nested component's initialize method. The
     * factories there store whatever reference the field holds at that moment, so these fields
     * must be assigned before any nested component is constructed.
     */
    private Provider<Context> provideApplicationContextProvider;

    private Provider<PersistenceManager> providePersistenceManagerProvider;

    private Provider<DataService> provideDataServiceProvider;

    /**
     * The nested components reach providePermissionManagerProvider and provideFlowProvider through
     * ActivityComponentImpl.this. Every screen created from one ActivityComponentImpl therefore
     * shares the same Flow and PermissionManager providers.
     */
    private final class ActivityComponentImpl implements ActivityComponent {
        private Provider<PermissionManager> providePermissionManagerProvider;

        private Provider<Flow> provideFlowProvider;

        private final class ServerConfigurationComponentImpl implements ServerConfigurationComponent {
            private Provider<ServerConfigurationContract.View> provideViewProvider;

            private GlobalExceptionHandler_Factory globalExceptionHandlerProvider;

            private GetServerConfigurationUseCase_Factory getServerConfigurationUseCaseProvider;

            private GetTokenModeUseCase_Factory getTokenModeUseCaseProvider;

            private GetTokenUseCase_Factory getTokenUseCaseProvider;

            private SaveSensorPasswordUseCase_Factory saveSensorPasswordUseCaseProvider;

            private GetSensorPasswordUseCase_Factory getSensorPasswordUseCaseProvider;

            private Provider<ServerConfigurationContract.Presenter> providePresenterProvider;
        }

        private final class ResetComponentImpl implements ResetComponent {
            private Provider<ResetContract.View> provideViewProvider;

            private ResetModule resetModule;

            private ResetSensorUseCase_Factory resetSensorUseCaseProvider;

            private SaveSensorPasswordUseCase_Factory saveSensorPasswordUseCaseProvider;

            private GetSensorPasswordUseCase_Factory getSensorPasswordUseCaseProvider;

            private GlobalExceptionHandler_Factory globalExceptionHandlerProvider;

            private ResetPresenter_Factory resetPresenterProvider;

            private Provider<ResetContract.Presenter> providePresenterProvider;

            private void initialize(final ResetModule resetModuleParam) {
                // A null module throws NullPointerException here, at construction, rather than
                // later during injection.
                this.resetModule = Preconditions.checkNotNull(resetModuleParam);
                // The view is cached per component, so the presenter is always built with the
                // single view that this module supplies.
                this.provideViewProvider = DoubleCheck.provider(ResetModule_ProvideViewFactory.create(this.resetModule));
                this.resetSensorUseCaseProvider = ResetSensorUseCase_Factory.create(DaggerApplicationComponent.this.provideDataServiceProvider);

                this.saveSensorPasswordUseCaseProvider = SaveSensorPasswordUseCase_Factory.create(DaggerApplicationComponent.this.providePersistenceManagerProvider);

                this.getSensorPasswordUseCaseProvider = GetSensorPasswordUseCase_Factory.create(DaggerApplicationComponent.this.providePersistenceManagerProvider);

                // This factory is not cached, but because the presenter is, only one handler is
                // created per component.
                this.globalExceptionHandlerProvider = GlobalExceptionHandler_Factory.create(DaggerApplicationComponent.this.provideApplicationContextProvider);

                // Order matters here. This factory keeps the provider objects passed in, so every
                // field used on this line must already be assigned above. Moving this line earlier
                // would give the factory null providers, and that would only show up when the
                // presenter is first requested.
                this.resetPresenterProvider = ResetPresenter_Factory.create(this.provideViewProvider, this.resetSensorUseCaseProvider, this.saveSensorPasswordUseCaseProvider, this.getSensorPasswordUseCaseProvider, this.globalExceptionHandlerProvider);

                // DoubleCheck memoizes the result, so every inject call on one ResetComponentImpl
                // receives the same presenter. The use cases and exception handler behind it are
                // built once, on the first request, and then live as long as that presenter.
                this.providePresenterProvider = DoubleCheck.provider(ResetModule_ProvidePresenterFactory.create(this.resetModule, this.resetPresenterProvider));
            }

            /**
             * Returns the same dialog it was given. inject ignores the return value.
             */
            private ResetDialog injectResetDialog(final ResetDialog resetDialogParam) {
                ResetDialog_MembersInjector.injectPresenter(resetDialogParam, this.providePresenterProvider.get());
                return resetDialogParam;
            }

            @Override
            public void inject(final ResetDialog resetDialog) {
                this.injectResetDialog(resetDialog);
            }

            /**
             * All wiring happens in the constructor. No view, use case or presenter is created
             * until the first inject call asks for the presenter.
             */
            private ResetComponentImpl(final ResetModule resetModuleParam) {
                this.initialize(resetModuleParam);
            }
        }

        private final class ThresholdsComponentImpl implements ThresholdsComponent {
            private Provider<ThresholdsContract.View> provideViewProvider;

            private ThresholdsModule thresholdsModule;

            private ChangeThresholdsUseCase_Factory changeThresholdsUseCaseProvider;

            private SaveSensorPasswordUseCase_Factory saveSensorPasswordUseCaseProvider;

            private GetSensorPasswordUseCase_Factory getSensorPasswordUseCaseProvider;

            private GetThresholdsUseCase_Factory getThresholdsUseCaseProvider;

            private GlobalExceptionHandler_Factory globalExceptionHandlerProvider;

            private ThresholdsPresenter_Factory thresholdsPresenterProvider;

            private Provider<ThresholdsContract.Presenter> providePresenterProvider;

            private void initialize(final ThresholdsModule thresholdsModuleParam) {
                this.thresholdsModule = Preconditions.checkNotNull(thresholdsModuleParam);
                this.provideViewProvider = DoubleCheck.provider(ThresholdsModule_ProvideViewFactory.create(this.thresholdsModule));
                this.changeThresholdsUseCaseProvider = ChangeThresholdsUseCase_Factory.create(DaggerApplicationComponent.this.provideDataServiceProvider);

                this.saveSensorPasswordUseCaseProvider = SaveSensorPasswordUseCase_Factory.create(DaggerApplicationComponent.this.providePersistenceManagerProvider);

                this.getSensorPasswordUseCaseProvider = GetSensorPasswordUseCase_Factory.create(DaggerApplicationComponent.this.providePersistenceManagerProvider);

                this.getThresholdsUseCaseProvider = GetThresholdsUseCase_Factory.create(DaggerApplicationComponent.this.provideDataServiceProvider);

                this.globalExceptionHandlerProvider = GlobalExceptionHandler_Factory.create(DaggerApplicationComponent.this.provideApplicationContextProvider);

                // Every provider listed here is assigned on the lines above. Reordering them below
                // this call would pass null references into the presenter factory.
                this.thresholdsPresenterProvider = ThresholdsPresenter_Factory.create(this.provideViewProvider, this.changeThresholdsUseCaseProvider, this.saveSensorPasswordUseCaseProvider, this.getSensorPasswordUseCaseProvider, this.getThresholdsUseCaseProvider, this.globalExceptionHandlerProvider);

                // Cached, so repeated ThresholdsDialog injections on one component share a single
                // presenter and its use cases.
                this.providePresenterProvider = DoubleCheck.provider(ThresholdsModule_ProvidePresenterFactory.create(this.thresholdsModule, this.thresholdsPresenterProvider));
            }

            private ThresholdsDialog injectThresholdsDialog(final ThresholdsDialog thresholdsDialogParam) {
                ThresholdsDialog_MembersInjector.injectPresenter(thresholdsDialogParam, this.providePresenterProvider.get());
                return thresholdsDialogParam;
            }

            @Override
            public void inject(final ThresholdsDialog thresholdsDialog) {
                this.injectThresholdsDialog(thresholdsDialog);
            }

            private ThresholdsComponentImpl(final ThresholdsModule thresholdsModuleParam) {
                this.initialize(thresholdsModuleParam);
            }
        }

        private final class SensorsComponentImpl implements SensorsComponent {
            private Provider<SensorsContract.View> provideViewInterfaceProvider;

            private SensorsModule sensorsModule;

            private GetAllEncryptionKeysUseCase_Factory getAllEncryptionKeysUseCaseProvider;

            private GetDefaultEncryptionKeysUseCase_Factory getDefaultEncryptionKeysUseCaseProvider;

            private StartScanForAllUseCase_Factory startScanForAllUseCaseProvider;

            private SensorsPresenter_Factory sensorsPresenterProvider;

            private Provider<SensorsContract.Presenter> providePresenterProvider;

            private void initialize(final SensorsModule sensorsModuleParam) {
                this.sensorsModule = Preconditions.checkNotNull(sensorsModuleParam);
                this.provideViewInterfaceProvider = DoubleCheck.provider(SensorsModule_ProvideViewInterfaceFactory.create(this.sensorsModule));
                this.getAllEncryptionKeysUseCaseProvider = GetAllEncryptionKeysUseCase_Factory.create(DaggerApplicationComponent.this.providePersistenceManagerProvider);

                this.getDefaultEncryptionKeysUseCaseProvider = GetDefaultEncryptionKeysUseCase_Factory.create(DaggerApplicationComponent.this.providePersistenceManagerProvider);

                // The scan use case receives the key use case factories rather than instances. It
                // constructs its own key use cases when it is built, which happens once because
                // the presenter is cached.
                this.startScanForAllUseCaseProvider = StartScanForAllUseCase_Factory.create(DaggerApplicationComponent.this.provideDataServiceProvider, this.getAllEncryptionKeysUseCaseProvider, this.getDefaultEncryptionKeysUseCaseProvider);

                // The presenter gets the PersistenceManager provider itself, while the view (see
                // injectSensorsView) gets an instance taken from the same provider.
                this.sensorsPresenterProvider = SensorsPresenter_Factory.create(this.provideViewInterfaceProvider, ActivityComponentImpl.this.provideFlowProvider, this.startScanForAllUseCaseProvider, DaggerApplicationComponent.this.providePersistenceManagerProvider);

                this.providePresenterProvider = DoubleCheck.provider(SensorsModule_ProvidePresenterFactory.create(this.sensorsModule, this.sensorsPresenterProvider));
            }

            /**
             * A new handler is built on each call and is not cached. Each SensorsView injection
             * gets its own handler, wrapping the activity's shared PermissionManager.
             */
            private SdkExceptionHandler getSdkExceptionHandler() {
                return new SdkExceptionHandler((PermissionManager) ActivityComponentImpl.this.providePermissionManagerProvider.get());
            }

            /**
             * The presenter is requested first, so the presenter and its use cases are fully built
             * before the other members are set on the view.
             */
            private SensorsView injectSensorsView(final SensorsView sensorsViewParam) {
                SensorsView_MembersInjector.injectPresenter(sensorsViewParam, this.providePresenterProvider.get());
                SensorsView_MembersInjector.injectSdkExceptionHandler(sensorsViewParam, this.getSdkExceptionHandler());
                SensorsView_MembersInjector.injectPermissionManager(sensorsViewParam, (PermissionManager) ActivityComponentImpl.this.providePermissionManagerProvider.get());
                SensorsView_MembersInjector.injectPersistenceManager(sensorsViewParam, (PersistenceManager) DaggerApplicationComponent.this.providePersistenceManagerProvider.get());
                // This is the same Flow provider the presenter was built with, so the view and
                // presenter use one Flow per activity component.
                SensorsView_MembersInjector.injectFlowInstance(sensorsViewParam, (Flow) ActivityComponentImpl.this.provideFlowProvider.get());
                return sensorsViewParam;
            }

            @Override
            public void inject(final SensorsView sensorsView) {
                this.injectSensorsView(sensorsView);
            }

            private SensorsComponentImpl(final SensorsModule sensorsModuleParam) {
                this.initialize(sensorsModuleParam);
            }
        }

        private final class DetailsViewComponentImpl implements DetailsViewComponent {
            private Provider<DetailsContract.View> provideViewProvider;

            private DetailsModule detailsModule;

            private ConnectToSensorUseCase_Factory connectToSensorUseCaseProvider;

            private DetailsPresenter_Factory detailsPresenterProvider;

            private Provider<DetailsContract.Presenter> providePresenterProvider;

            private Provider<DetailsKey> provideDetailsKeyProvider;

            private void initialize(final DetailsModule detailsModuleParam) {
                this.detailsModule = Preconditions.checkNotNull(detailsModuleParam);
                this.provideViewProvider = DoubleCheck.provider(DetailsModule_ProvideViewFactory.create(this.detailsModule));
                // The key is cached so that the presenter and DetailsView receive the same
                // DetailsKey instance. It must be assigned before detailsPresenterProvider below,
                // which stores this provider.
                this.provideDetailsKeyProvider = DoubleCheck.provider(DetailsModule_ProvideDetailsKeyFactory.create(this.detailsModule));
                // The aggregate use case factory has no dependencies and is created fresh for each
                // details component.
                this.connectToSensorUseCaseProvider = ConnectToSensorUseCase_Factory.create(DaggerApplicationComponent.this.provideDataServiceProvider, CalculateAggregateUseCase_Factory.create());

                this.detailsPresenterProvider = DetailsPresenter_Factory.create(this.provideViewProvider, ActivityComponentImpl.this.provideFlowProvider, this.provideDetailsKeyProvider, this.connectToSensorUseCaseProvider);

                // Cached, so the presenter, the key it holds and the connect use case are created
                // once per DetailsViewComponentImpl.
                this.providePresenterProvider = DoubleCheck.provider(DetailsModule_ProvidePresenterFactory.create(this.detailsModule, this.detailsPresenterProvider));
            }

            private DetailsView injectDetailsView(final DetailsView detailsViewParam) {
                DetailsView_MembersInjector.injectPresenter(detailsViewParam, this.providePresenterProvider.get());
                // This is the cached key, the same object the presenter received at construction.
                DetailsView_MembersInjector.injectKey(detailsViewParam, this.provideDetailsKeyProvider.get());
                return detailsViewParam;
            }

            @Override
            public void inject(final DetailsView detailsView) {
                this.injectDetailsView(detailsView);
            }

            private DetailsViewComponentImpl(final DetailsModule detailsModuleParam) {
                this.initialize(detailsModuleParam);
            }
        }

        private final class GatewayConfigurationComponentImpl implements GatewayConfigurationComponent {
            private Provider<GatewayConfigurationContract.View> provideViewProvider;

            private GatewayConfigurationModule gatewayConfigurationModule;

            private GetGatewayEncryptionKeysUseCase_Factory getGatewayEncryptionKeysUseCaseProvider;

            private GetGatewayNetworkConfigurationUseCase_Factory getGatewayNetworkConfigurationUseCaseProvider;

            private GetGatewayServerConfigurationUseCase_Factory getGatewayServerConfigurationUseCaseProvider;

            private ExitConfigurationModeUseCase_Factory exitConfigurationModeUseCaseProvider;

            private GatewayConfigurationPresenter_Factory gatewayConfigurationPresenterProvider;

            private Provider<GatewayConfigurationContract.Presenter> providePresenterProvider;

            private Provider<GatewayConfigurationKey> provideKeyProvider;

            private void initialize(final GatewayConfigurationModule gatewayConfigurationModuleParam) {
                this.gatewayConfigurationModule = Preconditions.checkNotNull(gatewayConfigurationModuleParam);
                this.provideViewProvider = DoubleCheck.provider(GatewayConfigurationModule_ProvideViewFactory.create(this.gatewayConfigurationModule));
                // The key is cached so that the presenter and GatewayConfigurationView share one
                // GatewayConfigurationKey instance. It must be assigned before the presenter
                // factory below captures it.
                this.provideKeyProvider = DoubleCheck.provider(GatewayConfigurationModule_ProvideKeyFactory.create(this.gatewayConfigurationModule));
                this.getGatewayEncryptionKeysUseCaseProvider = GetGatewayEncryptionKeysUseCase_Factory.create(DaggerApplicationComponent.this.provideDataServiceProvider);

                this.getGatewayNetworkConfigurationUseCaseProvider = GetGatewayNetworkConfigurationUseCase_Factory.create(DaggerApplicationComponent.this.provideDataServiceProvider);

                this.getGatewayServerConfigurationUseCaseProvider = GetGatewayServerConfigurationUseCase_Factory.create(DaggerApplicationComponent.this.provideDataServiceProvider);

                this.exitConfigurationModeUseCaseProvider = ExitConfigurationModeUseCase_Factory.create(DaggerApplicationComponent.this.provideDataServiceProvider);

                // Every argument here is already assigned. The four gateway use cases all read the
                // same application DataService provider.
                this.gatewayConfigurationPresenterProvider = GatewayConfigurationPresenter_Factory.create(this.provideViewProvider, ActivityComponentImpl.this.provideFlowProvider, this.provideKeyProvider, this.getGatewayEncryptionKeysUseCaseProvider, this.getGatewayNetworkConfigurationUseCaseProvider, this.getGatewayServerConfigurationUseCaseProvider, this.exitConfigurationModeUseCaseProvider, DaggerApplicationComponent.this.providePersistenceManagerProvider);

                // Cached, so the gateway presenter and its use cases are created once per
                // component, however many times inject is called.
                this.providePresenterProvider = DoubleCheck.provider(GatewayConfigurationModule_ProvidePresenterFactory.create(this.gatewayConfigurationModule, this.gatewayConfigurationPresenterProvider));
            }

            private GatewayConfigurationView injectGatewayConfigurationView(final GatewayConfigurationView gatewayConfigurationViewParam) {
                GatewayConfigurationView_MembersInjector.injectPresenter(gatewayConfigurationViewParam, this.providePresenterProvider.get());
                // This is the same key instance that was passed to the presenter.
                GatewayConfigurationView_MembersInjector.injectKey(gatewayConfigurationViewParam, this.provideKeyProvider.get());
                return gatewayConfigurationViewParam;
            }

            @Override
            public void inject(final GatewayConfigurationView gatewayConfigurationView) {
                this.injectGatewayConfigurationView(gatewayConfigurationView);
            }

            private GatewayConfigurationComponentImpl(final GatewayConfigurationModule gatewayConfigurationModuleParam) {
                this.initialize(gatewayConfigurationModuleParam);
            }
        }
    }
}

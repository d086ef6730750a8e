package pl.miberen.logger.di.application;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import flow.Flow;

import javax.inject.Provider;

import pl.miberen.logger.Application;
import pl.miberen.logger.Application_MembersInjector;
import pl.miberen.logger.di.application.activity.ActivityComponent;
import pl.miberen.logger.di.application.activity.FlowModule;
import pl.miberen.logger.di.application.activity.FlowModule_ProvideFlowFactory;
import pl.miberen.logger.di.application.activity.FlowModule_ProvideMainActivityFactory;
import pl.miberen.logger.di.application.activity.FlowModule_ProvidePermissionManagerFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.encryption.mode.TurnEncryptionComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.encryption.mode.TurnEncryptionModule;
import pl.miberen.logger.di.application.activity.view.dialogs.encryption.reset.RestoreDefaultsComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.encryption.reset.RestoreDefaultsModule;
import pl.miberen.logger.di.application.activity.view.dialogs.name.NameComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.name.NameModule;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.server.ServerConfigurationComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.server.ServerConfigurationModule;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.thresholds.ThresholdsComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.thresholds.ThresholdsModule;
import pl.miberen.logger.di.application.activity.view.export.ExportComponent;
import pl.miberen.logger.di.application.activity.view.export.ExportModule;
import pl.miberen.logger.di.application.progress.ProgressComponent;
import pl.miberen.logger.di.application.progress.ProgressModule;
import pl.miberen.logger.di.application.progress.ProgressModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.progress.ProgressModule_ProvideViewFactory;
import pl.miberen.logger.domain.Cache;
import pl.miberen.logger.domain.app.Analytics;
import pl.miberen.logger.domain.app.PersistenceManager;
import pl.miberen.logger.domain.device.DataService;
import pl.miberen.logger.domain.remote.CloudConnection;
import pl.miberen.logger.domain.usecase.cloud.measurements.GetMeasurementsUseCase;
import pl.miberen.logger.domain.usecase.cloud.measurements.GetMeasurementsUseCase_Factory;
import pl.miberen.logger.domain.usecase.cloud.session.CheckSessionUseCase;
import pl.miberen.logger.domain.usecase.cloud.session.LogoutUseCase;
import pl.miberen.logger.domain.usecase.kinetic.CalculateKineticUseCase;
import pl.miberen.logger.domain.usecase.kinetic.CalculateKineticUseCase_Factory;
import pl.miberen.logger.domain.usecase.kinetic.CalculateKineticUseCase_MembersInjector;
import pl.miberen.logger.domain.usecase.persistence.GetActivationEnergyUseCase;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorEncryptionKeyUseCase;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorEncryptionKeyUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.UpdateFirmwareFromAssetUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.UpdateFirmwareFromFileUseCase_Factory;
import pl.miberen.logger.export.ExportObservable;
import pl.miberen.logger.export.ExportObservable_Factory;
import pl.miberen.logger.export.ExportPDFHelper;
import pl.miberen.logger.export.ExportService;
import pl.miberen.logger.export.ExportService_MembersInjector;
import pl.miberen.logger.ui.MainActivity;
import pl.miberen.logger.ui.MainActivity_MembersInjector;
import pl.miberen.logger.ui.banner.NewAppBannerScreen;
import pl.miberen.logger.ui.banner.NewAppBannerScreen_MembersInjector;
import pl.miberen.logger.ui.cloud.details.pages.general.dialog.CloudChartDialog;
import pl.miberen.logger.ui.cloud.details.pages.general.dialog.CloudChartDialog_MembersInjector;
import pl.miberen.logger.ui.cloud.details.utils.MeasurementCache;
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.interval.TransmissionPeriodPickerView;
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.interval.TransmissionPeriodPickerView_MembersInjector;
import pl.miberen.logger.ui.details.dialogs.reset.view.PeriodPickerView;
import pl.miberen.logger.ui.details.dialogs.reset.view.PeriodPickerView_MembersInjector;
import pl.miberen.logger.ui.details.pages.statistics.StatisticsView;
import pl.miberen.logger.ui.details.pages.statistics.StatisticsView_MembersInjector;
import pl.miberen.logger.ui.details.pages.statistics.dialogs.kinetic.KineticDialog;
import pl.miberen.logger.ui.details.pages.statistics.dialogs.kinetic.KineticDialog_MembersInjector;
import pl.miberen.logger.ui.firmware.progress.ProgressActivity;
import pl.miberen.logger.ui.firmware.progress.ProgressActivity_MembersInjector;
import pl.miberen.logger.ui.firmware.progress.ProgressContract;
import pl.miberen.logger.ui.firmware.progress.ProgressPresenter_Factory;
import pl.miberen.logger.ui.gateway.configuration.dialogs.password.enter.EnterGatewayPasswordDialog;
import pl.miberen.logger.ui.gateway.configuration.dialogs.password.enter.EnterGatewayPasswordDialog_MembersInjector;
import pl.miberen.logger.ui.sensors.dialogs.encryption.key.set.SetKeyDialog;
import pl.miberen.logger.ui.sensors.dialogs.encryption.key.set.SetKeyDialog_MembersInjector;
import pl.miberen.logger.ui.settings.SettingsFragment;
import pl.miberen.logger.ui.settings.SettingsFragment_MembersInjector;
import pl.miberen.logger.ui.settings.dialogs.keys.DefaultEncryptionKeysDialog;
import pl.miberen.logger.ui.view.MiberenDrawer;
import pl.miberen.logger.ui.view.MiberenDrawer_MembersInjector;
import pl.miberen.logger.utils.PermissionManager;
import pl.miberen.sdk.api.scan.ScannerBuilder;

// Application-level dependency injection component: wires the application-scoped providers,
// injects the application and export service, and creates the progress and activity sub-components.
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class DaggerApplicationComponent implements ApplicationComponent {
    // Each Provider field below is assigned once in initialize() and then only read. They are
    // package-visible to the inner sub-components through DaggerApplicationComponent.this, so
    // activity and progress scopes share these application-wide instances.
    private Provider<Context> provideApplicationContextProvider;

    private Provider<Analytics> provideAnalyticsProvider;

    private Provider<Cache> provideCacheProvider;

    private Provider<PersistenceManager> providePersistenceManagerProvider;

    private Provider<ExportPDFHelper> provideExportPDFHelperProvider;

    private Provider<ExportObservable> exportObservableProvider;

    private Provider<CloudConnection> provideCloudConnectionProvider;

    private Provider<MeasurementCache> provideMeasurementCacheProvider;

    private Provider<ScannerBuilder> provideMiberenScannerBuilderProvider;

    private Provider<DataService> provideDataServiceProvider;

    private ApplicationModule applicationModule;

    // The only way in is builder(), so every component instance is fully wired before any inject
    // or plus call can run.
    private DaggerApplicationComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    // Factories keep the provider object passed to create(), so a provider must be assigned before
    // any factory that takes it. The cache comes before the persistence manager, the persistence
    // manager before the PDF helper, and the scanner builder before the data service. Moving a
    // line above its dependency would hand that factory a null field.
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // DoubleCheck makes the first get() build the object and every later get(), from any
        // thread, return that same object for the life of this component.
        this.exportObservableProvider = DoubleCheck.provider(ExportObservable_Factory.create());
        this.provideCacheProvider =
                DoubleCheck.provider(ApplicationModule_ProvideCacheFactory.create(builder.applicationModule));
        this.providePersistenceManagerProvider =
                DoubleCheck.provider(ApplicationModule_ProvidePersistenceManagerFactory.create(builder.applicationModule, provideCacheProvider));
        this.provideExportPDFHelperProvider =
                DoubleCheck.provider(ApplicationModule_ProvideExportPDFHelperFactory.create(builder.applicationModule, providePersistenceManagerProvider));
        this.provideCloudConnectionProvider =
                DoubleCheck.provider(ApplicationModule_ProvideCloudConnectionFactory.create(builder.applicationModule));
        // The module itself is kept because package info is read straight from it in
        // injectMiberenDrawer, with no caching provider. Each drawer injection therefore calls the
        // module again.
        this.applicationModule = builder.applicationModule;
        this.provideMeasurementCacheProvider =
                DoubleCheck.provider(ApplicationModule_ProvideMeasurementCacheFactory.create(builder.applicationModule));
        this.provideMiberenScannerBuilderProvider =
                DoubleCheck.provider(ApplicationModule_ProvideMiberenScannerBuilderFactory.create(builder.applicationModule));
        // The data service is built from the single scanner builder, and the firmware use cases in
        // every progress component reuse this one data service.
        this.provideDataServiceProvider =
                DoubleCheck.provider(ApplicationModule_ProvideDataServiceFactory.create(builder.applicationModule, provideMiberenScannerBuilderProvider));
        this.provideApplicationContextProvider =
                DoubleCheck.provider(ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule));
        this.provideAnalyticsProvider =
                DoubleCheck.provider(ApplicationModule_ProvideAnalyticsFactory.create(builder.applicationModule));
    }

    // Field injection runs on an object that already exists, and the same instance is returned.
    // The persistence manager is the one shared with every other target.
    private Application injectApplication(Application instance) {
        Application_MembersInjector.injectPersistenceManager(instance, providePersistenceManagerProvider.get());
        return instance;
    }

    // The three fields share the component-wide singletons, so the export observable seen here is
    // the same object any other holder of exportObservableProvider gets.
    private ExportService injectExportService(ExportService instance) {
        ExportService_MembersInjector.injectExportObservable(instance, exportObservableProvider.get());
        ExportService_MembersInjector.injectPersistenceManager(instance, providePersistenceManagerProvider.get());
        ExportService_MembersInjector.injectExportPDFHelper(instance, provideExportPDFHelperProvider.get());
        return instance;
    }

    @Override
    public void inject(Application application) {
        injectApplication(application);
    }

    @Override
    public void inject(ExportService exportService) {
        injectExportService(exportService);
    }

    // Every call builds a fresh sub-component, so its scoped view and presenter are never shared
    // between two calls.
    @Override
    public ProgressComponent plus(ProgressModule progressModule) {
        return new ProgressComponentImpl(progressModule);
    }

    // Every call builds a fresh sub-component. Flow, MainActivity and PermissionManager are single
    // only within one ActivityComponentImpl, not across calls.
    @Override
    public ActivityComponent plus(FlowModule flowModule) {
        return new ActivityComponentImpl(flowModule);
    }

    // A non-static inner class, so it can read the outer component's data service and analytics
    // providers rather than creating its own.
    private final class ProgressComponentImpl implements ProgressComponent {
        private ProgressModule progressModule;

        private Provider<ProgressContract.View> provideViewProvider;

        private UpdateFirmwareFromAssetUseCase_Factory updateFirmwareFromAssetUseCaseProvider;

        private UpdateFirmwareFromFileUseCase_Factory updateFirmwareFromFileUseCaseProvider;

        private ProgressPresenter_Factory progressPresenterProvider;

        private Provider<ProgressContract.Presenter> providePresenterProvider;

        private ProgressComponentImpl(ProgressModule progressModule) {
            initialize(progressModule);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final ProgressModule progressModule) {
            // A null module fails here with a NullPointerException before any provider is created.
            this.progressModule = Preconditions.checkNotNull(progressModule);
            this.provideViewProvider =
                    DoubleCheck.provider(ProgressModule_ProvideViewFactory.create(this.progressModule));
            // These use case factories are not wrapped in DoubleCheck, so each get() yields a new
            // use case, all over the one shared data service.
            this.updateFirmwareFromAssetUseCaseProvider =
                    UpdateFirmwareFromAssetUseCase_Factory.create(DaggerApplicationComponent.this.provideDataServiceProvider);
            this.updateFirmwareFromFileUseCaseProvider =
                    UpdateFirmwareFromFileUseCase_Factory.create(DaggerApplicationComponent.this.provideDataServiceProvider);
            // Needs the view provider and both use case factories above to be assigned first,
            // since create() keeps those references.
            this.progressPresenterProvider =
                    ProgressPresenter_Factory.create(provideViewProvider, DaggerApplicationComponent.this.provideAnalyticsProvider, updateFirmwareFromAssetUseCaseProvider, updateFirmwareFromFileUseCaseProvider);
            // Wrapping in DoubleCheck makes this component hand out one presenter, even though the
            // presenter factory itself is unscoped.
            this.providePresenterProvider =
                    DoubleCheck.provider(ProgressModule_ProvidePresenterFactory.create(this.progressModule, progressPresenterProvider));
        }

        private ProgressActivity injectProgressActivity(ProgressActivity instance) {
            // Injecting a second ProgressActivity with the same component gives it the same
            // presenter instance.
            ProgressActivity_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
            return instance;
        }

        @Override
        public void inject(ProgressActivity progressActivity) {
            injectProgressActivity(progressActivity);
        }
    }

    // Sub-component for one FlowModule. Application singletons come from the outer component,
    // while the Flow, activity and permission manager providers are scoped to this instance.
    private final class ActivityComponentImpl implements ActivityComponent {
        private FlowModule flowModule;

        private Provider<PermissionManager> providePermissionManagerProvider;

        private Provider<Flow> provideFlowProvider;

        private Provider<MainActivity> provideMainActivityProvider;

        private SaveSensorEncryptionKeyUseCase_Factory saveSensorEncryptionKeyUseCaseProvider;

        private GetMeasurementsUseCase_Factory getMeasurementsUseCaseProvider;

        private ActivityComponentImpl(FlowModule flowModule) {
            initialize(flowModule);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final FlowModule flowModule) {
            // A null module fails here with a NullPointerException, before any of the
            // module-backed providers exist.
            this.flowModule = Preconditions.checkNotNull(flowModule);
            this.providePermissionManagerProvider =
                    DoubleCheck.provider(FlowModule_ProvidePermissionManagerFactory.create(this.flowModule));
            this.provideFlowProvider =
                    DoubleCheck.provider(FlowModule_ProvideFlowFactory.create(this.flowModule));
            this.provideMainActivityProvider =
                    DoubleCheck.provider(FlowModule_ProvideMainActivityFactory.create(this.flowModule));
            this.saveSensorEncryptionKeyUseCaseProvider =
                    SaveSensorEncryptionKeyUseCase_Factory.create(DaggerApplicationComponent.this.providePersistenceManagerProvider);
            this.getMeasurementsUseCaseProvider = GetMeasurementsUseCase_Factory.create(DaggerApplicationComponent.this.provideCloudConnectionProvider);
        }

        @Override
        public ExportComponent plus(ExportModule exportModule) {
            return new ExportComponentImpl(exportModule);
        }

        @Override
        public NameComponent plus(NameModule nameModule) {
            return new NameComponentImpl(nameModule);
        }

        @Override
        public TurnEncryptionComponent plus(TurnEncryptionModule turnEncryptionModule) {
            return new TurnEncryptionComponentImpl(turnEncryptionModule);
        }

        @Override
        public ServerConfigurationComponent plus(ServerConfigurationModule serverConfigurationModule) {
            return new ServerConfigurationComponentImpl(serverConfigurationModule);
        }

        /**
         * Each KineticDialog injection builds its own CalculateKineticUseCase and its own
         * activation energy use case.
         */
        private KineticDialog injectKineticDialog(KineticDialog instance) {
            KineticDialog_MembersInjector.injectCalculateKineticUseCase(instance, getCalculateKineticUseCase());
            return instance;
        }

        /**
         * A new dialog on every call, so each SettingsFragment injection gets a separate dialog.
         * They are all tied to this component's single MainActivity and the shared persistence
         * manager.
         */
        private DefaultEncryptionKeysDialog getDefaultEncryptionKeysDialog() {
            return new DefaultEncryptionKeysDialog(provideMainActivityProvider.get(), providePersistenceManagerProvider.get());
        }

        /**
         * The use case is made with its no-argument constructor, and its activation energy field
         * stays unset until injectCalculateKineticUseCase returns.
         */
        private CalculateKineticUseCase getCalculateKineticUseCase() {
            return injectCalculateKineticUseCase(CalculateKineticUseCase_Factory.newCalculateKineticUseCase());
        }

        /**
         * A new instance per call, reading from the shared persistence manager.
         */
        private GetActivationEnergyUseCase getGetActivationEnergyUseCase() {
            return new GetActivationEnergyUseCase(providePersistenceManagerProvider.get());
        }

        private CalculateKineticUseCase injectCalculateKineticUseCase(CalculateKineticUseCase instance) {
            CalculateKineticUseCase_MembersInjector.injectGetActivationEnergyUseCase(instance, getGetActivationEnergyUseCase());
            return instance;
        }

        /**
         * The measurement cache, persistence manager and Flow are shared instances. The
         * measurements use case is new for each dialog.
         */
        private CloudChartDialog injectCloudChartDialog(CloudChartDialog instance) {
            CloudChartDialog_MembersInjector.injectMeasurementCache(instance, provideMeasurementCacheProvider.get());
            CloudChartDialog_MembersInjector.injectGetMeasurementsUseCase(instance, getGetMeasurementsUseCase());
            CloudChartDialog_MembersInjector.injectPersistenceManager(instance, providePersistenceManagerProvider.get());
            CloudChartDialog_MembersInjector.injectFlowInstance(instance, provideFlowProvider.get());
            return instance;
        }

        /**
         * Package info is fetched from the module on every drawer injection. The session and
         * logout use cases are created fresh for this drawer.
         */
        private MiberenDrawer injectMiberenDrawer(MiberenDrawer instance) {
            MiberenDrawer_MembersInjector.injectFlowInstance(instance, provideFlowProvider.get());
            MiberenDrawer_MembersInjector.injectPackageInfo(instance, ApplicationModule_ProvidePackageInfoFactory.proxyProvidePackageInfo(DaggerApplicationComponent.this.applicationModule));
            MiberenDrawer_MembersInjector.injectPersistenceManager(instance, providePersistenceManagerProvider.get());
            MiberenDrawer_MembersInjector.injectCheckSessionUseCase(instance, getCheckSessionUseCase());
            MiberenDrawer_MembersInjector.injectLogoutUseCase(instance, getLogoutUseCase());
            return instance;
        }

        /**
         * Not cached: each caller gets its own use case over the single CloudConnection.
         */
        private CheckSessionUseCase getCheckSessionUseCase() {
            return new CheckSessionUseCase(provideCloudConnectionProvider.get());
        }

        /**
         * Not cached: MainActivity and MiberenDrawer each receive a different LogoutUseCase, but
         * both act on the same CloudConnection.
         */
        private LogoutUseCase getLogoutUseCase() {
            return new LogoutUseCase(provideCloudConnectionProvider.get());
        }

        private EnterGatewayPasswordDialog injectEnterGatewayPasswordDialog(EnterGatewayPasswordDialog instance) {
            EnterGatewayPasswordDialog_MembersInjector.injectPersistenceManager(instance, providePersistenceManagerProvider.get());
            return instance;
        }

        /**
         * The cache and persistence manager are application-wide, and the permission manager is
         * the one scoped to this activity component.
         */
        private MainActivity injectMainActivity(MainActivity instance) {
            MainActivity_MembersInjector.injectCache(instance, provideCacheProvider.get());
            MainActivity_MembersInjector.injectLogoutUseCase(instance, getLogoutUseCase());
            MainActivity_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
            MainActivity_MembersInjector.injectPersistenceManager(instance, providePersistenceManagerProvider.get());
            return instance;
        }

        private NewAppBannerScreen injectNewAppBannerScreen(NewAppBannerScreen instance) {
            NewAppBannerScreen_MembersInjector.injectFlowInstance(instance, provideFlowProvider.get());
            return instance;
        }

        private PeriodPickerView injectPeriodPickerView(PeriodPickerView instance) {
            PeriodPickerView_MembersInjector.injectPersistenceManager(instance, providePersistenceManagerProvider.get());
            return instance;
        }

        private SetKeyDialog injectSetKeyDialog(SetKeyDialog instance) {
            SetKeyDialog_MembersInjector.injectSaveSensorEncryptionKeyUseCase(instance, getSaveSensorEncryptionKeyUseCase());
            return instance;
        }

        /**
         * A new use case on every SetKeyDialog injection. Saved keys go through the one shared
         * persistence manager.
         */
        private SaveSensorEncryptionKeyUseCase getSaveSensorEncryptionKeyUseCase() {
            return new SaveSensorEncryptionKeyUseCase(providePersistenceManagerProvider.get());
        }

        private TransmissionPeriodPickerView injectTransmissionPeriodPickerView(TransmissionPeriodPickerView instance) {
            TransmissionPeriodPickerView_MembersInjector.injectPersistenceManager(instance, providePersistenceManagerProvider.get());
            return instance;
        }

        private StatisticsView injectStatisticsView(StatisticsView instance) {
            StatisticsView_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
            return instance;
        }

        /**
         * A new use case on every CloudChartDialog injection, backed by the shared
         * CloudConnection.
         */
        private GetMeasurementsUseCase getGetMeasurementsUseCase() {
            return new GetMeasurementsUseCase(provideCloudConnectionProvider.get());
        }

        @Override
        public void inject(KineticDialog kineticDialog) {
            injectKineticDialog(kineticDialog);
        }

        @Override
        public void inject(MiberenDrawer miberenDrawer) {
            injectMiberenDrawer(miberenDrawer);
        }

        @Override
        public void inject(MainActivity mainActivity) {
            injectMainActivity(mainActivity);
        }

        @Override
        public void inject(SetKeyDialog setKeyDialog) {
            injectSetKeyDialog(setKeyDialog);
        }

        @Override
        public void inject(CloudChartDialog cloudChartDialog) {
            injectCloudChartDialog(cloudChartDialog);
        }

        @Override
        public void inject(StatisticsView statisticsView) {
            injectStatisticsView(statisticsView);
        }

        @Override
        public RestoreDefaultsComponent plus(RestoreDefaultsModule restoreDefaultsModule) {
            return new RestoreDefaultsComponentImpl(restoreDefaultsModule);
        }

        private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
            SettingsFragment_MembersInjector.injectDefaultEncryptionKeysDialog(instance, getDefaultEncryptionKeysDialog());
            SettingsFragment_MembersInjector.injectPersistenceManager(instance, providePersistenceManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(SettingsFragment settingsFragment) {
            injectSettingsFragment(settingsFragment);
        }

        @Override
        public ThresholdsComponent plus(ThresholdsModule thresholdsModule) {
            return new ThresholdsComponentImpl(thresholdsModule);
        }
    }
}

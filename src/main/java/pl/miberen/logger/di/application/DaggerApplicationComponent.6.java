package pl.miberen.logger.di.application;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import flow.Flow;

import javax.inject.Provider;
import pl.miberen.logger.di.application.activity.ActivityComponent;
import pl.miberen.logger.di.application.activity.view.cloud.alarms.CloudSensorAlarmsModule;
import pl.miberen.logger.di.application.activity.view.cloud.alarms.CloudSensorAlarmsModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.cloud.alarms.CloudSensorAlarmsModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.cloud.alarms.CloudSensorAlarmsViewComponent;
import pl.miberen.logger.di.application.activity.view.cloud.details.CloudDetailsComponent;
import pl.miberen.logger.di.application.activity.view.cloud.details.CloudDetailsModule;
import pl.miberen.logger.di.application.activity.view.cloud.details.CloudDetailsModule_ProvideDetailsKeyFactory;
import pl.miberen.logger.di.application.activity.view.cloud.details.CloudDetailsModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.cloud.details.CloudDetailsModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.cloud.export.CloudSensorExportModule;
import pl.miberen.logger.di.application.activity.view.cloud.export.CloudSensorExportModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.cloud.export.CloudSensorExportModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.cloud.export.CloudSensorExportViewComponent;
import pl.miberen.logger.di.application.activity.view.cloud.general.CloudSensorGeneralModule;
import pl.miberen.logger.di.application.activity.view.cloud.general.CloudSensorGeneralViewComponent;
import pl.miberen.logger.di.application.activity.view.cloud.login.CloudLoginComponent;
import pl.miberen.logger.di.application.activity.view.cloud.login.CloudLoginModule;
import pl.miberen.logger.di.application.activity.view.cloud.measurements.CloudSensorMeasurementsComponent;
import pl.miberen.logger.di.application.activity.view.cloud.measurements.CloudSensorMeasurementsModule;
import pl.miberen.logger.di.application.activity.view.cloud.measurements.CloudSensorMeasurementsModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.cloud.measurements.CloudSensorMeasurementsModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.cloud.sensors.CloudSensorsComponent;
import pl.miberen.logger.di.application.activity.view.cloud.sensors.CloudSensorsModule;
import pl.miberen.logger.di.application.activity.view.cloud.sensors.CloudSensorsModule_ProvideKeyFactory;
import pl.miberen.logger.di.application.activity.view.cloud.sensors.CloudSensorsModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.cloud.sensors.CloudSensorsModule_ProvideSensorFetcherFactory;
import pl.miberen.logger.di.application.activity.view.cloud.sensors.CloudSensorsModule_ProvideViewFactory;
import pl.miberen.logger.domain.app.PersistenceManager;
import pl.miberen.logger.domain.remote.CloudConnection;
import pl.miberen.logger.domain.usecase.cloud.alarms.ConfirmAlarmUseCase_Factory;
import pl.miberen.logger.domain.usecase.cloud.alarms.GetAlarmsForSensorUseCase_Factory;
import pl.miberen.logger.domain.usecase.cloud.locations.GetAllLocationsForOrganizationUseCase_Factory;
import pl.miberen.logger.domain.usecase.cloud.measurements.GetMeasurementsUseCase_Factory;
import pl.miberen.logger.domain.usecase.cloud.organizations.GetAllOrganizationsUseCase_Factory;
import pl.miberen.logger.domain.usecase.cloud.report.GenerateReportForSensorUseCase_Factory;
import pl.miberen.logger.domain.usecase.cloud.sensors.GetSensorByIdUseCase_Factory;
import pl.miberen.logger.domain.usecase.cloud.sensors.GetSensorsForLocationUseCase_Factory;
import pl.miberen.logger.domain.usecase.cloud.sensors.GetSensorsForOrganizationUseCase_Factory;
import pl.miberen.logger.domain.usecase.cloud.session.LoginUseCase_Factory;
import pl.miberen.logger.ui.cloud.details.CloudDetailsContract;
import pl.miberen.logger.ui.cloud.details.CloudDetailsKey;
import pl.miberen.logger.ui.cloud.details.CloudDetailsPresenter_Factory;
import pl.miberen.logger.ui.cloud.details.CloudDetailsView;
import pl.miberen.logger.ui.cloud.details.CloudDetailsView_MembersInjector;
import pl.miberen.logger.ui.cloud.details.pages.alarm.CloudSensorAlarmsPresenter_Factory;
import pl.miberen.logger.ui.cloud.details.pages.alarm.CloudSensorAlarmsView;
import pl.miberen.logger.ui.cloud.details.pages.alarm.CloudSensorAlarmsView_MembersInjector;
import pl.miberen.logger.ui.cloud.details.pages.alarm.CloudSensorsAlarmsContract;
import pl.miberen.logger.ui.cloud.details.pages.export.CloudSensorExportContract;
import pl.miberen.logger.ui.cloud.details.pages.export.CloudSensorExportPresenter_Factory;
import pl.miberen.logger.ui.cloud.details.pages.export.CloudSensorExportView;
import pl.miberen.logger.ui.cloud.details.pages.export.CloudSensorExportView_MembersInjector;
import pl.miberen.logger.ui.cloud.details.pages.general.CloudSensorGeneralContract;
import pl.miberen.logger.ui.cloud.details.pages.general.CloudSensorGeneralView;
import pl.miberen.logger.ui.cloud.details.pages.general.CloudSensorGeneralView_MembersInjector;
import pl.miberen.logger.ui.cloud.details.pages.measurements.CloudSensorMeasurementsContract;
import pl.miberen.logger.ui.cloud.details.pages.measurements.CloudSensorMeasurementsPresenter_Factory;
import pl.miberen.logger.ui.cloud.details.pages.measurements.CloudSensorMeasurementsView;
import pl.miberen.logger.ui.cloud.details.pages.measurements.CloudSensorMeasurementsView_MembersInjector;
import pl.miberen.logger.ui.cloud.details.utils.MeasurementCache;
import pl.miberen.logger.ui.cloud.login.CloudLoginContract;
import pl.miberen.logger.ui.cloud.login.CloudLoginPresenter_Factory;
import pl.miberen.logger.ui.cloud.sensors.CloudSensorsContract;
import pl.miberen.logger.ui.cloud.sensors.CloudSensorsKey;
import pl.miberen.logger.ui.cloud.sensors.CloudSensorsPresenter_Factory;
import pl.miberen.logger.ui.cloud.sensors.CloudSensorsView;
import pl.miberen.logger.ui.cloud.sensors.CloudSensorsView_MembersInjector;
import pl.miberen.logger.ui.cloud.sensors.utils.CloudSensorFetcher_Factory;
import pl.miberen.logger.ui.cloud.sensors.utils.SensorFetcherContract;

/**
 * Root of the object graph. The three provider fields are shared by every nested component. Each
 * inner class reads them when its own initialize runs, so they must be set before any nested
 * component is created. A component built earlier would have captured whatever value the field
 * held at that time.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<CloudConnection> provideCloudConnectionProvider;

  private Provider<MeasurementCache> provideMeasurementCacheProvider;

  private Provider<PersistenceManager> providePersistenceManagerProvider;

  /**
   * Inner, non-static class. provideFlowProvider and getMeasurementsUseCaseProvider belong to this
   * instance, so every screen component created from it gets its Flow through the same provider.
   */
  private final class ActivityComponentImpl implements ActivityComponent {
    private Provider<Flow> provideFlowProvider;

    private GetMeasurementsUseCase_Factory getMeasurementsUseCaseProvider;

    /**
     * Per-screen bindings. Providers wrapped in DoubleCheck yield one instance for the life of
     * this object. The use-case and presenter factories are left unwrapped, so nothing here caches
     * them.
     */
    private final class CloudDetailsComponentImpl implements CloudDetailsComponent {
      private CloudDetailsModule cloudDetailsModule;

      private Provider<CloudDetailsContract.View> provideViewProvider;

      private Provider<CloudDetailsKey> provideDetailsKeyProvider;

      private GetSensorByIdUseCase_Factory getSensorByIdUseCaseProvider;

      private CloudDetailsPresenter_Factory cloudDetailsPresenterProvider;

      private Provider<CloudDetailsContract.Presenter> providePresenterProvider;

      private CloudDetailsComponentImpl(CloudDetailsModule cloudDetailsModuleParam) {
        initialize(cloudDetailsModuleParam);
      }

      private void initialize(final CloudDetailsModule cloudDetailsModuleParam) {
        // A null module fails here with NullPointerException, before any factory is built around
        // it.
        this.cloudDetailsModule = Preconditions.checkNotNull(cloudDetailsModuleParam);

        this.provideViewProvider =
            DoubleCheck.provider(
                CloudDetailsModule_ProvideViewFactory.create(this.cloudDetailsModule));

        // Wrapped in DoubleCheck so the presenter and injectKey below receive the same
        // CloudDetailsKey instance for the life of this component.
        this.provideDetailsKeyProvider =
            DoubleCheck.provider(
                CloudDetailsModule_ProvideDetailsKeyFactory.create(this.cloudDetailsModule));

        // Built on the application-level cloud connection provider, which must already be set on
        // the outer instance.
        this.getSensorByIdUseCaseProvider =
            GetSensorByIdUseCase_Factory.create(provideCloudConnectionProvider);

        // Factories keep the provider references they receive. Every argument must therefore be
        // assigned above this call, or the factory would hold null. Moving this ahead of the view,
        // key or use-case assignments breaks it.
        this.cloudDetailsPresenterProvider =
            CloudDetailsPresenter_Factory.create(
                provideViewProvider,
                provideDetailsKeyProvider,
                provideFlowProvider,
                getSensorByIdUseCaseProvider,
                providePersistenceManagerProvider,
                provideMeasurementCacheProvider);

        // DoubleCheck runs the module's presenter method at most once per component, on the first
        // get(). Later calls return that same presenter, even though cloudDetailsPresenterProvider
        // itself is not wrapped.
        this.providePresenterProvider =
            DoubleCheck.provider(
                CloudDetailsModule_ProvidePresenterFactory.create(
                    this.cloudDetailsModule, cloudDetailsPresenterProvider));
      }

      @Override
      public void inject(CloudDetailsView view) {
        injectCloudDetailsView(view);
      }

      private CloudDetailsView injectCloudDetailsView(CloudDetailsView instance) {
        // The first get() creates the presenter and with it the cached view and key. Injecting a
        // second view through the same component reuses that presenter.
        CloudDetailsView_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
        CloudDetailsView_MembersInjector.injectKey(instance, provideDetailsKeyProvider.get());
        return instance;
      }
    }

    private final class CloudLoginComponentImpl implements CloudLoginComponent {
      private CloudLoginModule cloudLoginModule;

      private Provider<CloudLoginContract.View> provideViewProvider;

      private LoginUseCase_Factory loginUseCaseProvider;

      private CloudLoginPresenter_Factory cloudLoginPresenterProvider;

      private Provider<CloudLoginContract.Presenter> providePresenterProvider;
    }

    private final class CloudSensorAlarmsViewComponentImpl implements
        CloudSensorAlarmsViewComponent {

      private CloudSensorAlarmsModule cloudSensorAlarmsModule;

      private Provider<CloudSensorsAlarmsContract.View> provideViewProvider;

      private GetAlarmsForSensorUseCase_Factory getAlarmsForSensorUseCaseProvider;

      private ConfirmAlarmUseCase_Factory confirmAlarmUseCaseProvider;

      private CloudSensorAlarmsPresenter_Factory cloudSensorAlarmsPresenterProvider;

      private Provider<CloudSensorsAlarmsContract.Presenter> providePresenterProvider;

      private CloudSensorAlarmsViewComponentImpl(CloudSensorAlarmsModule cloudSensorAlarmsModule) {
        initialize(cloudSensorAlarmsModule);
      }

      private void initialize(final CloudSensorAlarmsModule cloudSensorAlarmsModuleParam) {
        this.cloudSensorAlarmsModule = Preconditions.checkNotNull(cloudSensorAlarmsModuleParam);

        this.provideViewProvider =
            DoubleCheck.provider(
                CloudSensorAlarmsModule_ProvideViewFactory.create(this.cloudSensorAlarmsModule));

        this.getAlarmsForSensorUseCaseProvider =
            GetAlarmsForSensorUseCase_Factory.create(provideCloudConnectionProvider);

        this.confirmAlarmUseCaseProvider =
            ConfirmAlarmUseCase_Factory.create(provideCloudConnectionProvider);

        // Same ordering rule as the details presenter: the cached view and both alarm use cases
        // must be assigned first. Both use cases wrap the same cloud connection provider.
        this.cloudSensorAlarmsPresenterProvider =
            CloudSensorAlarmsPresenter_Factory.create(
                provideViewProvider,
                provideFlowProvider,
                getAlarmsForSensorUseCaseProvider,
                confirmAlarmUseCaseProvider,
                providePersistenceManagerProvider);

        // The module method runs once per component, so the alarms view always gets the same
        // presenter from this component.
        this.providePresenterProvider =
            DoubleCheck.provider(CloudSensorAlarmsModule_ProvidePresenterFactory.create(
                this.cloudSensorAlarmsModule, cloudSensorAlarmsPresenterProvider));
      }

      @Override
      public void inject(final CloudSensorAlarmsView view) {
        injectCloudSensorAlarmsView(view);
      }

      private CloudSensorAlarmsView injectCloudSensorAlarmsView(CloudSensorAlarmsView instance) {
        CloudSensorAlarmsView_MembersInjector.injectPresenter(instance,
            providePresenterProvider.get());
        return instance;
      }
    }

    private final class CloudSensorExportViewComponentImpl implements
        CloudSensorExportViewComponent {

      private CloudSensorExportModule cloudSensorExportModule;

      private Provider<CloudSensorExportContract.View> provideViewProvider;

      private GenerateReportForSensorUseCase_Factory generateReportForSensorUseCaseProvider;

      private CloudSensorExportPresenter_Factory cloudSensorExportPresenterProvider;

      private Provider<CloudSensorExportContract.Presenter> providePresenterProvider;

      private CloudSensorExportViewComponentImpl(CloudSensorExportModule cloudSensorExportModule) {
        initialize(cloudSensorExportModule);
      }

      private void initialize(final CloudSensorExportModule cloudSensorExportModuleParam) {
        this.cloudSensorExportModule = Preconditions.checkNotNull(cloudSensorExportModuleParam);

        this.provideViewProvider =
            DoubleCheck.provider(
                CloudSensorExportModule_ProvideViewFactory.create(this.cloudSensorExportModule));

        // Created before the presenter factory below, which keeps this reference.
        this.generateReportForSensorUseCaseProvider =
            GenerateReportForSensorUseCase_Factory.create(provideCloudConnectionProvider);

        this.cloudSensorExportPresenterProvider =
            CloudSensorExportPresenter_Factory.create(
                provideViewProvider,
                provideFlowProvider,
                providePersistenceManagerProvider,
                generateReportForSensorUseCaseProvider);

        // The module receives the unwrapped factory. Caching happens only at this outer
        // DoubleCheck layer.
        this.providePresenterProvider =
            DoubleCheck.provider(CloudSensorExportModule_ProvidePresenterFactory.create(
                this.cloudSensorExportModule, cloudSensorExportPresenterProvider));
      }

      @Override
      public void inject(final CloudSensorExportView view) {
        injectCloudSensorExportView(view);
      }

      private CloudSensorExportView injectCloudSensorExportView(CloudSensorExportView instance) {
        CloudSensorExportView_MembersInjector.injectPresenter(instance,
            providePresenterProvider.get());
        return instance;
      }
    }

    private final class CloudSensorGeneralViewComponentImpl implements
        CloudSensorGeneralViewComponent {

      private Provider<CloudSensorGeneralContract.Presenter> providePresenterProvider;

      private CloudSensorGeneralViewComponentImpl(
          CloudSensorGeneralModule cloudSensorGeneralModule) {
        initialize(cloudSensorGeneralModule);
      }

      @Override
      public void inject(final CloudSensorGeneralView view) {
        injectCloudSensorGeneralView(view);
      }

      private CloudSensorGeneralView injectCloudSensorGeneralView(CloudSensorGeneralView instance) {
        // The cache comes from the application-level provider also passed to the details and
        // measurements presenters. Whether they share one cache instance depends on how that
        // provider is scoped.
        CloudSensorGeneralView_MembersInjector.injectPresenter(instance,
            providePresenterProvider.get());
        CloudSensorGeneralView_MembersInjector.injectMeasurementCache(instance,
            provideMeasurementCacheProvider.get());
        return instance;
      }
    }

    private final class CloudSensorMeasurementsComponentImpl implements
        CloudSensorMeasurementsComponent {

      private CloudSensorMeasurementsModule cloudSensorMeasurementsModule;

      private Provider<CloudSensorMeasurementsContract.View> provideViewProvider;

      private CloudSensorMeasurementsPresenter_Factory cloudSensorMeasurementsPresenterProvider;

      private Provider<CloudSensorMeasurementsContract.Presenter> providePresenterProvider;

      private CloudSensorMeasurementsComponentImpl(
          CloudSensorMeasurementsModule cloudSensorMeasurementsModuleParam) {
        initialize(cloudSensorMeasurementsModuleParam);
      }

      private void initialize(final CloudSensorMeasurementsModule cloudSensorMeasurementsModule) {
        this.cloudSensorMeasurementsModule =
            Preconditions.checkNotNull(cloudSensorMeasurementsModule);

        // The module must be assigned before this line, since the view factory is created from the
        // field, not the parameter.
        this.provideViewProvider =
            DoubleCheck.provider(CloudSensorMeasurementsModule_ProvideViewFactory.create(
                this.cloudSensorMeasurementsModule));

        // Uses the activity-level getMeasurementsUseCaseProvider instead of creating a use-case
        // factory here, as the other screens do. All measurement components from one activity
        // component share it.
        this.cloudSensorMeasurementsPresenterProvider =
            CloudSensorMeasurementsPresenter_Factory.create(
                provideViewProvider,
                provideFlowProvider,
                providePersistenceManagerProvider,
                provideMeasurementCacheProvider,
                getMeasurementsUseCaseProvider);

        this.providePresenterProvider =
            DoubleCheck.provider(
                CloudSensorMeasurementsModule_ProvidePresenterFactory.create(
                    this.cloudSensorMeasurementsModule, cloudSensorMeasurementsPresenterProvider));
      }

      @Override
      public void inject(CloudSensorMeasurementsView view) {
        injectCloudSensorMeasurementsView(view);
      }

      private CloudSensorMeasurementsView injectCloudSensorMeasurementsView(
          CloudSensorMeasurementsView instance) {
        CloudSensorMeasurementsView_MembersInjector.injectPresenter(instance,
            providePresenterProvider.get());
        return instance;
      }
    }

    private final class CloudSensorsComponentImpl implements CloudSensorsComponent {
      private Provider<CloudSensorsContract.View> provideViewProvider;

      private GetSensorsForLocationUseCase_Factory getSensorsForLocationUseCaseProvider;

      private GetSensorsForOrganizationUseCase_Factory getSensorsForOrganizationUseCaseProvider;

      private CloudSensorFetcher_Factory cloudSensorFetcherProvider;

      private Provider<SensorFetcherContract.SensorFetcher> provideSensorFetcherProvider;

      private GetAllOrganizationsUseCase_Factory getAllOrganizationsUseCaseProvider;

      private GetAllLocationsForOrganizationUseCase_Factory getAllLocationsForOrganizationUseCaseProvider;

      private Provider<CloudSensorsKey> provideKeyProvider;

      private CloudSensorsPresenter_Factory cloudSensorsPresenterProvider;

      private Provider<CloudSensorsContract.Presenter> providePresenterProvider;
      /**
       * Declared last but assigned first in initialize, because every module-backed factory below
       * reads this field.
       */
      private CloudSensorsModule cloudSensorsModule;

      private CloudSensorsComponentImpl(CloudSensorsModule cloudSensorsModule) {
        initialize(cloudSensorsModule);
      }

      private void initialize(final CloudSensorsModule cloudSensorsModule) {
        this.cloudSensorsModule = Preconditions.checkNotNull(cloudSensorsModule);

        this.provideViewProvider =
            DoubleCheck.provider(
                CloudSensorsModule_ProvideViewFactory.create(this.cloudSensorsModule));

        this.getSensorsForLocationUseCaseProvider =
            GetSensorsForLocationUseCase_Factory.create(provideCloudConnectionProvider);

        this.getSensorsForOrganizationUseCaseProvider =
            GetSensorsForOrganizationUseCase_Factory.create(provideCloudConnectionProvider);

        // The fetcher is built from the location and organization use cases, so both must be
        // created before this line.
        this.cloudSensorFetcherProvider =
            CloudSensorFetcher_Factory.create(
                getSensorsForLocationUseCaseProvider, getSensorsForOrganizationUseCaseProvider);

        // Cached, so the presenter works with a single fetcher for the life of this component.
        this.provideSensorFetcherProvider =
            DoubleCheck.provider(
                CloudSensorsModule_ProvideSensorFetcherFactory.create(
                    this.cloudSensorsModule, cloudSensorFetcherProvider));

        this.getAllOrganizationsUseCaseProvider =
            GetAllOrganizationsUseCase_Factory.create(provideCloudConnectionProvider);

        this.getAllLocationsForOrganizationUseCaseProvider =
            GetAllLocationsForOrganizationUseCase_Factory.create(provideCloudConnectionProvider);

        // Cached so the presenter and injectKey receive the same CloudSensorsKey instance.
        this.provideKeyProvider =
            DoubleCheck.provider(CloudSensorsModule_ProvideKeyFactory.create(this.cloudSensorsModule));

        // Every one of the seven providers is assigned above. Moving the key or fetcher lines
        // below this call would pass null into the factory.
        this.cloudSensorsPresenterProvider =
            CloudSensorsPresenter_Factory.create(
                provideViewProvider,
                provideFlowProvider,
                provideSensorFetcherProvider,
                getAllOrganizationsUseCaseProvider,
                getAllLocationsForOrganizationUseCaseProvider,
                providePersistenceManagerProvider,
                provideKeyProvider);

        this.providePresenterProvider =
            DoubleCheck.provider(
                CloudSensorsModule_ProvidePresenterFactory.create(
                    this.cloudSensorsModule, cloudSensorsPresenterProvider));
      }

      @Override
      public void inject(CloudSensorsView view) {
        injectCloudSensorsView(view);
      }

      private CloudSensorsView injectCloudSensorsView(CloudSensorsView instance) {
        // Besides the presenter and key, this view receives the persistence manager and Flow
        // directly. They come from the same providers handed to the presenter factory.
        CloudSensorsView_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
        CloudSensorsView_MembersInjector.injectKey(instance, provideKeyProvider.get());
        CloudSensorsView_MembersInjector.injectPersistenceManager(
            instance, providePersistenceManagerProvider.get());
        CloudSensorsView_MembersInjector.injectFlowInstance(instance, provideFlowProvider.get());
        return instance;
      }
    }
  }
}

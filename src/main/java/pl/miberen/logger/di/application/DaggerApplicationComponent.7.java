package pl.miberen.logger.di.application;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import flow.Flow;

import javax.inject.Provider;
import pl.miberen.logger.di.application.activity.ActivityComponent;
import pl.miberen.logger.di.application.activity.view.cloud.login.CloudLoginComponent;
import pl.miberen.logger.di.application.activity.view.cloud.login.CloudLoginModule;
import pl.miberen.logger.di.application.activity.view.cloud.login.CloudLoginModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.cloud.login.CloudLoginModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.gateway.server.token.GatewayEditOrganizationTokenModule;
import pl.miberen.logger.di.application.activity.view.dialogs.gateway.server.token.GatewayEditOrganizationTokenViewComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.interval.TransmissionIntervalComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.interval.TransmissionIntervalModule;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.interval.TransmissionIntervalModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.interval.TransmissionIntervalModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.network.apn.APNConfigurationComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.network.apn.APNConfigurationModule;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.network.apn.APNConfigurationModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.network.apn.APNConfigurationModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.statistics.basic.NBIoTStatisticsComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.statistics.basic.NBIoTStatisticsModule;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.statistics.basic.NBIoTStatisticsModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.statistics.basic.NBIoTStatisticsModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.trigger.TriggerTransmissionComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.trigger.TriggerTransmissionModule;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.trigger.TriggerTransmissionModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.trigger.TriggerTransmissionModule_ProvideViewFactory;
import pl.miberen.logger.domain.Cache;
import pl.miberen.logger.domain.app.PersistenceManager;
import pl.miberen.logger.domain.device.DataService;
import pl.miberen.logger.domain.remote.CloudConnection;
import pl.miberen.logger.domain.usecase.cloud.session.LoginUseCase_Factory;
import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase_Factory;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.ForceDataTransferUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetAckIntervalUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetApnUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetMeasurementIntervalUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetStatisticsUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetAckIntervalUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetApnUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetMeasurementIntervalUseCase_Factory;
import pl.miberen.logger.ui.GlobalExceptionHandler_Factory;
import pl.miberen.logger.ui.cloud.login.CloudLoginContract;
import pl.miberen.logger.ui.cloud.login.CloudLoginPresenter_Factory;
import pl.miberen.logger.ui.cloud.login.CloudLoginView;
import pl.miberen.logger.ui.cloud.login.CloudLoginView_MembersInjector;
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.interval.TransmissionIntervalContract;
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.interval.TransmissionIntervalDialog;
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.interval.TransmissionIntervalDialog_MembersInjector;
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.interval.TransmissionIntervalPresenter_Factory;
import pl.miberen.logger.ui.details.dialogs.nbiot.network.apn.APNConfigurationContract;
import pl.miberen.logger.ui.details.dialogs.nbiot.network.apn.APNConfigurationDialog;
import pl.miberen.logger.ui.details.dialogs.nbiot.network.apn.APNConfigurationDialog_MembersInjector;
import pl.miberen.logger.ui.details.dialogs.nbiot.network.apn.APNConfigurationPresenter_Factory;
import pl.miberen.logger.ui.details.dialogs.nbiot.statistics.basic.NBIoTStatisticsContract;
import pl.miberen.logger.ui.details.dialogs.nbiot.statistics.basic.NBIoTStatisticsDialog;
import pl.miberen.logger.ui.details.dialogs.nbiot.statistics.basic.NBIoTStatisticsDialog_MembersInjector;
import pl.miberen.logger.ui.details.dialogs.nbiot.statistics.basic.NBIoTStatisticsPresenter_Factory;
import pl.miberen.logger.ui.details.dialogs.nbiot.trigger.TriggerTransmissionContract;
import pl.miberen.logger.ui.details.dialogs.nbiot.trigger.TriggerTransmissionDialog;
import pl.miberen.logger.ui.details.dialogs.nbiot.trigger.TriggerTransmissionDialog_MembersInjector;
import pl.miberen.logger.ui.details.dialogs.nbiot.trigger.TriggerTransmissionPresenter_Factory;
import pl.miberen.logger.ui.gateway.configuration.dialogs.server.token.EditOrganizationTokenPresenter_Factory;

/**
 * Holds application-wide providers that every nested component reads directly. The provider fields
 * are not final and are read at nested-component construction time, not at use.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {

  private Provider<Context> provideApplicationContextProvider;
  private Provider<Cache> provideCacheProvider;
  private Provider<CloudConnection> provideCloudConnectionProvider;
  private Provider<DataService> provideDataServiceProvider;
  private Provider<PersistenceManager> providePersistenceManagerProvider;

  /**
   * Non-static inner class, so its nested components read the application-level provider fields of
   * the enclosing instance when they initialize. Those fields must already be set before any
   * nested component is built.
   */
  private final class ActivityComponentImpl implements ActivityComponent {

    /**
     * Shared by CloudLoginComponentImpl for both the presenter and the view's own flow field.
     * Whether both get one Flow depends on how this provider is scoped.
     */
    private Provider<Flow> provideFlowProvider;

    private final class TransmissionIntervalComponentImpl implements TransmissionIntervalComponent {

      private TransmissionIntervalModule transmissionIntervalModule;

      private GetSensorPasswordUseCase_Factory getSensorPasswordUseCaseProvider;

      private Provider<TransmissionIntervalContract.View> provideViewProvider;

      private SetMeasurementIntervalUseCase_Factory setMeasurementIntervalUseCaseProvider;

      private SaveSensorPasswordUseCase_Factory saveSensorPasswordUseCaseProvider;

      private GetMeasurementIntervalUseCase_Factory getMeasurementIntervalUseCaseProvider;

      private GetAckIntervalUseCase_Factory getAckIntervalUseCaseProvider;

      private SetAckIntervalUseCase_Factory setAckIntervalUseCaseProvider;

      private GlobalExceptionHandler_Factory globalExceptionHandlerProvider;

      private TransmissionIntervalPresenter_Factory transmissionIntervalPresenterProvider;

      private Provider<TransmissionIntervalContract.Presenter> providePresenterProvider;

      /**
       * Each field must be assigned before any later create call that takes it, because create
       * captures the provider reference held at that moment. Moving a step after its use would
       * wire a null provider into the chain, and that would only fail on the first get().
       */
      private void initialize(final TransmissionIntervalModule transmissionIntervalModuleParam) {
        // Throws NullPointerException on a null module, so construction fails early rather than at
        // the first inject. The module is kept because both the view and presenter factories read
        // it.
        this.transmissionIntervalModule = Preconditions.checkNotNull(transmissionIntervalModuleParam);
        // DoubleCheck memoizes, so this component hands the same view to the presenter on every
        // call. The unwrapped use case factories below build a new use case on each get().
        this.provideViewProvider =
            DoubleCheck.provider(
                TransmissionIntervalModule_ProvideViewFactory.create(
                    this.transmissionIntervalModule));
        this.setMeasurementIntervalUseCaseProvider =
            SetMeasurementIntervalUseCase_Factory.create(provideDataServiceProvider);
        this.saveSensorPasswordUseCaseProvider =
            SaveSensorPasswordUseCase_Factory.create(providePersistenceManagerProvider);
        this.getSensorPasswordUseCaseProvider =
            GetSensorPasswordUseCase_Factory.create(providePersistenceManagerProvider);
        this.getMeasurementIntervalUseCaseProvider =
            GetMeasurementIntervalUseCase_Factory.create(provideDataServiceProvider);
        this.getAckIntervalUseCaseProvider =
            GetAckIntervalUseCase_Factory.create(provideDataServiceProvider);
        this.setAckIntervalUseCaseProvider =
            SetAckIntervalUseCase_Factory.create(provideDataServiceProvider);
        // Built from the application context provider, not an activity-scoped one, so the handler
        // does not depend on this component's activity.
        this.globalExceptionHandlerProvider =
            GlobalExceptionHandler_Factory.create(provideApplicationContextProvider);
        // Takes providers, not instances, so the presenter and its use cases are not built until
        // the first get() on providePresenterProvider.
        this.transmissionIntervalPresenterProvider =
            TransmissionIntervalPresenter_Factory.create(
                provideViewProvider,
                setMeasurementIntervalUseCaseProvider,
                saveSensorPasswordUseCaseProvider,
                getSensorPasswordUseCaseProvider,
                getMeasurementIntervalUseCaseProvider,
                getAckIntervalUseCaseProvider,
                setAckIntervalUseCaseProvider,
                globalExceptionHandlerProvider);
        // This is the only memoized step for the presenter. The first inject builds it, and later
        // inject calls on the same component reuse that same presenter and its use cases. A fresh
        // component gives a fresh presenter.
        this.providePresenterProvider =
            DoubleCheck.provider(
                TransmissionIntervalModule_ProvidePresenterFactory.create(
                    this.transmissionIntervalModule, transmissionIntervalPresenterProvider));
      }

      /**
       * The return value is not used by inject. Calling this again on the same component sets the
       * same memoized presenter into the given dialog.
       */
      private TransmissionIntervalDialog injectTransmissionIntervalDialog(
          TransmissionIntervalDialog instance) {
        TransmissionIntervalDialog_MembersInjector.injectPresenter(
            instance, providePresenterProvider.get());
        return instance;
      }

      @Override
      public void inject(TransmissionIntervalDialog dialog) {
        injectTransmissionIntervalDialog(dialog);
      }

      /**
       * Private, so only code inside DaggerApplicationComponent can build it, always with a module
       * checked in initialize.
       */
      private TransmissionIntervalComponentImpl(
          TransmissionIntervalModule transmissionIntervalModuleParam) {
        initialize(transmissionIntervalModuleParam);
      }
    }

    /**
     * Same wiring pattern as TransmissionIntervalComponentImpl: one memoized view and presenter
     * per component instance, with use cases built fresh for the presenter.
     */
    private final class TriggerTransmissionComponentImpl implements TriggerTransmissionComponent {

      private TriggerTransmissionModule triggerTransmissionModule;

      private Provider<TriggerTransmissionContract.View> provideViewProvider;

      private ForceDataTransferUseCase_Factory forceDataTransferUseCaseProvider;

      private SaveSensorPasswordUseCase_Factory saveSensorPasswordUseCaseProvider;

      private GetSensorPasswordUseCase_Factory getSensorPasswordUseCaseProvider;

      private GlobalExceptionHandler_Factory globalExceptionHandlerProvider;

      private TriggerTransmissionPresenter_Factory triggerTransmissionPresenterProvider;

      private Provider<TriggerTransmissionContract.Presenter> providePresenterProvider;

      /**
       * Order matters as in the other components. The view and presenter source providers must be
       * assigned before the memoized presenter provider wraps them.
       */
      private void initialize(final TriggerTransmissionModule triggerTransmissionModuleParam) {
        this.triggerTransmissionModule = Preconditions.checkNotNull(triggerTransmissionModuleParam);
        this.provideViewProvider =
            DoubleCheck.provider(
                TriggerTransmissionModule_ProvideViewFactory.create(
                    this.triggerTransmissionModule));
        this.forceDataTransferUseCaseProvider =
            ForceDataTransferUseCase_Factory.create(provideDataServiceProvider);
        this.saveSensorPasswordUseCaseProvider =
            SaveSensorPasswordUseCase_Factory.create(providePersistenceManagerProvider);
        this.getSensorPasswordUseCaseProvider =
            GetSensorPasswordUseCase_Factory.create(providePersistenceManagerProvider);
        this.globalExceptionHandlerProvider =
            GlobalExceptionHandler_Factory.create(provideApplicationContextProvider);
        this.triggerTransmissionPresenterProvider =
            TriggerTransmissionPresenter_Factory.create(
                provideViewProvider,
                forceDataTransferUseCaseProvider,
                saveSensorPasswordUseCaseProvider,
                getSensorPasswordUseCaseProvider,
                globalExceptionHandlerProvider);
        this.providePresenterProvider =
            DoubleCheck.provider(
                TriggerTransmissionModule_ProvidePresenterFactory.create(
                    this.triggerTransmissionModule, triggerTransmissionPresenterProvider));
      }

      private TriggerTransmissionDialog injectTriggerTransmissionDialog(
          TriggerTransmissionDialog instance) {
        TriggerTransmissionDialog_MembersInjector.injectPresenter(
            instance, providePresenterProvider.get());
        return instance;
      }

      @Override
      public void inject(TriggerTransmissionDialog dialog) {
        injectTriggerTransmissionDialog(dialog);
      }

      private TriggerTransmissionComponentImpl(
          TriggerTransmissionModule triggerTransmissionModuleParam) {
        initialize(triggerTransmissionModuleParam);
      }
    }

    /**
     * One memoized view and one memoized presenter per component instance. Statistics and password
     * use cases come from the enclosing data and persistence providers.
     */
    private final class NBIoTStatisticsComponentImpl implements NBIoTStatisticsComponent {

      private NBIoTStatisticsModule nBIoTStatisticsModule;

      private Provider<NBIoTStatisticsContract.View> provideViewProvider;

      private GetStatisticsUseCase_Factory getStatisticsUseCaseProvider;

      private SaveSensorPasswordUseCase_Factory saveSensorPasswordUseCaseProvider;

      private GetSensorPasswordUseCase_Factory getSensorPasswordUseCaseProvider;

      private GlobalExceptionHandler_Factory globalExceptionHandlerProvider;

      private NBIoTStatisticsPresenter_Factory nBIoTStatisticsPresenterProvider;

      private Provider<NBIoTStatisticsContract.Presenter> providePresenterProvider;

      private void initialize(final NBIoTStatisticsModule nBIoTStatisticsModuleParam) {
        this.nBIoTStatisticsModule = Preconditions.checkNotNull(nBIoTStatisticsModuleParam);
        this.provideViewProvider =
            DoubleCheck.provider(
                NBIoTStatisticsModule_ProvideViewFactory.create(this.nBIoTStatisticsModule));
        this.getStatisticsUseCaseProvider =
            GetStatisticsUseCase_Factory.create(provideDataServiceProvider);
        this.saveSensorPasswordUseCaseProvider =
            SaveSensorPasswordUseCase_Factory.create(providePersistenceManagerProvider);
        this.getSensorPasswordUseCaseProvider =
            GetSensorPasswordUseCase_Factory.create(providePersistenceManagerProvider);
        this.globalExceptionHandlerProvider =
            GlobalExceptionHandler_Factory.create(provideApplicationContextProvider);
        this.nBIoTStatisticsPresenterProvider =
            NBIoTStatisticsPresenter_Factory.create(
                provideViewProvider,
                getStatisticsUseCaseProvider,
                saveSensorPasswordUseCaseProvider,
                getSensorPasswordUseCaseProvider,
                globalExceptionHandlerProvider);
        this.providePresenterProvider =
            DoubleCheck.provider(
                NBIoTStatisticsModule_ProvidePresenterFactory.create(
                    this.nBIoTStatisticsModule, nBIoTStatisticsPresenterProvider));
      }

      private NBIoTStatisticsDialog injectNBIoTStatisticsDialog(NBIoTStatisticsDialog instance) {
        NBIoTStatisticsDialog_MembersInjector.injectPresenter(
            instance, providePresenterProvider.get());
        return instance;
      }

      @Override
      public void inject(NBIoTStatisticsDialog dialog) {
        injectNBIoTStatisticsDialog(dialog);
      }

      private NBIoTStatisticsComponentImpl(NBIoTStatisticsModule nBIoTStatisticsModuleParam) {
        initialize(nBIoTStatisticsModuleParam);
      }
    }

    /**
     * One memoized view and one memoized presenter per component instance. The APN get and set use
     * cases share the enclosing data service provider.
     */
    private final class APNConfigurationComponentImpl implements APNConfigurationComponent {

      private APNConfigurationModule aPNConfigurationModule;

      private Provider<APNConfigurationContract.View> provideViewProvider;

      private SetApnUseCase_Factory setApnUseCaseProvider;

      private SaveSensorPasswordUseCase_Factory saveSensorPasswordUseCaseProvider;

      private GetSensorPasswordUseCase_Factory getSensorPasswordUseCaseProvider;

      private GetApnUseCase_Factory getApnUseCaseProvider;

      private GlobalExceptionHandler_Factory globalExceptionHandlerProvider;

      private APNConfigurationPresenter_Factory aPNConfigurationPresenterProvider;

      private Provider<APNConfigurationContract.Presenter> providePresenterProvider;

      private void initialize(final APNConfigurationModule aPNConfigurationModuleParam) {
        this.aPNConfigurationModule = Preconditions.checkNotNull(aPNConfigurationModuleParam);
        this.provideViewProvider =
            DoubleCheck.provider(
                APNConfigurationModule_ProvideViewFactory.create(this.aPNConfigurationModule));
        this.setApnUseCaseProvider = SetApnUseCase_Factory.create(provideDataServiceProvider);
        this.saveSensorPasswordUseCaseProvider =
            SaveSensorPasswordUseCase_Factory.create(providePersistenceManagerProvider);
        this.getSensorPasswordUseCaseProvider =
            GetSensorPasswordUseCase_Factory.create(providePersistenceManagerProvider);
        this.getApnUseCaseProvider = GetApnUseCase_Factory.create(provideDataServiceProvider);
        this.globalExceptionHandlerProvider =
            GlobalExceptionHandler_Factory.create(provideApplicationContextProvider);
        this.aPNConfigurationPresenterProvider =
            APNConfigurationPresenter_Factory.create(
                provideViewProvider,
                setApnUseCaseProvider,
                saveSensorPasswordUseCaseProvider,
                getSensorPasswordUseCaseProvider,
                getApnUseCaseProvider,
                globalExceptionHandlerProvider);
        this.providePresenterProvider =
            DoubleCheck.provider(
                APNConfigurationModule_ProvidePresenterFactory.create(
                    this.aPNConfigurationModule, aPNConfigurationPresenterProvider));
      }

      private APNConfigurationDialog injectAPNConfigurationDialog(APNConfigurationDialog instance) {
        APNConfigurationDialog_MembersInjector.injectPresenter(
            instance, providePresenterProvider.get());
        return instance;
      }

      @Override
      public void inject(APNConfigurationDialog dialog) {
        injectAPNConfigurationDialog(dialog);
      }

      private APNConfigurationComponentImpl(APNConfigurationModule aPNConfigurationModuleParam) {
        initialize(aPNConfigurationModuleParam);
      }
    }

    /**
     * Unlike the dialog components, this presenter gets navigation, cache and persistence directly
     * instead of the exception handler.
     */
    private final class CloudLoginComponentImpl implements CloudLoginComponent {

      private CloudLoginModule cloudLoginModule;

      private Provider<CloudLoginContract.View> provideViewProvider;

      private LoginUseCase_Factory loginUseCaseProvider;

      private CloudLoginPresenter_Factory cloudLoginPresenterProvider;

      private Provider<CloudLoginContract.Presenter> providePresenterProvider;

      private void initialize(final CloudLoginModule cloudLoginModuleParam) {
        this.cloudLoginModule = Preconditions.checkNotNull(cloudLoginModuleParam);
        this.provideViewProvider =
            DoubleCheck.provider(CloudLoginModule_ProvideViewFactory.create(this.cloudLoginModule));
        // LoginUseCase is rebuilt from the cloud connection provider each time the presenter
        // factory runs. The memoized presenter below means that happens once per component.
        this.loginUseCaseProvider = LoginUseCase_Factory.create(provideCloudConnectionProvider);
        // provideFlowProvider comes from the enclosing ActivityComponentImpl. It must be assigned
        // there before this component is built, or a null provider is captured.
        this.cloudLoginPresenterProvider =
            CloudLoginPresenter_Factory.create(
                provideViewProvider,
                provideFlowProvider,
                loginUseCaseProvider,
                provideCacheProvider,
                providePersistenceManagerProvider);
        this.providePresenterProvider =
            DoubleCheck.provider(
                CloudLoginModule_ProvidePresenterFactory.create(
                    this.cloudLoginModule, cloudLoginPresenterProvider));
      }

      /**
       * The presenter is fetched first. Building it also pulls from provideFlowProvider, so the
       * Flow is requested once for the presenter and again here for the view field.
       */
      private CloudLoginView injectCloudLoginView(CloudLoginView instance) {
        CloudLoginView_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
        // Uses the same provider as the presenter. The view and presenter share one Flow only if
        // that provider returns a single instance.
        CloudLoginView_MembersInjector.injectFlowInstance(instance, provideFlowProvider.get());
        return instance;
      }

      @Override
      public void inject(CloudLoginView view) {
        injectCloudLoginView(view);
      }

      private CloudLoginComponentImpl(CloudLoginModule cloudLoginModuleParam) {
        initialize(cloudLoginModuleParam);
      }
    }

    /**
     * Holds a module and a presenter factory field for the organization token view.
     */
    private final class GatewayEditOrganizationTokenViewComponentImpl
        implements GatewayEditOrganizationTokenViewComponent {

      private GatewayEditOrganizationTokenModule gatewayEditOrganizationTokenModule;

      private EditOrganizationTokenPresenter_Factory editOrganizationTokenPresenterProvider;
    }
  }
}

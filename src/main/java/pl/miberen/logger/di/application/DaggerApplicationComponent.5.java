package pl.miberen.logger.di.application;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import flow.Flow;

import javax.inject.Provider;
import pl.miberen.logger.di.application.activity.ActivityComponent;
import pl.miberen.logger.di.application.activity.view.cloud.general.CloudSensorGeneralModule;
import pl.miberen.logger.di.application.activity.view.cloud.general.CloudSensorGeneralModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.cloud.general.CloudSensorGeneralModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.cloud.general.CloudSensorGeneralViewComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.time.SetTimeComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.time.SetTimeModule;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.time.SetTimeModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.time.SetTimeModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.turnoff.TurnoffTimeComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.turnoff.TurnoffTimeModule;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.turnoff.TurnoffTimeModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.turnoff.TurnoffTimeModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.installation.InstallationModeComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.installation.InstallationModeModule;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.installation.InstallationModeModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.installation.InstallationModeModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.network.plmn.PlmnComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.network.plmn.PlmnModule;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.network.plmn.PlmnModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.network.plmn.PlmnModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.document.DocumentScreenComponent;
import pl.miberen.logger.di.application.activity.view.document.DocumentScreenModule;
import pl.miberen.logger.di.application.activity.view.document.DocumentScreenModule_ProvideKeyFactory;
import pl.miberen.logger.di.application.activity.view.firmware.FirmwareUpdateComponent;
import pl.miberen.logger.di.application.activity.view.firmware.FirmwareUpdateModule;
import pl.miberen.logger.di.application.activity.view.firmware.FirmwareUpdateModule_ProvideDetailsKeyFactory;
import pl.miberen.logger.domain.app.PersistenceManager;
import pl.miberen.logger.domain.device.DataService;
import pl.miberen.logger.domain.usecase.cloud.measurements.GetMeasurementsUseCase_Factory;
import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase_Factory;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.EnterInstallationModeUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetPlmnCodeUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetTurnoffTimeUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetPlmnCodeUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetTimeUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetTurnoffTimeUseCase_Factory;
import pl.miberen.logger.ui.GlobalExceptionHandler_Factory;
import pl.miberen.logger.ui.cloud.details.pages.general.CloudSensorGeneralContract;
import pl.miberen.logger.ui.cloud.details.pages.general.CloudSensorGeneralPresenter_Factory;
import pl.miberen.logger.ui.cloud.details.utils.MeasurementCache;
import pl.miberen.logger.ui.details.dialogs.nbiot.device.time.SetTimeContract;
import pl.miberen.logger.ui.details.dialogs.nbiot.device.time.SetTimeDialog;
import pl.miberen.logger.ui.details.dialogs.nbiot.device.time.SetTimeDialog_MembersInjector;
import pl.miberen.logger.ui.details.dialogs.nbiot.device.time.SetTimePresenter_Factory;
import pl.miberen.logger.ui.details.dialogs.nbiot.device.turnoff.TurnoffTimeContract;
import pl.miberen.logger.ui.details.dialogs.nbiot.device.turnoff.TurnoffTimeDialog;
import pl.miberen.logger.ui.details.dialogs.nbiot.device.turnoff.TurnoffTimeDialog_MembersInjector;
import pl.miberen.logger.ui.details.dialogs.nbiot.device.turnoff.TurnoffTimePresenter_Factory;
import pl.miberen.logger.ui.details.dialogs.nbiot.installation.InstallationModeContract;
import pl.miberen.logger.ui.details.dialogs.nbiot.installation.InstallationModeDialog;
import pl.miberen.logger.ui.details.dialogs.nbiot.installation.InstallationModeDialog_MembersInjector;
import pl.miberen.logger.ui.details.dialogs.nbiot.installation.InstallationModePresenter_Factory;
import pl.miberen.logger.ui.details.dialogs.nbiot.network.plmn.PlmnContract;
import pl.miberen.logger.ui.details.dialogs.nbiot.network.plmn.PlmnDialog;
import pl.miberen.logger.ui.details.dialogs.nbiot.network.plmn.PlmnDialog_MembersInjector;
import pl.miberen.logger.ui.details.dialogs.nbiot.network.plmn.PlmnPresenter_Factory;
import pl.miberen.logger.ui.document.DocumentKey;
import pl.miberen.logger.ui.document.DocumentScreen;
import pl.miberen.logger.ui.document.DocumentScreen_MembersInjector;
import pl.miberen.logger.ui.firmware.FirmwareUpdateKey;
import pl.miberen.logger.ui.firmware.FirmwareUpdateView;
import pl.miberen.logger.ui.firmware.FirmwareUpdateView_MembersInjector;

/**
 * Application-wide graph. The context, persistence manager, measurement cache and data service
 * providers held here are read by every nested component, so each must be assigned before any
 * nested component is built.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<Context> provideApplicationContextProvider;

  private Provider<PersistenceManager> providePersistenceManagerProvider;

  private Provider<MeasurementCache> provideMeasurementCacheProvider;

  private Provider<DataService> provideDataServiceProvider;

  /**
   * Activity-level graph. Its measurements use case and Flow provider are read directly by the
   * nested screen and dialog components, so all of them share the same Flow source.
   */
  private final class ActivityComponentImpl implements ActivityComponent {
  private GetMeasurementsUseCase_Factory getMeasurementsUseCaseProvider;

  private Provider<Flow> provideFlowProvider;

  /**
   * Graph for one PLMN dialog. Each instance owns its own view and presenter, so two dialogs built
   * from two instances never share a presenter.
   */
  private final class PlmnComponentImpl implements PlmnComponent {
    private GetPlmnCodeUseCase_Factory getPlmnCodeUseCaseProvider;

    private SaveSensorPasswordUseCase_Factory saveSensorPasswordUseCaseProvider;

    private SetPlmnCodeUseCase_Factory setPlmnCodeUseCaseProvider;

    private GetSensorPasswordUseCase_Factory getSensorPasswordUseCaseProvider;

    private GlobalExceptionHandler_Factory globalExceptionHandlerProvider;

    private PlmnPresenter_Factory plmnPresenterProvider;

    private Provider<PlmnContract.Presenter> providePresenterProvider;

    private Provider<PlmnContract.View> provideViewProvider;

    private PlmnModule plmnModule;

    /**
     * All wiring happens eagerly here. After construction the component only hands out values.
     */
    private PlmnComponentImpl(PlmnModule plmnModuleParam) {

      initialize(plmnModuleParam);

    }

    /**
     * Step order matters. Each factory captures the provider reference it is given at create time.
     * If a field were passed before it is assigned, the factory would hold null and fail when the
     * presenter is first requested.
     */
    private void initialize(final PlmnModule plmnModuleParam) {
      // A null module fails here with a NullPointerException, before any provider is built from
      // it.
      this.plmnModule = Preconditions.checkNotNull(plmnModuleParam);
      // DoubleCheck memoizes the view. Every get on this component returns the first instance the
      // module produced, so the presenter and any later consumer see the same view.
      this.provideViewProvider = DoubleCheck.provider(PlmnModule_ProvideViewFactory.create(plmnModule));
      // The data service and persistence providers come from the enclosing application graph. They
      // are captured as providers, not values, so nothing is resolved until the presenter is
      // built.
      this.getPlmnCodeUseCaseProvider = GetPlmnCodeUseCase_Factory.create(provideDataServiceProvider);
      this.setPlmnCodeUseCaseProvider = SetPlmnCodeUseCase_Factory.create(provideDataServiceProvider);
      this.saveSensorPasswordUseCaseProvider = SaveSensorPasswordUseCase_Factory.create(providePersistenceManagerProvider);
      this.getSensorPasswordUseCaseProvider = GetSensorPasswordUseCase_Factory.create(providePersistenceManagerProvider);
      this.globalExceptionHandlerProvider = GlobalExceptionHandler_Factory.create(provideApplicationContextProvider);
      // This factory is not memoized. Each get would build a new presenter with fresh use cases,
      // so it must only be reached through the wrapped provider below.
      this.plmnPresenterProvider = PlmnPresenter_Factory.create(provideViewProvider, getPlmnCodeUseCaseProvider, setPlmnCodeUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
      // The module receives the presenter factory and its result is memoized. The presenter is
      // created on the first inject and reused for every later inject on this component.
      this.providePresenterProvider = DoubleCheck.provider(PlmnModule_ProvidePresenterFactory.create(plmnModule, plmnPresenterProvider));
    }

    @Override
    public void inject(PlmnDialog plmnDialog) {
      injectPlmnDialog(plmnDialog);
    }

    /**
     * The returned instance is the same object that was passed in. The caller of inject ignores
     * it.
     */
    private PlmnDialog injectPlmnDialog(PlmnDialog instance) {
      // Calling get here triggers presenter construction on first use. That builds the view from
      // the module at this point, not when the component is created.
      PlmnDialog_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }

  /**
   * Same shape as the PLMN graph: one memoized view and presenter per instance. The presenter is
   * wired to the installation-mode use case plus the sensor password use cases and the exception
   * handler.
   */
  private final class InstallationModeComponentImpl implements InstallationModeComponent {
    private SaveSensorPasswordUseCase_Factory saveSensorPasswordUseCaseProvider;

    private GetSensorPasswordUseCase_Factory getSensorPasswordUseCaseProvider;

    private EnterInstallationModeUseCase_Factory enterInstallationModeUseCaseProvider;

    private GlobalExceptionHandler_Factory globalExceptionHandlerProvider;

    private InstallationModePresenter_Factory installationModePresenterProvider;

    private Provider<InstallationModeContract.Presenter> providePresenterProvider;

    private Provider<InstallationModeContract.View> provideViewProvider;

    private InstallationModeModule installationModeModule;

    private InstallationModeComponentImpl(InstallationModeModule installationModeModuleParam) {

      initialize(installationModeModuleParam);

    }

    /**
     * The view provider must be assigned before the presenter factory is created, for the same
     * capture reason as in the PLMN graph.
     */
    private void initialize(final InstallationModeModule installationModeModuleParam) {
      this.installationModeModule = Preconditions.checkNotNull(installationModeModuleParam);
      this.provideViewProvider = DoubleCheck.provider(InstallationModeModule_ProvideViewFactory.create(installationModeModule));
      this.enterInstallationModeUseCaseProvider = EnterInstallationModeUseCase_Factory.create(provideDataServiceProvider);
      this.saveSensorPasswordUseCaseProvider = SaveSensorPasswordUseCase_Factory.create(providePersistenceManagerProvider);
      this.getSensorPasswordUseCaseProvider = GetSensorPasswordUseCase_Factory.create(providePersistenceManagerProvider);
      this.globalExceptionHandlerProvider = GlobalExceptionHandler_Factory.create(provideApplicationContextProvider);
      this.installationModePresenterProvider = InstallationModePresenter_Factory.create(provideViewProvider, enterInstallationModeUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
      // Presenter memoized per component. Repeated injects on one instance share it.
      this.providePresenterProvider = DoubleCheck.provider(InstallationModeModule_ProvidePresenterFactory.create(installationModeModule, installationModePresenterProvider));
    }

    @Override
    public void inject(InstallationModeDialog installationModeDialog) {
      injectInstallationModeDialog(installationModeDialog);
    }

    private InstallationModeDialog injectInstallationModeDialog(InstallationModeDialog instance) {
      InstallationModeDialog_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }

  /**
   * One memoized view and presenter per instance, for the turn-off time dialog. The presenter gets
   * both the get and set turn-off use cases.
   */
  private final class TurnoffTimeComponentImpl implements TurnoffTimeComponent {
    private GetTurnoffTimeUseCase_Factory getTurnoffTimeUseCaseProvider;

    private SetTurnoffTimeUseCase_Factory setTurnoffTimeUseCaseProvider;

    private SaveSensorPasswordUseCase_Factory saveSensorPasswordUseCaseProvider;

    private GetSensorPasswordUseCase_Factory getSensorPasswordUseCaseProvider;

    private GlobalExceptionHandler_Factory globalExceptionHandlerProvider;

    private TurnoffTimePresenter_Factory turnoffTimePresenterProvider;

    private Provider<TurnoffTimeContract.Presenter> providePresenterProvider;

    private Provider<TurnoffTimeContract.View> provideViewProvider;

    private TurnoffTimeModule turnoffTimeModule;

    private TurnoffTimeComponentImpl(TurnoffTimeModule turnoffTimeModuleParam) {

      initialize(turnoffTimeModuleParam);

    }

    /**
     * The order mirrors the PLMN graph. The view provider comes first because the presenter
     * factory captures it.
     */
    private void initialize(final TurnoffTimeModule turnoffTimeModuleParam) {
      this.turnoffTimeModule = Preconditions.checkNotNull(turnoffTimeModuleParam);
      this.provideViewProvider = DoubleCheck.provider(TurnoffTimeModule_ProvideViewFactory.create(turnoffTimeModule));
      this.getTurnoffTimeUseCaseProvider = GetTurnoffTimeUseCase_Factory.create(provideDataServiceProvider);
      this.setTurnoffTimeUseCaseProvider = SetTurnoffTimeUseCase_Factory.create(provideDataServiceProvider);
      this.saveSensorPasswordUseCaseProvider = SaveSensorPasswordUseCase_Factory.create(providePersistenceManagerProvider);
      this.getSensorPasswordUseCaseProvider = GetSensorPasswordUseCase_Factory.create(providePersistenceManagerProvider);
      this.globalExceptionHandlerProvider = GlobalExceptionHandler_Factory.create(provideApplicationContextProvider);
      this.turnoffTimePresenterProvider = TurnoffTimePresenter_Factory.create(provideViewProvider, getTurnoffTimeUseCaseProvider, setTurnoffTimeUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
      this.providePresenterProvider = DoubleCheck.provider(TurnoffTimeModule_ProvidePresenterFactory.create(turnoffTimeModule, turnoffTimePresenterProvider));
    }

    @Override
    public void inject(TurnoffTimeDialog turnoffTimeDialog) {
      injectTurnoffTimeDialog(turnoffTimeDialog);
    }

    private TurnoffTimeDialog injectTurnoffTimeDialog(TurnoffTimeDialog instance) {
      TurnoffTimeDialog_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }

  /**
   * One memoized view and presenter per instance, for the set-time dialog. Only a setter use case
   * is wired; there is no getter.
   */
  private final class SetTimeComponentImpl implements SetTimeComponent {
    private SetTimeUseCase_Factory setTimeUseCaseProvider;

    private SaveSensorPasswordUseCase_Factory saveSensorPasswordUseCaseProvider;

    private GetSensorPasswordUseCase_Factory getSensorPasswordUseCaseProvider;

    private GlobalExceptionHandler_Factory globalExceptionHandlerProvider;

    private SetTimePresenter_Factory setTimePresenterProvider;

    private Provider<SetTimeContract.Presenter> providePresenterProvider;

    private Provider<SetTimeContract.View> provideViewProvider;

    private SetTimeModule setTimeModule;

    private SetTimeComponentImpl(SetTimeModule setTimeModuleParam) {

      initialize(setTimeModuleParam);

    }

    /**
     * The view provider is assigned first because the presenter factory captures it.
     */
    private void initialize(final SetTimeModule setTimeModuleParam) {
      this.setTimeModule = Preconditions.checkNotNull(setTimeModuleParam);
      this.provideViewProvider = DoubleCheck.provider(SetTimeModule_ProvideViewFactory.create(setTimeModule));
      this.setTimeUseCaseProvider = SetTimeUseCase_Factory.create(provideDataServiceProvider);
      this.saveSensorPasswordUseCaseProvider = SaveSensorPasswordUseCase_Factory.create(providePersistenceManagerProvider);
      this.getSensorPasswordUseCaseProvider = GetSensorPasswordUseCase_Factory.create(providePersistenceManagerProvider);
      this.globalExceptionHandlerProvider = GlobalExceptionHandler_Factory.create(provideApplicationContextProvider);
      this.setTimePresenterProvider = SetTimePresenter_Factory.create(provideViewProvider, setTimeUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
      this.providePresenterProvider = DoubleCheck.provider(SetTimeModule_ProvidePresenterFactory.create(setTimeModule, setTimePresenterProvider));
    }

    @Override
    public void inject(SetTimeDialog setTimeDialog) {
      injectSetTimeDialog(setTimeDialog);
    }

    private SetTimeDialog injectSetTimeDialog(SetTimeDialog instance) {
      SetTimeDialog_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }

  /**
   * Graph for the cloud sensor general page. Its presenter also depends on activity-level Flow and
   * the measurements use case, and on the application-level persistence manager and measurement
   * cache.
   */
  private final class CloudSensorGeneralViewComponentImpl implements CloudSensorGeneralViewComponent {
    private CloudSensorGeneralPresenter_Factory cloudSensorGeneralPresenterProvider;

    private Provider<CloudSensorGeneralContract.Presenter> providePresenterProvider;

    private Provider<CloudSensorGeneralContract.View> provideViewProvider;

    private CloudSensorGeneralModule cloudSensorGeneralModule;

    /**
     * A null module fails at the check. The view and presenter are each memoized per component
     * instance.
     */
    private void initialize(final CloudSensorGeneralModule cloudSensorGeneralModuleParam) {
      this.cloudSensorGeneralModule = Preconditions.checkNotNull(cloudSensorGeneralModuleParam);
      this.provideViewProvider = DoubleCheck.provider(CloudSensorGeneralModule_ProvideViewFactory.create(cloudSensorGeneralModule));
      // Flow and the measurements use case are read from the enclosing activity graph, so those
      // fields must already be set when this runs.
      this.cloudSensorGeneralPresenterProvider = CloudSensorGeneralPresenter_Factory.create(provideViewProvider, provideFlowProvider, providePersistenceManagerProvider, provideMeasurementCacheProvider, getMeasurementsUseCaseProvider);
      this.providePresenterProvider = DoubleCheck.provider(CloudSensorGeneralModule_ProvidePresenterFactory.create(cloudSensorGeneralModule, cloudSensorGeneralPresenterProvider));
    }
  }

  /**
   * Graph for a document screen. It holds only a memoized key taken from its module.
   */
  private final class DocumentScreenComponentImpl implements DocumentScreenComponent {
    private Provider<DocumentKey> provideKeyProvider;

    private DocumentScreenModule documentScreenModule;

    private DocumentScreenComponentImpl(DocumentScreenModule documentScreenModuleParam) {

      initialize(documentScreenModuleParam);

    }

    /**
     * The key is memoized, so every inject on one instance receives the same key object.
     */
    private void initialize(final DocumentScreenModule documentScreenModuleParam) {
      this.documentScreenModule = Preconditions.checkNotNull(documentScreenModuleParam);
      this.provideKeyProvider = DoubleCheck.provider(DocumentScreenModule_ProvideKeyFactory.create(documentScreenModule));
    }

    @Override
    public void inject(DocumentScreen documentScreen) {
      injectDocumentScreen(documentScreen);
    }

    private DocumentScreen injectDocumentScreen(DocumentScreen instance) {
      DocumentScreen_MembersInjector.injectKey(instance, provideKeyProvider.get());
      // Flow is resolved from the activity graph at inject time. Every document screen under one
      // activity graph receives whatever that provider yields.
      DocumentScreen_MembersInjector.injectFlowInstance(instance, provideFlowProvider.get());
      return instance;
    }
  }

  /**
   * Graph for the firmware update view. Its key is memoized per instance, and the persistence
   * manager comes from the application graph.
   */
  private final class FirmwareUpdateComponentImpl implements FirmwareUpdateComponent {
    private Provider<FirmwareUpdateKey> provideDetailsKeyProvider;

    private FirmwareUpdateModule firmwareUpdateModule;

    private FirmwareUpdateComponentImpl(FirmwareUpdateModule firmwareUpdateModuleParam) {

      initialize(firmwareUpdateModuleParam);

    }

    private void initialize(final FirmwareUpdateModule firmwareUpdateModuleParam) {
      this.firmwareUpdateModule = Preconditions.checkNotNull(firmwareUpdateModuleParam);
      this.provideDetailsKeyProvider = DoubleCheck.provider(FirmwareUpdateModule_ProvideDetailsKeyFactory.create(firmwareUpdateModule));
    }

    @Override
    public void inject(FirmwareUpdateView firmwareUpdateView) {
      injectFirmwareUpdateView(firmwareUpdateView);
    }

    /**
     * The key is injected before the persistence manager. Both are resolved at inject time, not
     * when the component is built.
     */
    private FirmwareUpdateView injectFirmwareUpdateView(FirmwareUpdateView instance) {
      FirmwareUpdateView_MembersInjector.injectKey(instance, provideDetailsKeyProvider.get());
      FirmwareUpdateView_MembersInjector.injectPersistenceManager(instance, providePersistenceManagerProvider.get());
      return instance;
    }
  }
  }
}

package pl.miberen.logger.di.application;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import pl.miberen.logger.di.application.activity.ActivityComponent;
import pl.miberen.logger.di.application.activity.view.cloud.alarms.CloudSensorAlarmsModule;
import pl.miberen.logger.di.application.activity.view.cloud.alarms.CloudSensorAlarmsViewComponent;
import pl.miberen.logger.di.application.activity.view.cloud.details.CloudDetailsComponent;
import pl.miberen.logger.di.application.activity.view.cloud.details.CloudDetailsModule;
import pl.miberen.logger.di.application.activity.view.cloud.export.CloudSensorExportModule;
import pl.miberen.logger.di.application.activity.view.cloud.export.CloudSensorExportViewComponent;
import pl.miberen.logger.di.application.activity.view.cloud.general.CloudSensorGeneralModule;
import pl.miberen.logger.di.application.activity.view.cloud.general.CloudSensorGeneralViewComponent;
import pl.miberen.logger.di.application.activity.view.cloud.login.CloudLoginComponent;
import pl.miberen.logger.di.application.activity.view.cloud.login.CloudLoginModule;
import pl.miberen.logger.di.application.activity.view.cloud.measurements.CloudSensorMeasurementsComponent;
import pl.miberen.logger.di.application.activity.view.cloud.measurements.CloudSensorMeasurementsModule;
import pl.miberen.logger.di.application.activity.view.cloud.sensors.CloudSensorsComponent;
import pl.miberen.logger.di.application.activity.view.cloud.sensors.CloudSensorsModule;
import pl.miberen.logger.di.application.activity.view.details.DetailsModule;
import pl.miberen.logger.di.application.activity.view.details.DetailsViewComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.battery.reset.ResetBatteryStatisticsComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.battery.reset.ResetBatteryStatisticsModule;
import pl.miberen.logger.di.application.activity.view.dialogs.battery.statistics.BatteryStatisticsComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.battery.statistics.BatteryStatisticsModule;
import pl.miberen.logger.di.application.activity.view.dialogs.binary.toggle.ToggleBinaryLogicComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.binary.toggle.ToggleBinaryLogicModule;
import pl.miberen.logger.di.application.activity.view.dialogs.bootloader.exit.BootloaderExitComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.bootloader.exit.BootloaderExitModule;
import pl.miberen.logger.di.application.activity.view.dialogs.calibration.parameter.CalibrationParameterComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.calibration.parameter.CalibrationParameterModule;
import pl.miberen.logger.di.application.activity.view.dialogs.calibration.trigger.TriggerCalibrationComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.calibration.trigger.TriggerCalibrationModule;
import pl.miberen.logger.di.application.activity.view.dialogs.conversion.ConversionRatioComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.conversion.ConversionRatioModule;
import pl.miberen.logger.di.application.activity.view.dialogs.conversion.ConversionRatioModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.conversion.ConversionRatioModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.gateway.dhcp.EnableDhcpModule;
import pl.miberen.logger.di.application.activity.view.dialogs.gateway.dhcp.EnableDhcpViewComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.gateway.encryption.GatewayEditEncryptionKeyModule;
import pl.miberen.logger.di.application.activity.view.dialogs.gateway.encryption.GatewayEditEncryptionKeyViewComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.gateway.network.GatewayEditNetworkConfigurationModule;
import pl.miberen.logger.di.application.activity.view.dialogs.gateway.network.GatewayEditNetworkConfigurationViewComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.gateway.password.change.GatewayChangePasswordModule;
import pl.miberen.logger.di.application.activity.view.dialogs.gateway.password.change.GatewayChangePasswordViewComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.gateway.server.configuration.GatewayEditServerConfigurationModule;
import pl.miberen.logger.di.application.activity.view.dialogs.gateway.server.configuration.GatewayEditServerConfigurationViewComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.gateway.server.token.GatewayEditOrganizationTokenModule;
import pl.miberen.logger.di.application.activity.view.dialogs.gateway.server.token.GatewayEditOrganizationTokenViewComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.interval.TransmissionIntervalComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.interval.TransmissionIntervalModule;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.transfer.NBIoTTransferLimitComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.transfer.NBIoTTransferLimitModule;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.update.NBIoTUpdateServerComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.update.NBIoTUpdateServerModule;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.time.SetTimeComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.time.SetTimeModule;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.turnoff.TurnoffTimeComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.turnoff.TurnoffTimeModule;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.watchdog.WatchdogSupervisionPeriodComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.watchdog.WatchdogSupervisionPeriodModule;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.installation.InstallationModeComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.installation.InstallationModeModule;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.network.apn.APNConfigurationComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.network.apn.APNConfigurationModule;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.network.plmn.PlmnComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.network.plmn.PlmnModule;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.statistics.basic.NBIoTStatisticsComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.statistics.basic.NBIoTStatisticsModule;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.statistics.cellular.CellularStatisticsComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.statistics.cellular.CellularStatisticsModule;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.trigger.TriggerTransmissionComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.trigger.TriggerTransmissionModule;
import pl.miberen.logger.di.application.activity.view.dialogs.reset.ResetComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.reset.ResetModule;
import pl.miberen.logger.di.application.activity.view.document.DocumentScreenComponent;
import pl.miberen.logger.di.application.activity.view.document.DocumentScreenModule;
import pl.miberen.logger.di.application.activity.view.firmware.FirmwareUpdateComponent;
import pl.miberen.logger.di.application.activity.view.firmware.FirmwareUpdateModule;
import pl.miberen.logger.di.application.activity.view.gateway.configuration.GatewayConfigurationComponent;
import pl.miberen.logger.di.application.activity.view.gateway.configuration.GatewayConfigurationModule;
import pl.miberen.logger.di.application.activity.view.sensors.SensorsComponent;
import pl.miberen.logger.di.application.activity.view.sensors.SensorsModule;
import pl.miberen.logger.domain.app.PersistenceManager;
import pl.miberen.logger.domain.device.DataService;
import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase_Factory;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.GetCalibrationDataUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.GetPulseCountConversionRatioUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.SetPulseCountConversionRatioUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.TriggerCalibrationUseCase_Factory;
import pl.miberen.logger.ui.GlobalExceptionHandler_Factory;
import pl.miberen.logger.ui.banner.NewAppBannerScreen;
import pl.miberen.logger.ui.details.dialogs.calibration.trigger.TriggerCalibrationContract;
import pl.miberen.logger.ui.details.dialogs.calibration.trigger.TriggerCalibrationPresenter_Factory;
import pl.miberen.logger.ui.details.dialogs.convertion.ConversionRatioContract;
import pl.miberen.logger.ui.details.dialogs.convertion.ConversionRatioDialog;
import pl.miberen.logger.ui.details.dialogs.convertion.ConversionRatioDialog_MembersInjector;
import pl.miberen.logger.ui.details.dialogs.convertion.ConversionRatioPresenter_Factory;
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.interval.TransmissionPeriodPickerView;
import pl.miberen.logger.ui.details.dialogs.reset.view.PeriodPickerView;
import pl.miberen.logger.ui.gateway.configuration.dialogs.password.enter.EnterGatewayPasswordDialog;

/**
 * Root component implementation. The three providers below are shared with every activity-level
 * sub-component, which reaches them through the enclosing instance.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * The Context, PersistenceManager and DataService providers are read by sub-component
   * initialize() methods when those sub-components are constructed. They must be assigned before
   * any sub-component is built. Reassigning one later does not reach sub-components already built,
   * because each factory keeps the reference it was given.
   */
  private Provider<Context> provideApplicationContextProvider;

  private Provider<PersistenceManager> providePersistenceManagerProvider;

  private Provider<DataService> provideDataServiceProvider;

  /**
   * Activity-scoped component: exposes the plus() factories for the screen and dialog
   * sub-components and the inject() entry points for activity-scoped views.
   */
  private final class ActivityComponentImpl implements ActivityComponent {
    /**
     * Every plus() call builds a new sub-component with its own memoized instances, and nothing is
     * cached here. A caller that needs the same presenter across several injections must keep the
     * returned component and reuse it.
     */
    @Override
    public ResetComponent plus(ResetModule module) {
      return new ResetComponentImpl(module);
    }

    @Override
    public void inject(PeriodPickerView periodPickerView) {
      injectPeriodPickerView(periodPickerView);
    }

    @Override
    public SensorsComponent plus(SensorsModule module) {
      return new SensorsComponentImpl(module);
    }

    @Override
    public void inject(TransmissionPeriodPickerView transmissionPeriodPickerView) {
      injectTransmissionPeriodPickerView(transmissionPeriodPickerView);
    }

    @Override
    public DetailsViewComponent plus(DetailsModule module) {
      return new DetailsViewComponentImpl(module);
    }

    @Override
    public void inject(NewAppBannerScreen newAppBannerScreen) {
      injectNewAppBannerScreen(newAppBannerScreen);
    }

    @Override
    public GatewayConfigurationComponent plus(GatewayConfigurationModule module) {
      return new GatewayConfigurationComponentImpl(module);
    }

    @Override
    public void inject(EnterGatewayPasswordDialog enterGatewayPasswordDialog) {
      injectEnterGatewayPasswordDialog(enterGatewayPasswordDialog);
    }

    @Override
    public EnableDhcpViewComponent plus(EnableDhcpModule module) {
      return new EnableDhcpViewComponentImpl(module);
    }

    @Override
    public GatewayEditEncryptionKeyViewComponent plus(GatewayEditEncryptionKeyModule module) {
      return new GatewayEditEncryptionKeyViewComponentImpl(module);
    }

    @Override
    public GatewayChangePasswordViewComponent plus(GatewayChangePasswordModule module) {
      return new GatewayChangePasswordViewComponentImpl(module);
    }

    @Override
    public GatewayEditNetworkConfigurationViewComponent plus(
        GatewayEditNetworkConfigurationModule module) {
      return new GatewayEditNetworkConfigurationViewComponentImpl(module);
    }

    @Override
    public GatewayEditServerConfigurationViewComponent plus(
        GatewayEditServerConfigurationModule module) {
      return new GatewayEditServerConfigurationViewComponentImpl(module);
    }

    @Override
    public GatewayEditOrganizationTokenViewComponent plus(GatewayEditOrganizationTokenModule module) {
      return new GatewayEditOrganizationTokenViewComponentImpl(module);
    }

    @Override
    public APNConfigurationComponent plus(APNConfigurationModule module) {
      return new APNConfigurationComponentImpl(module);
    }

    @Override
    public NBIoTStatisticsComponent plus(NBIoTStatisticsModule module) {
      return new NBIoTStatisticsComponentImpl(module);
    }

    @Override
    public TriggerTransmissionComponent plus(TriggerTransmissionModule module) {
      return new TriggerTransmissionComponentImpl(module);
    }

    @Override
    public TransmissionIntervalComponent plus(TransmissionIntervalModule module) {
      return new TransmissionIntervalComponentImpl(module);
    }

    @Override
    public CloudLoginComponent plus(CloudLoginModule module) {
      return new CloudLoginComponentImpl(module);
    }

    @Override
    public CloudSensorsComponent plus(CloudSensorsModule module) {
      return new CloudSensorsComponentImpl(module);
    }

    @Override
    public CloudDetailsComponent plus(CloudDetailsModule module) {
      return new CloudDetailsComponentImpl(module);
    }

    @Override
    public CloudSensorAlarmsViewComponent plus(CloudSensorAlarmsModule module) {
      return new CloudSensorAlarmsViewComponentImpl(module);
    }

    @Override
    public CloudSensorExportViewComponent plus(CloudSensorExportModule module) {
      return new CloudSensorExportViewComponentImpl(module);
    }

    @Override
    public CloudSensorMeasurementsComponent plus(CloudSensorMeasurementsModule module) {
      return new CloudSensorMeasurementsComponentImpl(module);
    }

    @Override
    public CloudSensorGeneralViewComponent plus(CloudSensorGeneralModule module) {
      return new CloudSensorGeneralViewComponentImpl(module);
    }

    @Override
    public FirmwareUpdateComponent plus(FirmwareUpdateModule module) {
      return new FirmwareUpdateComponentImpl(module);
    }

    @Override
    public PlmnComponent plus(PlmnModule module) {
      return new PlmnComponentImpl(module);
    }

    @Override
    public TurnoffTimeComponent plus(TurnoffTimeModule module) {
      return new TurnoffTimeComponentImpl(module);
    }

    @Override
    public InstallationModeComponent plus(InstallationModeModule module) {
      return new InstallationModeComponentImpl(module);
    }

    @Override
    public SetTimeComponent plus(SetTimeModule module) {
      return new SetTimeComponentImpl(module);
    }

    @Override
    public DocumentScreenComponent plus(DocumentScreenModule module) {
      return new DocumentScreenComponentImpl(module);
    }

    @Override
    public BootloaderExitComponent plus(BootloaderExitModule module) {
      return new BootloaderExitComponentImpl(module);
    }

    @Override
    public NBIoTUpdateServerComponent plus(NBIoTUpdateServerModule module) {
      return new NBIoTUpdateServerComponentImpl(module);
    }

    @Override
    public NBIoTTransferLimitComponent plus(NBIoTTransferLimitModule module) {
      return new NBIoTTransferLimitComponentImpl(module);
    }

    @Override
    public ToggleBinaryLogicComponent plus(ToggleBinaryLogicModule module) {
      return new ToggleBinaryLogicComponentImpl(module);
    }

    @Override
    public CellularStatisticsComponent plus(CellularStatisticsModule module) {
      return new CellularStatisticsComponentImpl(module);
    }

    @Override
    public BatteryStatisticsComponent plus(BatteryStatisticsModule module) {
      return new BatteryStatisticsComponentImpl(module);
    }

    @Override
    public ResetBatteryStatisticsComponent plus(ResetBatteryStatisticsModule module) {
      return new ResetBatteryStatisticsComponentImpl(module);
    }

    @Override
    public WatchdogSupervisionPeriodComponent plus(WatchdogSupervisionPeriodModule module) {
      return new WatchdogSupervisionPeriodComponentImpl(module);
    }

    @Override
    public CalibrationParameterComponent plus(CalibrationParameterModule module) {
      return new CalibrationParameterComponentImpl(module);
    }

    @Override
    public TriggerCalibrationComponent plus(TriggerCalibrationModule module) {
      return new TriggerCalibrationComponentImpl(module);
    }

    @Override
    public ConversionRatioComponent plus(ConversionRatioModule module) {
      return new ConversionRatioComponentImpl(module);
    }

    /**
     * Sub-component for the conversion ratio dialog. The view and the presenter are memoized per
     * instance of this class. The use cases and the exception handler are not memoized, because
     * their factories are held without a DoubleCheck wrapper.
     */
    private final class ConversionRatioComponentImpl implements ConversionRatioComponent {
      private Provider<ConversionRatioContract.View> provideViewProvider;

      private SetPulseCountConversionRatioUseCase_Factory setPulseCountConversionRatioUseCaseProvider;

      private SaveSensorPasswordUseCase_Factory saveSensorPasswordUseCaseProvider;

      private GetSensorPasswordUseCase_Factory getSensorPasswordUseCaseProvider;

      private GetPulseCountConversionRatioUseCase_Factory getPulseCountConversionRatioUseCaseProvider;

      private GlobalExceptionHandler_Factory globalExceptionHandlerProvider;

      private ConversionRatioPresenter_Factory conversionRatioPresenterProvider;

      private Provider<ConversionRatioContract.Presenter> providePresenterProvider;

      private ConversionRatioModule conversionRatioModule;

      /**
       * All wiring happens eagerly here, but no object is built yet. Instances are only created on
       * the first get(), which happens during inject().
       */
      private ConversionRatioComponentImpl(ConversionRatioModule conversionRatioModuleParam) {

        initialize(conversionRatioModuleParam);

      }

      private void initialize(final ConversionRatioModule conversionRatioModuleParam) {
        // A null module fails here with a NullPointerException at plus() time, not later at first
        // injection. This assignment must come first, because the view and presenter factories
        // below read the field, not the parameter.
        this.conversionRatioModule = Preconditions.checkNotNull(conversionRatioModuleParam);
        // DoubleCheck wraps the module's view factory, so this component returns one view instance
        // for its whole life. The presenter and any later lookups all share that same view.
        this.provideViewProvider = DoubleCheck.provider(ConversionRatioModule_ProvideViewFactory.create(conversionRatioModule));
        // The use-case factories capture the enclosing component's providers at this moment, so
        // those providers must already be set. Because they are not wrapped in DoubleCheck, this
        // component does not reuse their results between presenter constructions.
        this.setPulseCountConversionRatioUseCaseProvider = SetPulseCountConversionRatioUseCase_Factory.create(provideDataServiceProvider);
        this.saveSensorPasswordUseCaseProvider = SaveSensorPasswordUseCase_Factory.create(providePersistenceManagerProvider);
        this.getSensorPasswordUseCaseProvider = GetSensorPasswordUseCase_Factory.create(providePersistenceManagerProvider);
        this.getPulseCountConversionRatioUseCaseProvider = GetPulseCountConversionRatioUseCase_Factory.create(provideDataServiceProvider);
        // The exception handler depends only on the application context provider. Like the use
        // cases, it is not memoized here.
        this.globalExceptionHandlerProvider = GlobalExceptionHandler_Factory.create(provideApplicationContextProvider);
        // This line must stay after all six inputs are assigned. Moved higher, it would receive
        // null for every factory field not yet initialized. The argument order follows the
        // parameter order of the presenter factory's create method.
        this.conversionRatioPresenterProvider = ConversionRatioPresenter_Factory.create(provideViewProvider, setPulseCountConversionRatioUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, getPulseCountConversionRatioUseCaseProvider, globalExceptionHandlerProvider);
        // Through the module's provide method, the presenter factory runs at most once per
        // component. Two dialogs injected through the same component therefore share one
        // presenter, and with it the same view and use cases.
        this.providePresenterProvider = DoubleCheck.provider(ConversionRatioModule_ProvidePresenterFactory.create(conversionRatioModule, conversionRatioPresenterProvider));
      }

      /**
       * Returns the same dialog it received so calls can chain. inject() discards the result.
       */
      private ConversionRatioDialog injectConversionRatioDialog(
          ConversionRatioDialog conversionRatioDialog) {
        // The first call builds the presenter, and through it the view and the use cases. Later
        // calls on this component hand back the same presenter.
        ConversionRatioDialog_MembersInjector.injectPresenter(conversionRatioDialog, providePresenterProvider.get());
        return conversionRatioDialog;
      }

      @Override
      public void inject(ConversionRatioDialog conversionRatioDialog) {
        injectConversionRatioDialog(conversionRatioDialog);
      }
    }

    /**
     * Sub-component for the calibration trigger dialog, laid out like the conversion ratio one. It
     * holds memoized-style providers for the view and presenter. It also holds plain factories for
     * the trigger calibration, sensor password save and read, and calibration data use cases, plus
     * the shared exception handler.
     */
    private final class TriggerCalibrationComponentImpl implements TriggerCalibrationComponent {
      private Provider<TriggerCalibrationContract.View> provideViewProvider;

      private TriggerCalibrationUseCase_Factory triggerCalibrationUseCaseProvider;

      private SaveSensorPasswordUseCase_Factory saveSensorPasswordUseCaseProvider;

      private GetSensorPasswordUseCase_Factory getSensorPasswordUseCaseProvider;

      private GetCalibrationDataUseCase_Factory getCalibrationDataUseCaseProvider;

      private GlobalExceptionHandler_Factory globalExceptionHandlerProvider;

      private TriggerCalibrationPresenter_Factory triggerCalibrationPresenterProvider;

      private Provider<TriggerCalibrationContract.Presenter> providePresenterProvider;

      private TriggerCalibrationModule triggerCalibrationModule;

    }
  }
}

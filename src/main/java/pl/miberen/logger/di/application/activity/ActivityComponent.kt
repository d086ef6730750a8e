/*
 * Declares the per-activity Dagger subcomponent, created from the application component with a
 * FlowModule. It is the parent of every screen and dialog graph in the app. Each plus operator
 * takes one screen module and returns that screen's child subcomponent. The child inherits the
 * activity bindings (MainActivity, Flow, PermissionManager) and all application bindings. The
 * inject methods serve classes that receive dependencies into @Inject members rather than through
 * a constructor. The order of use is: application component, then plus(FlowModule) with the
 * activity, then plus with a screen module to get that screen's component.
 */
package pl.miberen.logger.di.application.activity

import dagger.Subcomponent
import pl.miberen.logger.di.application.activity.view.cloud.alarms.CloudSensorAlarmsModule
import pl.miberen.logger.di.application.activity.view.cloud.alarms.CloudSensorAlarmsViewComponent
import pl.miberen.logger.di.application.activity.view.cloud.details.CloudDetailsComponent
import pl.miberen.logger.di.application.activity.view.cloud.details.CloudDetailsModule
import pl.miberen.logger.di.application.activity.view.cloud.export.CloudSensorExportModule
import pl.miberen.logger.di.application.activity.view.cloud.export.CloudSensorExportViewComponent
import pl.miberen.logger.di.application.activity.view.cloud.general.CloudSensorGeneralModule
import pl.miberen.logger.di.application.activity.view.cloud.general.CloudSensorGeneralViewComponent
import pl.miberen.logger.di.application.activity.view.cloud.login.CloudLoginComponent
import pl.miberen.logger.di.application.activity.view.cloud.login.CloudLoginModule
import pl.miberen.logger.di.application.activity.view.cloud.measurements.CloudSensorMeasurementsComponent
import pl.miberen.logger.di.application.activity.view.cloud.measurements.CloudSensorMeasurementsModule
import pl.miberen.logger.di.application.activity.view.cloud.sensors.CloudSensorsComponent
import pl.miberen.logger.di.application.activity.view.cloud.sensors.CloudSensorsModule
import pl.miberen.logger.di.application.activity.view.details.DetailsModule
import pl.miberen.logger.di.application.activity.view.details.DetailsViewComponent
import pl.miberen.logger.di.application.activity.view.dialogs.battery.reset.ResetBatteryStatisticsComponent
import pl.miberen.logger.di.application.activity.view.dialogs.battery.reset.ResetBatteryStatisticsModule
import pl.miberen.logger.di.application.activity.view.dialogs.battery.statistics.BatteryStatisticsComponent
import pl.miberen.logger.di.application.activity.view.dialogs.battery.statistics.BatteryStatisticsModule
import pl.miberen.logger.di.application.activity.view.dialogs.binary.toggle.ToggleBinaryLogicComponent
import pl.miberen.logger.di.application.activity.view.dialogs.binary.toggle.ToggleBinaryLogicModule
import pl.miberen.logger.di.application.activity.view.dialogs.bootloader.exit.BootloaderExitComponent
import pl.miberen.logger.di.application.activity.view.dialogs.bootloader.exit.BootloaderExitModule
import pl.miberen.logger.di.application.activity.view.dialogs.calibration.parameter.CalibrationParameterComponent
import pl.miberen.logger.di.application.activity.view.dialogs.calibration.parameter.CalibrationParameterModule
import pl.miberen.logger.di.application.activity.view.dialogs.calibration.trigger.TriggerCalibrationComponent
import pl.miberen.logger.di.application.activity.view.dialogs.calibration.trigger.TriggerCalibrationModule
import pl.miberen.logger.di.application.activity.view.dialogs.conversion.ConversionRatioComponent
import pl.miberen.logger.di.application.activity.view.dialogs.conversion.ConversionRatioModule
import pl.miberen.logger.di.application.activity.view.dialogs.encryption.mode.TurnEncryptionComponent
import pl.miberen.logger.di.application.activity.view.dialogs.encryption.mode.TurnEncryptionModule
import pl.miberen.logger.di.application.activity.view.dialogs.encryption.reset.RestoreDefaultsComponent
import pl.miberen.logger.di.application.activity.view.dialogs.encryption.reset.RestoreDefaultsModule
import pl.miberen.logger.di.application.activity.view.dialogs.gateway.dhcp.EnableDhcpModule
import pl.miberen.logger.di.application.activity.view.dialogs.gateway.dhcp.EnableDhcpViewComponent
import pl.miberen.logger.di.application.activity.view.dialogs.gateway.encryption.GatewayEditEncryptionKeyModule
import pl.miberen.logger.di.application.activity.view.dialogs.gateway.encryption.GatewayEditEncryptionKeyViewComponent
import pl.miberen.logger.di.application.activity.view.dialogs.gateway.network.GatewayEditNetworkConfigurationModule
import pl.miberen.logger.di.application.activity.view.dialogs.gateway.network.GatewayEditNetworkConfigurationViewComponent
import pl.miberen.logger.di.application.activity.view.dialogs.gateway.password.change.GatewayChangePasswordModule
import pl.miberen.logger.di.application.activity.view.dialogs.gateway.password.change.GatewayChangePasswordViewComponent
import pl.miberen.logger.di.application.activity.view.dialogs.gateway.server.configuration.GatewayEditServerConfigurationModule
import pl.miberen.logger.di.application.activity.view.dialogs.gateway.server.configuration.GatewayEditServerConfigurationViewComponent
import pl.miberen.logger.di.application.activity.view.dialogs.gateway.server.token.GatewayEditOrganizationTokenModule
import pl.miberen.logger.di.application.activity.view.dialogs.gateway.server.token.GatewayEditOrganizationTokenViewComponent
import pl.miberen.logger.di.application.activity.view.dialogs.name.NameComponent
import pl.miberen.logger.di.application.activity.view.dialogs.name.NameModule
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.interval.TransmissionIntervalComponent
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.interval.TransmissionIntervalModule
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.server.ServerConfigurationComponent
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.server.ServerConfigurationModule
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.transfer.NBIoTTransferLimitComponent
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.transfer.NBIoTTransferLimitModule
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.update.NBIoTUpdateServerComponent
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.update.NBIoTUpdateServerModule
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.thresholds.ThresholdsComponent
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.thresholds.ThresholdsModule
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.time.SetTimeComponent
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.time.SetTimeModule
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.turnoff.TurnoffTimeComponent
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.turnoff.TurnoffTimeModule
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.watchdog.WatchdogSupervisionPeriodComponent
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.watchdog.WatchdogSupervisionPeriodModule
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.installation.InstallationModeComponent
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.installation.InstallationModeModule
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.network.apn.APNConfigurationComponent
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.network.apn.APNConfigurationModule
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.network.plmn.PlmnComponent
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.network.plmn.PlmnModule
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.statistics.basic.NBIoTStatisticsComponent
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.statistics.basic.NBIoTStatisticsModule
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.statistics.cellular.CellularStatisticsComponent
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.statistics.cellular.CellularStatisticsModule
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.trigger.TriggerTransmissionComponent
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.trigger.TriggerTransmissionModule
import pl.miberen.logger.di.application.activity.view.dialogs.reset.ResetComponent
import pl.miberen.logger.di.application.activity.view.dialogs.reset.ResetModule
import pl.miberen.logger.di.application.activity.view.document.DocumentScreenComponent
import pl.miberen.logger.di.application.activity.view.document.DocumentScreenModule
import pl.miberen.logger.di.application.activity.view.export.ExportComponent
import pl.miberen.logger.di.application.activity.view.export.ExportModule
import pl.miberen.logger.di.application.activity.view.firmware.FirmwareUpdateComponent
import pl.miberen.logger.di.application.activity.view.firmware.FirmwareUpdateModule
import pl.miberen.logger.di.application.activity.view.gateway.configuration.GatewayConfigurationComponent
import pl.miberen.logger.di.application.activity.view.gateway.configuration.GatewayConfigurationModule
import pl.miberen.logger.di.application.activity.view.sensors.SensorsComponent
import pl.miberen.logger.di.application.activity.view.sensors.SensorsModule
import pl.miberen.logger.di.scope.ForActivity
import pl.miberen.logger.ui.MainActivity
import pl.miberen.logger.ui.banner.NewAppBannerScreen
import pl.miberen.logger.ui.cloud.details.pages.general.dialog.CloudChartDialog
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.interval.TransmissionPeriodPickerView
import pl.miberen.logger.ui.details.dialogs.reset.view.PeriodPickerView
import pl.miberen.logger.ui.details.pages.statistics.StatisticsView
import pl.miberen.logger.ui.details.pages.statistics.dialogs.kinetic.KineticDialog
import pl.miberen.logger.ui.gateway.configuration.dialogs.password.enter.EnterGatewayPasswordDialog
import pl.miberen.logger.ui.sensors.dialogs.encryption.key.set.SetKeyDialog
import pl.miberen.logger.ui.settings.SettingsFragment
import pl.miberen.logger.ui.view.MiberenDrawer

@ForActivity
@Subcomponent(
    modules = [FlowModule::class]
)
interface ActivityComponent {
    /**
     * Dagger requires each argument to be a module declared on the returned subcomponent. The
     * child resolves anything it lacks from this component and then from the application
     * component.
     */
    operator fun plus(module: APNConfigurationModule): APNConfigurationComponent
    /**
     * Every call builds a new child instance. Two calls with BatteryStatisticsModule yield
     * separate graphs, which share only the bindings scoped to this component or to the
     * application.
     */
    operator fun plus(module: BatteryStatisticsModule): BatteryStatisticsComponent
    operator fun plus(module: BootloaderExitModule): BootloaderExitComponent
    operator fun plus(module: CalibrationParameterModule): CalibrationParameterComponent
    operator fun plus(module: CellularStatisticsModule): CellularStatisticsComponent
    operator fun plus(module: ServerConfigurationModule): ServerConfigurationComponent
    /**
     * The cloud details, export, general, login, measurements and sensors screens get their
     * children here, and the cloud alarms screen is declared further down. The order of these
     * declarations has no effect, because Dagger matches each call by module type.
     */
    operator fun plus(module: CloudDetailsModule): CloudDetailsComponent
    operator fun plus(module: CloudSensorExportModule): CloudSensorExportViewComponent
    operator fun plus(module: CloudSensorGeneralModule): CloudSensorGeneralViewComponent
    operator fun plus(module: CloudLoginModule): CloudLoginComponent
    operator fun plus(module: CloudSensorMeasurementsModule): CloudSensorMeasurementsComponent
    operator fun plus(module: CloudSensorsModule): CloudSensorsComponent
    operator fun plus(module: ConversionRatioModule): ConversionRatioComponent
    /**
     * Kotlin picks the overload from the argument's static type, so every plus must take a
     * distinct module type. A second operator taking DetailsModule would be a conflicting overload
     * even if it returned another component.
     */
    operator fun plus(module: DetailsModule): DetailsViewComponent
    operator fun plus(module: DocumentScreenModule): DocumentScreenComponent
    operator fun plus(module: NameModule): NameComponent
    operator fun plus(module: EnableDhcpModule): EnableDhcpViewComponent
    /**
     * ExportModule and CloudSensorExportModule feed sibling subcomponents. Siblings never see each
     * other's bindings, only those of their shared ancestors.
     */
    operator fun plus(module: ExportModule): ExportComponent
    operator fun plus(module: FirmwareUpdateModule): FirmwareUpdateComponent
    /**
     * The gateway screens (password change, configuration, encryption key, network, organization
     * token, server) are also independent siblings. A value one needs from another must come from
     * the activity or application graph, or reach it through its module instance.
     */
    operator fun plus(module: GatewayChangePasswordModule): GatewayChangePasswordViewComponent
    operator fun plus(module: GatewayConfigurationModule): GatewayConfigurationComponent
    operator fun plus(module: GatewayEditEncryptionKeyModule): GatewayEditEncryptionKeyViewComponent
    operator fun plus(module: GatewayEditNetworkConfigurationModule): GatewayEditNetworkConfigurationViewComponent
    operator fun plus(module: GatewayEditOrganizationTokenModule): GatewayEditOrganizationTokenViewComponent
    operator fun plus(module: GatewayEditServerConfigurationModule): GatewayEditServerConfigurationViewComponent
    /**
     * The NB-IoT dialogs start here and continue through plmn, set time, thresholds, transmission
     * interval, trigger transmission, turn-off time and watchdog. Adding one needs a new module, a
     * subcomponent that lists it, and a matching plus here so the activity graph can create it.
     */
    operator fun plus(module: InstallationModeModule): InstallationModeComponent
    operator fun plus(module: NBIoTStatisticsModule): NBIoTStatisticsComponent
    operator fun plus(module: NBIoTTransferLimitModule): NBIoTTransferLimitComponent
    operator fun plus(module: NBIoTUpdateServerModule): NBIoTUpdateServerComponent
    operator fun plus(module: PlmnModule): PlmnComponent
    /**
     * ResetModule and ResetBatteryStatisticsModule are distinct types and therefore distinct
     * overloads, despite the similar names. Passing one never yields the other's component.
     */
    operator fun plus(module: ResetModule): ResetComponent
    operator fun plus(module: ResetBatteryStatisticsModule): ResetBatteryStatisticsComponent
    operator fun plus(module: RestoreDefaultsModule): RestoreDefaultsComponent
    operator fun plus(module: SensorsModule): SensorsComponent
    operator fun plus(module: SetTimeModule): SetTimeComponent
    operator fun plus(module: CloudSensorAlarmsModule): CloudSensorAlarmsViewComponent
    operator fun plus(module: ThresholdsModule): ThresholdsComponent
    operator fun plus(module: ToggleBinaryLogicModule): ToggleBinaryLogicComponent
    /**
     * TransmissionIntervalComponent is the graph for the interval dialog.
     * TransmissionPeriodPickerView below is injected straight from this component, so that view
     * sees no binding from TransmissionIntervalModule.
     */
    operator fun plus(module: TransmissionIntervalModule): TransmissionIntervalComponent
    operator fun plus(module: TriggerCalibrationModule): TriggerCalibrationComponent
    operator fun plus(module: TriggerTransmissionModule): TriggerTransmissionComponent
    operator fun plus(module: TurnEncryptionModule): TurnEncryptionComponent
    operator fun plus(module: TurnoffTimeModule): TurnoffTimeComponent
    operator fun plus(module: WatchdogSupervisionPeriodModule): WatchdogSupervisionPeriodComponent
    fun inject(mainActivity: MainActivity)
    /**
     * The dialogs and views from here on are injected directly rather than through a screen
     * subcomponent. They can use only bindings from FlowModule and ApplicationModule, not from any
     * screen module.
     */
    fun inject(keyDialog: SetKeyDialog)

    fun inject(cloudChartDialog: CloudChartDialog)
    fun inject(transmissionPeriodPickerView: TransmissionPeriodPickerView)
    fun inject(periodPickerView: PeriodPickerView)
    /**
     * Dagger matches by declared parameter type. A subclass of StatisticsView passed here gets
     * only the members declared in StatisticsView and its supertypes, not those added in the
     * subclass.
     */
    fun inject(statisticsView: StatisticsView)
    fun inject(dialog: KineticDialog)
    fun inject(fragment: SettingsFragment)
    fun inject(gatewayDialog: EnterGatewayPasswordDialog)
    /**
     * NewAppBannerScreen is injected from this activity graph, so it receives the same
     * per-activity Flow and PermissionManager as the other targets here.
     */
    fun inject(view: NewAppBannerScreen)
    /**
     * A new view or dialog that needs injection without its own subcomponent needs an inject
     * method here with its exact type.
     */
    fun inject(miberenDrawer: MiberenDrawer)
}

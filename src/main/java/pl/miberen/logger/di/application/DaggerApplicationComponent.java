/*
 * Assembles the app's object graph in three layers. The root, built through Builder with an
 * ApplicationModule, holds cached providers for context, analytics, cache, persistence, PDF
 * export, the export observable, the cloud connection, the measurement cache, the scanner builder
 * and the data service, and it injects Application and ExportService. plus(FlowModule) creates an
 * activity graph that adds cached Flow, PermissionManager and MainActivity providers, and its
 * other plus() overloads create one small graph per screen or dialog, most of them caching one
 * view and one presenter. Inner graphs read outer providers directly, so a graph must exist before
 * its inject() runs.
 */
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
import pl.miberen.logger.di.application.activity.view.cloud.general.CloudSensorGeneralModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.cloud.general.CloudSensorGeneralModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.cloud.general.CloudSensorGeneralViewComponent;
import pl.miberen.logger.di.application.activity.view.cloud.login.CloudLoginComponent;
import pl.miberen.logger.di.application.activity.view.cloud.login.CloudLoginModule;
import pl.miberen.logger.di.application.activity.view.cloud.login.CloudLoginModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.cloud.login.CloudLoginModule_ProvideViewFactory;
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
import pl.miberen.logger.di.application.activity.view.details.DetailsModule;
import pl.miberen.logger.di.application.activity.view.details.DetailsModule_ProvideDetailsKeyFactory;
import pl.miberen.logger.di.application.activity.view.details.DetailsModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.details.DetailsModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.details.DetailsViewComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.battery.reset.ResetBatteryStatisticsComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.battery.reset.ResetBatteryStatisticsModule;
import pl.miberen.logger.di.application.activity.view.dialogs.battery.reset.ResetBatteryStatisticsModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.battery.reset.ResetBatteryStatisticsModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.battery.statistics.BatteryStatisticsComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.battery.statistics.BatteryStatisticsModule;
import pl.miberen.logger.di.application.activity.view.dialogs.battery.statistics.BatteryStatisticsModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.battery.statistics.BatteryStatisticsModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.binary.toggle.ToggleBinaryLogicComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.binary.toggle.ToggleBinaryLogicModule;
import pl.miberen.logger.di.application.activity.view.dialogs.binary.toggle.ToggleBinaryLogicModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.binary.toggle.ToggleBinaryLogicModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.bootloader.exit.BootloaderExitComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.bootloader.exit.BootloaderExitModule;
import pl.miberen.logger.di.application.activity.view.dialogs.bootloader.exit.BootloaderExitModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.bootloader.exit.BootloaderExitModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.calibration.parameter.CalibrationParameterComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.calibration.parameter.CalibrationParameterModule;
import pl.miberen.logger.di.application.activity.view.dialogs.calibration.parameter.CalibrationParameterModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.calibration.parameter.CalibrationParameterModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.calibration.trigger.TriggerCalibrationComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.calibration.trigger.TriggerCalibrationModule;
import pl.miberen.logger.di.application.activity.view.dialogs.calibration.trigger.TriggerCalibrationModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.calibration.trigger.TriggerCalibrationModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.conversion.ConversionRatioComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.conversion.ConversionRatioModule;
import pl.miberen.logger.di.application.activity.view.dialogs.conversion.ConversionRatioModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.conversion.ConversionRatioModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.encryption.mode.TurnEncryptionComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.encryption.mode.TurnEncryptionModule;
import pl.miberen.logger.di.application.activity.view.dialogs.encryption.mode.TurnEncryptionModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.encryption.mode.TurnEncryptionModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.encryption.reset.RestoreDefaultsComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.encryption.reset.RestoreDefaultsModule;
import pl.miberen.logger.di.application.activity.view.dialogs.encryption.reset.RestoreDefaultsModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.encryption.reset.RestoreDefaultsModule_ProvideViewFactory;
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
import pl.miberen.logger.di.application.activity.view.dialogs.name.NameComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.name.NameModule;
import pl.miberen.logger.di.application.activity.view.dialogs.name.NameModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.name.NameModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.interval.TransmissionIntervalComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.interval.TransmissionIntervalModule;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.interval.TransmissionIntervalModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.interval.TransmissionIntervalModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.server.ServerConfigurationComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.server.ServerConfigurationModule;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.server.ServerConfigurationModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.server.ServerConfigurationModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.transfer.NBIoTTransferLimitComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.transfer.NBIoTTransferLimitModule;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.transfer.NBIoTTransferLimitModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.transfer.NBIoTTransferLimitModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.update.NBIoTUpdateServerComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.update.NBIoTUpdateServerModule;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.update.NBIoTUpdateServerModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.update.NBIoTUpdateServerModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.thresholds.ThresholdsComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.thresholds.ThresholdsModule;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.thresholds.ThresholdsModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.thresholds.ThresholdsModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.time.SetTimeComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.time.SetTimeModule;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.time.SetTimeModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.time.SetTimeModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.turnoff.TurnoffTimeComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.turnoff.TurnoffTimeModule;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.turnoff.TurnoffTimeModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.turnoff.TurnoffTimeModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.watchdog.WatchdogSupervisionPeriodComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.watchdog.WatchdogSupervisionPeriodModule;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.watchdog.WatchdogSupervisionPeriodModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.watchdog.WatchdogSupervisionPeriodModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.installation.InstallationModeComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.installation.InstallationModeModule;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.installation.InstallationModeModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.installation.InstallationModeModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.network.apn.APNConfigurationComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.network.apn.APNConfigurationModule;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.network.apn.APNConfigurationModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.network.apn.APNConfigurationModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.network.plmn.PlmnComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.network.plmn.PlmnModule;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.network.plmn.PlmnModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.network.plmn.PlmnModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.statistics.basic.NBIoTStatisticsComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.statistics.basic.NBIoTStatisticsModule;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.statistics.basic.NBIoTStatisticsModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.statistics.basic.NBIoTStatisticsModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.statistics.cellular.CellularStatisticsComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.statistics.cellular.CellularStatisticsModule;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.statistics.cellular.CellularStatisticsModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.statistics.cellular.CellularStatisticsModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.trigger.TriggerTransmissionComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.trigger.TriggerTransmissionModule;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.trigger.TriggerTransmissionModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.trigger.TriggerTransmissionModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.reset.ResetComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.reset.ResetModule;
import pl.miberen.logger.di.application.activity.view.dialogs.reset.ResetModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.reset.ResetModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.document.DocumentScreenComponent;
import pl.miberen.logger.di.application.activity.view.document.DocumentScreenModule;
import pl.miberen.logger.di.application.activity.view.document.DocumentScreenModule_ProvideKeyFactory;
import pl.miberen.logger.di.application.activity.view.export.ExportComponent;
import pl.miberen.logger.di.application.activity.view.export.ExportModule;
import pl.miberen.logger.di.application.activity.view.export.ExportModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.export.ExportModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.firmware.FirmwareUpdateComponent;
import pl.miberen.logger.di.application.activity.view.firmware.FirmwareUpdateModule;
import pl.miberen.logger.di.application.activity.view.firmware.FirmwareUpdateModule_ProvideDetailsKeyFactory;
import pl.miberen.logger.di.application.activity.view.gateway.configuration.GatewayConfigurationComponent;
import pl.miberen.logger.di.application.activity.view.gateway.configuration.GatewayConfigurationModule;
import pl.miberen.logger.di.application.activity.view.gateway.configuration.GatewayConfigurationModule_ProvideKeyFactory;
import pl.miberen.logger.di.application.activity.view.gateway.configuration.GatewayConfigurationModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.gateway.configuration.GatewayConfigurationModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.sensors.SensorsComponent;
import pl.miberen.logger.di.application.activity.view.sensors.SensorsModule;
import pl.miberen.logger.di.application.activity.view.sensors.SensorsModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.sensors.SensorsModule_ProvideViewInterfaceFactory;
import pl.miberen.logger.di.application.progress.ProgressComponent;
import pl.miberen.logger.di.application.progress.ProgressModule;
import pl.miberen.logger.di.application.progress.ProgressModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.progress.ProgressModule_ProvideViewFactory;
import pl.miberen.logger.domain.Cache;
import pl.miberen.logger.domain.app.Analytics;
import pl.miberen.logger.domain.app.PersistenceManager;
import pl.miberen.logger.domain.device.DataService;
import pl.miberen.logger.domain.remote.CloudConnection;
import pl.miberen.logger.domain.usecase.aggregate.CalculateAggregateUseCase_Factory;
import pl.miberen.logger.domain.usecase.cloud.alarms.ConfirmAlarmUseCase_Factory;
import pl.miberen.logger.domain.usecase.cloud.alarms.GetAlarmsForSensorUseCase_Factory;
import pl.miberen.logger.domain.usecase.cloud.locations.GetAllLocationsForOrganizationUseCase_Factory;
import pl.miberen.logger.domain.usecase.cloud.measurements.GetMeasurementsUseCase;
import pl.miberen.logger.domain.usecase.cloud.measurements.GetMeasurementsUseCase_Factory;
import pl.miberen.logger.domain.usecase.cloud.organizations.GetAllOrganizationsUseCase_Factory;
import pl.miberen.logger.domain.usecase.cloud.report.GenerateReportForSensorUseCase_Factory;
import pl.miberen.logger.domain.usecase.cloud.sensors.GetSensorByIdUseCase_Factory;
import pl.miberen.logger.domain.usecase.cloud.sensors.GetSensorsForLocationUseCase_Factory;
import pl.miberen.logger.domain.usecase.cloud.sensors.GetSensorsForOrganizationUseCase_Factory;
import pl.miberen.logger.domain.usecase.cloud.session.CheckSessionUseCase;
import pl.miberen.logger.domain.usecase.cloud.session.LoginUseCase_Factory;
import pl.miberen.logger.domain.usecase.cloud.session.LogoutUseCase;
import pl.miberen.logger.domain.usecase.kinetic.CalculateKineticUseCase;
import pl.miberen.logger.domain.usecase.kinetic.CalculateKineticUseCase_Factory;
import pl.miberen.logger.domain.usecase.kinetic.CalculateKineticUseCase_MembersInjector;
import pl.miberen.logger.domain.usecase.persistence.GetActivationEnergyUseCase;
import pl.miberen.logger.domain.usecase.persistence.GetAllEncryptionKeysUseCase_Factory;
import pl.miberen.logger.domain.usecase.persistence.GetDefaultEncryptionKeysUseCase_Factory;
import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase_Factory;
import pl.miberen.logger.domain.usecase.persistence.RemoveSensorEncryptionKeyUseCase_Factory;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorEncryptionKeyUseCase;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorEncryptionKeyUseCase_Factory;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.ChangeNameUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.ConnectToSensorUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.ExitBootloaderUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.GetBatteryStatisticsUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.GetCalibrationDataUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.GetPulseCountConversionRatioUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.ResetBatteryStatisticsUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.ResetSensorUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.RestoreDefaultsUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.SetCalibrationDataUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.SetPulseCountConversionRatioUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.StartScanForAllUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.ToggleBinaryLogicUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.TriggerCalibrationUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.TurnOffEncryptionUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.TurnOnEncryptionUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.UpdateFirmwareFromAssetUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.UpdateFirmwareFromFileUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.gateway.ChangeGatewayPasswordUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.gateway.ExitConfigurationModeUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.gateway.GetGatewayEncryptionKeysUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.gateway.GetGatewayNetworkConfigurationUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.gateway.GetGatewayServerConfigurationUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.gateway.SetGatewayEncryptionKeysUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.gateway.SetGatewayNetworkConfigurationUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.gateway.SetGatewayServerConfigurationUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.ChangeThresholdsUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.EnterInstallationModeUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.ForceDataTransferUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetAckIntervalUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetApnUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetCellularStatisticsUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetMeasurementIntervalUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetPlmnCodeUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetServerConfigurationUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetStatisticsUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetThresholdsUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetTokenModeUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetTokenUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetTransferLimitUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetTurnoffTimeUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetUpdateServerConfigurationUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetWatchdogSupervisionPeriodUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetAckIntervalUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetApnUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetMeasurementIntervalUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetPlmnCodeUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetServerConfigurationUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetTimeUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetTokenModeUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetTokenUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetTransferLimitUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetTurnoffTimeUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetUpdateServerConfigurationUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetWatchdogSupervisionPeriodUseCase_Factory;
import pl.miberen.logger.export.ExportObservable;
import pl.miberen.logger.export.ExportObservable_Factory;
import pl.miberen.logger.export.ExportPDFHelper;
import pl.miberen.logger.export.ExportService;
import pl.miberen.logger.export.ExportService_MembersInjector;
import pl.miberen.logger.ui.GlobalExceptionHandler_Factory;
import pl.miberen.logger.ui.MainActivity;
import pl.miberen.logger.ui.MainActivity_MembersInjector;
import pl.miberen.logger.ui.banner.NewAppBannerScreen;
import pl.miberen.logger.ui.banner.NewAppBannerScreen_MembersInjector;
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
import pl.miberen.logger.ui.cloud.details.pages.general.CloudSensorGeneralPresenter_Factory;
import pl.miberen.logger.ui.cloud.details.pages.general.CloudSensorGeneralView;
import pl.miberen.logger.ui.cloud.details.pages.general.CloudSensorGeneralView_MembersInjector;
import pl.miberen.logger.ui.cloud.details.pages.general.dialog.CloudChartDialog;
import pl.miberen.logger.ui.cloud.details.pages.general.dialog.CloudChartDialog_MembersInjector;
import pl.miberen.logger.ui.cloud.details.pages.measurements.CloudSensorMeasurementsContract;
import pl.miberen.logger.ui.cloud.details.pages.measurements.CloudSensorMeasurementsPresenter_Factory;
import pl.miberen.logger.ui.cloud.details.pages.measurements.CloudSensorMeasurementsView;
import pl.miberen.logger.ui.cloud.details.pages.measurements.CloudSensorMeasurementsView_MembersInjector;
import pl.miberen.logger.ui.cloud.details.utils.MeasurementCache;
import pl.miberen.logger.ui.cloud.login.CloudLoginContract;
import pl.miberen.logger.ui.cloud.login.CloudLoginPresenter_Factory;
import pl.miberen.logger.ui.cloud.login.CloudLoginView;
import pl.miberen.logger.ui.cloud.login.CloudLoginView_MembersInjector;
import pl.miberen.logger.ui.cloud.sensors.CloudSensorsContract;
import pl.miberen.logger.ui.cloud.sensors.CloudSensorsKey;
import pl.miberen.logger.ui.cloud.sensors.CloudSensorsPresenter_Factory;
import pl.miberen.logger.ui.cloud.sensors.CloudSensorsView;
import pl.miberen.logger.ui.cloud.sensors.CloudSensorsView_MembersInjector;
import pl.miberen.logger.ui.cloud.sensors.utils.CloudSensorFetcher_Factory;
import pl.miberen.logger.ui.cloud.sensors.utils.SensorFetcherContract;
import pl.miberen.logger.ui.details.DetailsContract;
import pl.miberen.logger.ui.details.DetailsKey;
import pl.miberen.logger.ui.details.DetailsPresenter_Factory;
import pl.miberen.logger.ui.details.DetailsView;
import pl.miberen.logger.ui.details.DetailsView_MembersInjector;
import pl.miberen.logger.ui.details.dialogs.battery.reset.ResetBatteryStatisticsContract;
import pl.miberen.logger.ui.details.dialogs.battery.reset.ResetBatteryStatisticsDialog;
import pl.miberen.logger.ui.details.dialogs.battery.reset.ResetBatteryStatisticsDialog_MembersInjector;
import pl.miberen.logger.ui.details.dialogs.battery.reset.ResetBatteryStatisticsPresenter_Factory;
import pl.miberen.logger.ui.details.dialogs.battery.statistics.BatteryStatisticsContract;
import pl.miberen.logger.ui.details.dialogs.battery.statistics.BatteryStatisticsDialog;
import pl.miberen.logger.ui.details.dialogs.battery.statistics.BatteryStatisticsDialog_MembersInjector;
import pl.miberen.logger.ui.details.dialogs.battery.statistics.BatteryStatisticsPresenter_Factory;
import pl.miberen.logger.ui.details.dialogs.binary.toggle.ToggleBinaryLogicContract;
import pl.miberen.logger.ui.details.dialogs.binary.toggle.ToggleBinaryLogicDialog;
import pl.miberen.logger.ui.details.dialogs.binary.toggle.ToggleBinaryLogicDialog_MembersInjector;
import pl.miberen.logger.ui.details.dialogs.binary.toggle.ToggleBinaryLogicPresenter_Factory;
import pl.miberen.logger.ui.details.dialogs.calibration.parameter.CalibrationParameterContract;
import pl.miberen.logger.ui.details.dialogs.calibration.parameter.CalibrationParameterDialog;
import pl.miberen.logger.ui.details.dialogs.calibration.parameter.CalibrationParameterDialog_MembersInjector;
import pl.miberen.logger.ui.details.dialogs.calibration.parameter.CalibrationParameterPresenter_Factory;
import pl.miberen.logger.ui.details.dialogs.calibration.trigger.TriggerCalibrationContract;
import pl.miberen.logger.ui.details.dialogs.calibration.trigger.TriggerCalibrationDialog;
import pl.miberen.logger.ui.details.dialogs.calibration.trigger.TriggerCalibrationDialog_MembersInjector;
import pl.miberen.logger.ui.details.dialogs.calibration.trigger.TriggerCalibrationPresenter_Factory;
import pl.miberen.logger.ui.details.dialogs.convertion.ConversionRatioContract;
import pl.miberen.logger.ui.details.dialogs.convertion.ConversionRatioDialog;
import pl.miberen.logger.ui.details.dialogs.convertion.ConversionRatioDialog_MembersInjector;
import pl.miberen.logger.ui.details.dialogs.convertion.ConversionRatioPresenter_Factory;
import pl.miberen.logger.ui.details.dialogs.encryption.mode.SetEncryptionModeContract;
import pl.miberen.logger.ui.details.dialogs.encryption.mode.SetEncryptionModeDialog;
import pl.miberen.logger.ui.details.dialogs.encryption.mode.SetEncryptionModeDialog_MembersInjector;
import pl.miberen.logger.ui.details.dialogs.encryption.mode.SetEncryptionModePresenter_Factory;
import pl.miberen.logger.ui.details.dialogs.name.NameContract;
import pl.miberen.logger.ui.details.dialogs.name.NameDialog;
import pl.miberen.logger.ui.details.dialogs.name.NameDialog_MembersInjector;
import pl.miberen.logger.ui.details.dialogs.name.NamePresenter_Factory;
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.interval.TransmissionIntervalContract;
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.interval.TransmissionIntervalDialog;
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.interval.TransmissionIntervalDialog_MembersInjector;
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.interval.TransmissionIntervalPresenter_Factory;
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.interval.TransmissionPeriodPickerView;
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.interval.TransmissionPeriodPickerView_MembersInjector;
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.server.ServerConfigurationContract;
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.server.ServerConfigurationDialog;
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.server.ServerConfigurationDialog_MembersInjector;
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.server.ServerConfigurationPresenter_Factory;
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.transfer.NBIoTTransferLimitContract;
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.transfer.NBIoTTransferLimitDialog;
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.transfer.NBIoTTransferLimitDialog_MembersInjector;
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.transfer.NBIoTTransferLimitPresenter_Factory;
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.update.NBIoTUpdateServerContract;
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.update.NBIoTUpdateServerDialog;
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.update.NBIoTUpdateServerDialog_MembersInjector;
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.update.NBIoTUpdateServerPresenter_Factory;
import pl.miberen.logger.ui.details.dialogs.nbiot.device.thresholds.ThresholdsContract;
import pl.miberen.logger.ui.details.dialogs.nbiot.device.thresholds.ThresholdsDialog;
import pl.miberen.logger.ui.details.dialogs.nbiot.device.thresholds.ThresholdsDialog_MembersInjector;
import pl.miberen.logger.ui.details.dialogs.nbiot.device.thresholds.ThresholdsPresenter_Factory;
import pl.miberen.logger.ui.details.dialogs.nbiot.device.time.SetTimeContract;
import pl.miberen.logger.ui.details.dialogs.nbiot.device.time.SetTimeDialog;
import pl.miberen.logger.ui.details.dialogs.nbiot.device.time.SetTimeDialog_MembersInjector;
import pl.miberen.logger.ui.details.dialogs.nbiot.device.time.SetTimePresenter_Factory;
import pl.miberen.logger.ui.details.dialogs.nbiot.device.turnoff.TurnoffTimeContract;
import pl.miberen.logger.ui.details.dialogs.nbiot.device.turnoff.TurnoffTimeDialog;
import pl.miberen.logger.ui.details.dialogs.nbiot.device.turnoff.TurnoffTimeDialog_MembersInjector;
import pl.miberen.logger.ui.details.dialogs.nbiot.device.turnoff.TurnoffTimePresenter_Factory;
import pl.miberen.logger.ui.details.dialogs.nbiot.device.watchdog.WatchdogSupervisionPeriodContract;
import pl.miberen.logger.ui.details.dialogs.nbiot.device.watchdog.WatchdogSupervisionPeriodDialog;
import pl.miberen.logger.ui.details.dialogs.nbiot.device.watchdog.WatchdogSupervisionPeriodDialog_MembersInjector;
import pl.miberen.logger.ui.details.dialogs.nbiot.device.watchdog.WatchdogSupervisionPeriodPresenter_Factory;
import pl.miberen.logger.ui.details.dialogs.nbiot.installation.InstallationModeContract;
import pl.miberen.logger.ui.details.dialogs.nbiot.installation.InstallationModeDialog;
import pl.miberen.logger.ui.details.dialogs.nbiot.installation.InstallationModeDialog_MembersInjector;
import pl.miberen.logger.ui.details.dialogs.nbiot.installation.InstallationModePresenter_Factory;
import pl.miberen.logger.ui.details.dialogs.nbiot.network.apn.APNConfigurationContract;
import pl.miberen.logger.ui.details.dialogs.nbiot.network.apn.APNConfigurationDialog;
import pl.miberen.logger.ui.details.dialogs.nbiot.network.apn.APNConfigurationDialog_MembersInjector;
import pl.miberen.logger.ui.details.dialogs.nbiot.network.apn.APNConfigurationPresenter_Factory;
import pl.miberen.logger.ui.details.dialogs.nbiot.network.plmn.PlmnContract;
import pl.miberen.logger.ui.details.dialogs.nbiot.network.plmn.PlmnDialog;
import pl.miberen.logger.ui.details.dialogs.nbiot.network.plmn.PlmnDialog_MembersInjector;
import pl.miberen.logger.ui.details.dialogs.nbiot.network.plmn.PlmnPresenter_Factory;
import pl.miberen.logger.ui.details.dialogs.nbiot.statistics.basic.NBIoTStatisticsContract;
import pl.miberen.logger.ui.details.dialogs.nbiot.statistics.basic.NBIoTStatisticsDialog;
import pl.miberen.logger.ui.details.dialogs.nbiot.statistics.basic.NBIoTStatisticsDialog_MembersInjector;
import pl.miberen.logger.ui.details.dialogs.nbiot.statistics.basic.NBIoTStatisticsPresenter_Factory;
import pl.miberen.logger.ui.details.dialogs.nbiot.statistics.cellular.CellularStatisticsContract;
import pl.miberen.logger.ui.details.dialogs.nbiot.statistics.cellular.CellularStatisticsDialog;
import pl.miberen.logger.ui.details.dialogs.nbiot.statistics.cellular.CellularStatisticsDialog_MembersInjector;
import pl.miberen.logger.ui.details.dialogs.nbiot.statistics.cellular.CellularStatisticsPresenter_Factory;
import pl.miberen.logger.ui.details.dialogs.nbiot.trigger.TriggerTransmissionContract;
import pl.miberen.logger.ui.details.dialogs.nbiot.trigger.TriggerTransmissionDialog;
import pl.miberen.logger.ui.details.dialogs.nbiot.trigger.TriggerTransmissionDialog_MembersInjector;
import pl.miberen.logger.ui.details.dialogs.nbiot.trigger.TriggerTransmissionPresenter_Factory;
import pl.miberen.logger.ui.details.dialogs.reset.ResetContract;
import pl.miberen.logger.ui.details.dialogs.reset.ResetDialog;
import pl.miberen.logger.ui.details.dialogs.reset.ResetDialog_MembersInjector;
import pl.miberen.logger.ui.details.dialogs.reset.ResetPresenter_Factory;
import pl.miberen.logger.ui.details.dialogs.reset.view.PeriodPickerView;
import pl.miberen.logger.ui.details.dialogs.reset.view.PeriodPickerView_MembersInjector;
import pl.miberen.logger.ui.details.pages.export.ExportContract;
import pl.miberen.logger.ui.details.pages.export.ExportPresenter_Factory;
import pl.miberen.logger.ui.details.pages.export.ExportView;
import pl.miberen.logger.ui.details.pages.export.ExportView_MembersInjector;
import pl.miberen.logger.ui.details.pages.statistics.StatisticsView;
import pl.miberen.logger.ui.details.pages.statistics.StatisticsView_MembersInjector;
import pl.miberen.logger.ui.details.pages.statistics.dialogs.kinetic.KineticDialog;
import pl.miberen.logger.ui.details.pages.statistics.dialogs.kinetic.KineticDialog_MembersInjector;
import pl.miberen.logger.ui.document.DocumentKey;
import pl.miberen.logger.ui.document.DocumentScreen;
import pl.miberen.logger.ui.document.DocumentScreen_MembersInjector;
import pl.miberen.logger.ui.firmware.FirmwareUpdateKey;
import pl.miberen.logger.ui.firmware.FirmwareUpdateView;
import pl.miberen.logger.ui.firmware.FirmwareUpdateView_MembersInjector;
import pl.miberen.logger.ui.firmware.progress.ProgressActivity;
import pl.miberen.logger.ui.firmware.progress.ProgressActivity_MembersInjector;
import pl.miberen.logger.ui.firmware.progress.ProgressContract;
import pl.miberen.logger.ui.firmware.progress.ProgressPresenter_Factory;
import pl.miberen.logger.ui.gateway.configuration.GatewayConfigurationContract;
import pl.miberen.logger.ui.gateway.configuration.GatewayConfigurationKey;
import pl.miberen.logger.ui.gateway.configuration.GatewayConfigurationPresenter_Factory;
import pl.miberen.logger.ui.gateway.configuration.GatewayConfigurationView;
import pl.miberen.logger.ui.gateway.configuration.GatewayConfigurationView_MembersInjector;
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
import pl.miberen.logger.ui.gateway.configuration.dialogs.password.enter.EnterGatewayPasswordDialog;
import pl.miberen.logger.ui.gateway.configuration.dialogs.password.enter.EnterGatewayPasswordDialog_MembersInjector;
import pl.miberen.logger.ui.gateway.configuration.dialogs.server.configuration.EditServerConfigurationContract;
import pl.miberen.logger.ui.gateway.configuration.dialogs.server.configuration.EditServerConfigurationDialog;
import pl.miberen.logger.ui.gateway.configuration.dialogs.server.configuration.EditServerConfigurationDialog_MembersInjector;
import pl.miberen.logger.ui.gateway.configuration.dialogs.server.configuration.EditServerConfigurationPresenter_Factory;
import pl.miberen.logger.ui.gateway.configuration.dialogs.server.token.EditOrganizationTokenContract;
import pl.miberen.logger.ui.gateway.configuration.dialogs.server.token.EditOrganizationTokenDialog;
import pl.miberen.logger.ui.gateway.configuration.dialogs.server.token.EditOrganizationTokenDialog_MembersInjector;
import pl.miberen.logger.ui.gateway.configuration.dialogs.server.token.EditOrganizationTokenPresenter_Factory;
import pl.miberen.logger.ui.sensors.SensorsContract;
import pl.miberen.logger.ui.sensors.SensorsPresenter_Factory;
import pl.miberen.logger.ui.sensors.SensorsView;
import pl.miberen.logger.ui.sensors.SensorsView_MembersInjector;
import pl.miberen.logger.ui.sensors.dialogs.bootloader.BootloaderExitContract;
import pl.miberen.logger.ui.sensors.dialogs.bootloader.BootloaderExitDialog;
import pl.miberen.logger.ui.sensors.dialogs.bootloader.BootloaderExitDialog_MembersInjector;
import pl.miberen.logger.ui.sensors.dialogs.bootloader.BootloaderExitPresenter_Factory;
import pl.miberen.logger.ui.sensors.dialogs.encryption.key.set.SetKeyDialog;
import pl.miberen.logger.ui.sensors.dialogs.encryption.key.set.SetKeyDialog_MembersInjector;
import pl.miberen.logger.ui.sensors.dialogs.encryption.reset.RestoreDefaultsContract;
import pl.miberen.logger.ui.sensors.dialogs.encryption.reset.RestoreDefaultsDialog;
import pl.miberen.logger.ui.sensors.dialogs.encryption.reset.RestoreDefaultsDialog_MembersInjector;
import pl.miberen.logger.ui.sensors.dialogs.encryption.reset.RestoreDefaultsPresenter_Factory;
import pl.miberen.logger.ui.sensors.utils.SdkExceptionHandler;
import pl.miberen.logger.ui.settings.SettingsFragment;
import pl.miberen.logger.ui.settings.SettingsFragment_MembersInjector;
import pl.miberen.logger.ui.settings.dialogs.keys.DefaultEncryptionKeysDialog;
import pl.miberen.logger.ui.view.MiberenDrawer;
import pl.miberen.logger.ui.view.MiberenDrawer_MembersInjector;
import pl.miberen.logger.utils.PermissionManager;
import pl.miberen.sdk.api.scan.ScannerBuilder;

// Application-level dependency injection component: wires the application-scoped providers,
// injects the application and export service, and creates the progress and activity sub-components.
/**
 * Generated component that wires the application's dependencies, including the nested
 * activity-level component implementations for the gateway configuration, details, sensors,
 * reset, thresholds and server configuration screens.
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class DaggerApplicationComponent implements ApplicationComponent {
    // Cached provider of the application Context. Only the GlobalExceptionHandler factories in the
    // dialog graphs read it, and because it is wrapped in DoubleCheck every such handler is handed
    // the same Context instance.
    private Provider<Context> provideApplicationContextProvider;

    // Cached Analytics provider. Within this component only the firmware progress presenter
    // factory takes it, so no Analytics object is created by initialize() itself; one appears when
    // a progress presenter is first built.
    private Provider<Analytics> provideAnalyticsProvider;

    // Cached Cache provider. It feeds the PersistenceManager factory, MainActivity injection and
    // the cloud login presenter factory, and all three receive the single instance created by the
    // first get().
    private Provider<Cache> provideCacheProvider;

    // Cached PersistenceManager provider, the most widely shared dependency here: Application,
    // ExportService, the PDF helper, many views and dialogs and every sensor password use case
    // factory read it. Because DoubleCheck stores the first instance, all of them work through one
    // PersistenceManager, so a password saved from one dialog and read in another goes through the
    // same object.
    private Provider<PersistenceManager> providePersistenceManagerProvider;

    // Cached ExportPDFHelper provider, built over the PersistenceManager provider. Only
    // injectExportService hands it out.
    private Provider<ExportPDFHelper> provideExportPDFHelperProvider;

    // Cached ExportObservable provider. ExportService receives it in injectExportService and every
    // ExportPresenter factory receives this same provider, so the service and every export screen
    // hold one shared instance.
    private Provider<ExportObservable> exportObservableProvider;

    // Cached CloudConnection provider. Every cloud use case wired in this component (session
    // check, logout, login, measurements, sensor lookups, alarms, reports, organizations and
    // locations) is built over it, so all of them act on one connection object.
    private Provider<CloudConnection> provideCloudConnectionProvider;

    // Cached MeasurementCache provider. CloudChartDialog, the cloud details presenter, the cloud
    // general page presenter and view, and the cloud measurements presenter all reach this one
    // instance.
    private Provider<MeasurementCache> provideMeasurementCacheProvider;

    // Cached ScannerBuilder provider. Its only consumer is the DataService factory, which is why
    // that factory is created after this field is assigned.
    private Provider<ScannerBuilder> provideMiberenScannerBuilderProvider;

    // Cached DataService provider. Every device-side use case factory in the dialog graphs,
    // including firmware update, calibration, NBIoT settings, gateway settings, scanning and
    // connecting, is built over it, so they all talk through one DataService.
    private Provider<DataService> provideDataServiceProvider;

    // Only injectMiberenDrawer reads this field. Every other root provider captured
    // builder.applicationModule directly when its factory was created in initialize().
    private ApplicationModule applicationModule;

    // Reached only from Builder.build(), which has already rejected a missing module, so
    // initialize() hands builder.applicationModule to the factories without checking it again.
    // Once this returns, every root provider field is assigned, though no instance behind them has
    // been created yet.
    private DaggerApplicationComponent(Builder builder) {
        initialize(builder);
    }

    // Returns a fresh Builder on every call. Components built from different builders keep
    // separate DoubleCheck caches, so they do not share cached instances through this class even
    // when given the same module object.
    public static Builder builder() {
        return new Builder();
    }

    // Each create() call receives the provider object held in a field at that moment, so a
    // dependency's field must be assigned before the factory that takes it: the cache before the
    // persistence manager, the persistence manager before the PDF helper, and the scanner builder
    // before the data service. Swapping any such pair would pass null into the dependent factory
    // in place of a provider. No instance is built here; DoubleCheck only defers creation to the
    // first get().
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // ExportObservable_Factory.create() takes no inputs, so this provider can come first. The
        // instance is created by whichever first calls get(): injectExportService or an
        // ExportPresenter built in an export screen graph.
        this.exportObservableProvider = DoubleCheck.provider(ExportObservable_Factory.create());
        // Assigned before the persistence manager line because that factory takes this provider
        // object as an argument; if this field were still null there, the PersistenceManager
        // factory would be given null.
        this.provideCacheProvider =
                DoubleCheck.provider(ApplicationModule_ProvideCacheFactory.create(builder.applicationModule));
        // Worked chain: the first providePersistenceManagerProvider.get() runs the module factory,
        // which calls provideCacheProvider.get() and so creates the Cache at that moment; the
        // PersistenceManager is then stored, and later gets return it without consulting the Cache
        // provider again.
        this.providePersistenceManagerProvider =
                DoubleCheck.provider(ApplicationModule_ProvidePersistenceManagerFactory.create(builder.applicationModule, provideCacheProvider));
        // Depends on the persistence provider assigned just above. A first get() here can
        // therefore create, in this order, the Cache, then the PersistenceManager, then the PDF
        // helper itself.
        this.provideExportPDFHelperProvider =
                DoubleCheck.provider(ApplicationModule_ProvideExportPDFHelperFactory.create(builder.applicationModule, providePersistenceManagerProvider));
        // Needs only the module. Many cloud use case factories in the activity graphs hold this
        // provider, so the connection is created by the first get() from any of them, or from the
        // drawer and MainActivity injections.
        this.provideCloudConnectionProvider =
                DoubleCheck.provider(ApplicationModule_ProvideCloudConnectionFactory.create(builder.applicationModule));
        // The module itself is kept because package info is read straight from it in
        // injectMiberenDrawer, with no caching provider. Each drawer injection therefore calls the
        // module again.
        this.applicationModule = builder.applicationModule;
        // Needs only the module. Since it is cached, the chart dialog and the cloud presenters
        // that take it all see the same MeasurementCache contents.
        this.provideMeasurementCacheProvider =
                DoubleCheck.provider(ApplicationModule_ProvideMeasurementCacheFactory.create(builder.applicationModule));
        // Must be assigned before the DataService factory on the next statement, which captures
        // this provider object.
        this.provideMiberenScannerBuilderProvider =
                DoubleCheck.provider(ApplicationModule_ProvideMiberenScannerBuilderFactory.create(builder.applicationModule));
        // The first get() here asks the scanner builder provider first, so the ScannerBuilder
        // exists before the DataService is constructed, and later gets reuse both.
        this.provideDataServiceProvider =
                DoubleCheck.provider(ApplicationModule_ProvideDataServiceFactory.create(builder.applicationModule, provideMiberenScannerBuilderProvider));
        // Context and Analytics come last because nothing in this method takes them; the graphs
        // that read them are created by plus() calls, which can only happen after the constructor
        // has returned and all fields are set.
        this.provideApplicationContextProvider =
                DoubleCheck.provider(ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule));
        // Read only through the progress graph, whose presenter factory is the single taker of
        // this provider.
        this.provideAnalyticsProvider =
                DoubleCheck.provider(ApplicationModule_ProvideAnalyticsFactory.create(builder.applicationModule));
    }

    // Fills the Application's PersistenceManager field. If no earlier code asked for it, this call
    // is what creates the Cache and then the PersistenceManager. The instance is returned, though
    // inject(Application) discards it.
    private Application injectApplication(Application instance) {
        Application_MembersInjector.injectPersistenceManager(instance, providePersistenceManagerProvider.get());
        return instance;
    }

    // Injects the three ExportService fields in this order. The PDF helper was built over the same
    // cached PersistenceManager provider used on the line before, so the service and its helper
    // end up holding one PersistenceManager.
    private ExportService injectExportService(ExportService instance) {
        ExportService_MembersInjector.injectExportObservable(instance, exportObservableProvider.get());
        ExportService_MembersInjector.injectPersistenceManager(instance, providePersistenceManagerProvider.get());
        ExportService_MembersInjector.injectExportPDFHelper(instance, provideExportPDFHelperProvider.get());
        return instance;
    }

    // Entry point for the Application. Calling it again just re-assigns the same cached
    // PersistenceManager, since the provider never creates a second one.
    @Override
    public void inject(Application application) {
        injectApplication(application);
    }

    // Entry point for ExportService. Injecting several service instances gives all of them the
    // same ExportObservable, PersistenceManager and PDF helper, because each comes from a
    // DoubleCheck provider.
    @Override
    public void inject(ExportService exportService) {
        injectExportService(exportService);
    }

    // Creates a new progress graph on every call, so two calls yield two separate cached views and
    // presenters, while the DataService and Analytics inside them stay the root's single
    // instances. A null module fails in ProgressComponentImpl.initialize with a
    // NullPointerException.
    @Override
    public ProgressComponent plus(ProgressModule progressModule) {
        return new ProgressComponentImpl(progressModule);
    }

    // Creates a new activity graph per call. Flow, PermissionManager and MainActivity are cached
    // per graph, so a second activity graph gets its own three, while every root provider stays
    // shared between them. A null FlowModule fails in initialize with a NullPointerException.
    @Override
    public ActivityComponent plus(FlowModule flowModule) {
        return new ActivityComponentImpl(flowModule);
    }

    // Graph for the firmware progress screen: it caches a view from the module, builds a presenter
    // from that view, Analytics and the asset and file firmware update use cases, caches that
    // presenter, and injects it into ProgressActivity.
    private final class ProgressComponentImpl implements ProgressComponent {
        /**
         * Kept so the presenter provider is built from the same module instance that supplied the
         * view.
         */
        private ProgressModule progressModule;

        /**
         * Cached, so the presenter factory and the module's presenter method see one view instance
         * from this module.
         */
        private Provider<ProgressContract.View> provideViewProvider;

        /**
         * Plain factories over the root DataService provider, not wrapped in DoubleCheck; they are
         * consulted only when the presenter factory runs, which the cached presenter provider
         * limits to once per graph.
         */
        private UpdateFirmwareFromAssetUseCase_Factory updateFirmwareFromAssetUseCaseProvider;

        private UpdateFirmwareFromFileUseCase_Factory updateFirmwareFromFileUseCaseProvider;

        private ProgressPresenter_Factory progressPresenterProvider;

        private Provider<ProgressContract.Presenter> providePresenterProvider;

        private ProgressComponentImpl(ProgressModule progressModule) {
            initialize(progressModule);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final ProgressModule progressModule) {
            // checkNotNull throws NullPointerException for a null module before any provider is
            // wired, and since the constructor then throws, no partly built graph reaches a
            // caller.
            this.progressModule = Preconditions.checkNotNull(progressModule);
            this.provideViewProvider =
                    DoubleCheck.provider(ProgressModule_ProvideViewFactory.create(this.progressModule));
            // Both firmware update factories wrap the one root DataService provider, so updates
            // from an asset or from a file go through the same DataService.
            this.updateFirmwareFromAssetUseCaseProvider =
                    UpdateFirmwareFromAssetUseCase_Factory.create(DaggerApplicationComponent.this.provideDataServiceProvider);
            this.updateFirmwareFromFileUseCaseProvider =
                    UpdateFirmwareFromFileUseCase_Factory.create(DaggerApplicationComponent.this.provideDataServiceProvider);
            // The presenter factory receives the cached view provider and the root Analytics
            // provider, so the presenter gets this graph's single view and the app's single
            // Analytics.
            this.progressPresenterProvider =
                    ProgressPresenter_Factory.create(provideViewProvider, DaggerApplicationComponent.this.provideAnalyticsProvider, updateFirmwareFromAssetUseCaseProvider, updateFirmwareFromFileUseCaseProvider);
            // DoubleCheck over the module's presenter method: the first ProgressActivity injection
            // creates the presenter, and later injections through the same graph reuse it.
            this.providePresenterProvider =
                    DoubleCheck.provider(ProgressModule_ProvidePresenterFactory.create(this.progressModule, progressPresenterProvider));
        }

        /**
         * Sets the activity's presenter field. The first call is what actually builds the view,
         * the two use cases and the presenter.
         */
        private ProgressActivity injectProgressActivity(ProgressActivity instance) {
            ProgressActivity_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
            return instance;
        }

        @Override
        public void inject(ProgressActivity progressActivity) {
            injectProgressActivity(progressActivity);
        }
    }

  /**
   * Activity-scoped component: exposes the plus() factories for the screen and dialog
   * sub-components and the inject() entry points for activity-scoped views.
   */
    private final class ActivityComponentImpl implements ActivityComponent {
        /**
         * The FlowModule behind the three activity-level providers below; only initialize reads
         * it, and screen graphs use the providers instead.
         */
        private FlowModule flowModule;

        /**
         * Cached per activity graph. MainActivity, StatisticsView, SensorsView and its
         * SdkExceptionHandler, and ExportView all receive this same PermissionManager within one
         * graph.
         */
        private Provider<PermissionManager> providePermissionManagerProvider;

        /**
         * Cached Flow for this activity graph. Many screen presenters and views below take this
         * provider, so every screen created from one activity graph shares one Flow.
         */
        private Provider<Flow> provideFlowProvider;

        /**
         * Cached MainActivity from the FlowModule. Its only reader is
         * getDefaultEncryptionKeysDialog, which passes it to the dialog constructor.
         */
        private Provider<MainActivity> provideMainActivityProvider;

        /**
         * Activity-level save-key factory, held so the encryption mode graph can pass it to its
         * presenter. SetKeyDialog does not use it; getSaveSensorEncryptionKeyUseCase builds that
         * dialog's use case directly.
         */
        private SaveSensorEncryptionKeyUseCase_Factory saveSensorEncryptionKeyUseCaseProvider;

        /**
         * Activity-level measurements factory shared by the cloud general and cloud measurements
         * presenter factories. CloudChartDialog instead receives an instance built directly by
         * getGetMeasurementsUseCase.
         */
        private GetMeasurementsUseCase_Factory getMeasurementsUseCaseProvider;

        private ActivityComponentImpl(FlowModule flowModule) {
            initialize(flowModule);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final FlowModule flowModule) {
            // Null check first, so a missing FlowModule fails before any provider captures it.
            this.flowModule = Preconditions.checkNotNull(flowModule);
            // All three FlowModule providers are cached, so within one activity graph repeated
            // get() calls return the first instance the module produced.
            this.providePermissionManagerProvider =
                    DoubleCheck.provider(FlowModule_ProvidePermissionManagerFactory.create(this.flowModule));
            this.provideFlowProvider =
                    DoubleCheck.provider(FlowModule_ProvideFlowFactory.create(this.flowModule));
            this.provideMainActivityProvider =
                    DoubleCheck.provider(FlowModule_ProvideMainActivityFactory.create(this.flowModule));
            // Built over the root persistence provider. Being a plain factory, it produces a use
            // case object whenever asked, and every such object writes keys through the one
            // PersistenceManager.
            this.saveSensorEncryptionKeyUseCaseProvider =
                    SaveSensorEncryptionKeyUseCase_Factory.create(DaggerApplicationComponent.this.providePersistenceManagerProvider);
            // Measurements factory over the root CloudConnection provider; assigned here so the
            // cloud screen graphs can read it as an outer field.
            this.getMeasurementsUseCaseProvider = GetMeasurementsUseCase_Factory.create(DaggerApplicationComponent.this.provideCloudConnectionProvider);
        }

        /**
         * Each export screen gets its own graph with its own cached presenter, while the
         * ExportObservable inside it is still the root's single instance.
         */
        @Override
        public ExportComponent plus(ExportModule exportModule) {
            return new ExportComponentImpl(exportModule);
        }

        /**
         * New name dialog graph per call; a null module fails in NameComponentImpl.initialize.
         */
        @Override
        public NameComponent plus(NameModule nameModule) {
            return new NameComponentImpl(nameModule);
        }

        /**
         * New encryption mode graph per call. Its presenter also receives this activity graph's
         * saveSensorEncryptionKeyUseCaseProvider.
         */
        @Override
        public TurnEncryptionComponent plus(TurnEncryptionModule turnEncryptionModule) {
            return new TurnEncryptionComponentImpl(turnEncryptionModule);
        }

        /**
         * New NBIoT server configuration graph per call; a null module fails in its initialize.
         */
        @Override
        public ServerConfigurationComponent plus(ServerConfigurationModule serverConfigurationModule) {
            return new ServerConfigurationComponentImpl(serverConfigurationModule);
        }

        /**
         * Builds a fresh CalculateKineticUseCase chain on every KineticDialog injection, so two
         * dialogs never share one use case object.
         */
        private KineticDialog injectKineticDialog(KineticDialog instance) {
            KineticDialog_MembersInjector.injectCalculateKineticUseCase(instance, getCalculateKineticUseCase());
            return instance;
        }

        /**
         * Builds a new DefaultEncryptionKeysDialog for every SettingsFragment injection, from this
         * graph's cached MainActivity and the root PersistenceManager. The first call creates the
         * MainActivity through the FlowModule if nothing asked for it earlier.
         */
        private DefaultEncryptionKeysDialog getDefaultEncryptionKeysDialog() {
            return new DefaultEncryptionKeysDialog(provideMainActivityProvider.get(), providePersistenceManagerProvider.get());
        }

        /**
         * Two-step creation: newCalculateKineticUseCase constructs the use case with no arguments,
         * then injectCalculateKineticUseCase sets its activation energy field. Because the field
         * is set only after construction, the use case's constructor cannot rely on it.
         */
        private CalculateKineticUseCase getCalculateKineticUseCase() {
            return injectCalculateKineticUseCase(CalculateKineticUseCase_Factory.newCalculateKineticUseCase());
        }

        /**
         * Fresh use case on each call, over the shared PersistenceManager.
         */
        private GetActivationEnergyUseCase getGetActivationEnergyUseCase() {
            return new GetActivationEnergyUseCase(providePersistenceManagerProvider.get());
        }

        /**
         * Trace for one KineticDialog injection: a new CalculateKineticUseCase, then a new
         * GetActivationEnergyUseCase holding the cached PersistenceManager, then the second set
         * into the first here, then the first set into the dialog.
         */
        private CalculateKineticUseCase injectCalculateKineticUseCase(CalculateKineticUseCase instance) {
            CalculateKineticUseCase_MembersInjector.injectGetActivationEnergyUseCase(instance, getGetActivationEnergyUseCase());
            return instance;
        }

        /**
         * The dialog receives the root MeasurementCache, the same one the cloud general and
         * measurement presenters hold, plus a freshly built measurements use case, the
         * PersistenceManager and this graph's Flow.
         */
        private CloudChartDialog injectCloudChartDialog(CloudChartDialog instance) {
            CloudChartDialog_MembersInjector.injectMeasurementCache(instance, provideMeasurementCacheProvider.get());
            CloudChartDialog_MembersInjector.injectGetMeasurementsUseCase(instance, getGetMeasurementsUseCase());
            CloudChartDialog_MembersInjector.injectPersistenceManager(instance, providePersistenceManagerProvider.get());
            CloudChartDialog_MembersInjector.injectFlowInstance(instance, provideFlowProvider.get());
            return instance;
        }

        /**
         * Five fields are set in order. The session check and logout use cases are new objects on
         * every call, yet both wrap the root CloudConnection, so the drawer's session checks and
         * logouts act on the same connection that MainActivity and the login screen use.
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
         * New CheckSessionUseCase over the root CloudConnection on each call; only the drawer
         * injection asks for one.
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

        /**
         * Sets only the PersistenceManager on the gateway password dialog.
         */
        private EnterGatewayPasswordDialog injectEnterGatewayPasswordDialog(EnterGatewayPasswordDialog instance) {
            EnterGatewayPasswordDialog_MembersInjector.injectPersistenceManager(instance, providePersistenceManagerProvider.get());
            return instance;
        }

        /**
         * MainActivity receives the root Cache, a fresh LogoutUseCase, this graph's
         * PermissionManager and the root PersistenceManager. The PermissionManager here is the
         * same object later handed to screens injected through this graph.
         */
        private MainActivity injectMainActivity(MainActivity instance) {
            MainActivity_MembersInjector.injectCache(instance, provideCacheProvider.get());
            MainActivity_MembersInjector.injectLogoutUseCase(instance, getLogoutUseCase());
            MainActivity_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
            MainActivity_MembersInjector.injectPersistenceManager(instance, providePersistenceManagerProvider.get());
            return instance;
        }

        /**
         * Only the graph's Flow is injected into the banner screen.
         */
        private NewAppBannerScreen injectNewAppBannerScreen(NewAppBannerScreen instance) {
            NewAppBannerScreen_MembersInjector.injectFlowInstance(instance, provideFlowProvider.get());
            return instance;
        }

        /**
         * Only the PersistenceManager; TransmissionPeriodPickerView below is injected the same
         * way.
         */
        private PeriodPickerView injectPeriodPickerView(PeriodPickerView instance) {
            PeriodPickerView_MembersInjector.injectPersistenceManager(instance, providePersistenceManagerProvider.get());
            return instance;
        }

        /**
         * SetKeyDialog gets a directly built save-key use case rather than one from
         * saveSensorEncryptionKeyUseCaseProvider; both kinds read and write through the same
         * PersistenceManager.
         */
        private SetKeyDialog injectSetKeyDialog(SetKeyDialog instance) {
            SetKeyDialog_MembersInjector.injectSaveSensorEncryptionKeyUseCase(instance, getSaveSensorEncryptionKeyUseCase());
            return instance;
        }

        /**
         * New SaveSensorEncryptionKeyUseCase on each call, over the root PersistenceManager.
         */
        private SaveSensorEncryptionKeyUseCase getSaveSensorEncryptionKeyUseCase() {
            return new SaveSensorEncryptionKeyUseCase(providePersistenceManagerProvider.get());
        }

        /**
         * Sets only the PersistenceManager on the transmission period picker.
         */
        private TransmissionPeriodPickerView injectTransmissionPeriodPickerView(TransmissionPeriodPickerView instance) {
            TransmissionPeriodPickerView_MembersInjector.injectPersistenceManager(instance, providePersistenceManagerProvider.get());
            return instance;
        }

        /**
         * StatisticsView receives only this graph's PermissionManager.
         */
        private StatisticsView injectStatisticsView(StatisticsView instance) {
            StatisticsView_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
            return instance;
        }

        /**
         * New measurements use case on each call over the root CloudConnection; its only caller is
         * the CloudChartDialog injection.
         */
        private GetMeasurementsUseCase getGetMeasurementsUseCase() {
            return new GetMeasurementsUseCase(provideCloudConnectionProvider.get());
        }

        /**
         * Entry point for KineticDialog; each call rebuilds the use case chain traced at
         * injectCalculateKineticUseCase.
         */
        @Override
        public void inject(KineticDialog kineticDialog) {
            injectKineticDialog(kineticDialog);
        }

        /**
         * Entry point for the drawer; each call creates new session and logout use cases and reads
         * package info from the module again.
         */
        @Override
        public void inject(MiberenDrawer miberenDrawer) {
            injectMiberenDrawer(miberenDrawer);
        }

        /**
         * Entry point for MainActivity; a repeat call hands over a new LogoutUseCase but the same
         * cached Cache, PermissionManager and PersistenceManager.
         */
        @Override
        public void inject(MainActivity mainActivity) {
            injectMainActivity(mainActivity);
        }

        /**
         * Entry point for SetKeyDialog; each call builds a new save-key use case.
         */
        @Override
        public void inject(SetKeyDialog setKeyDialog) {
            injectSetKeyDialog(setKeyDialog);
        }

        /**
         * Entry point for CloudChartDialog; each call builds a new measurements use case over the
         * shared connection.
         */
        @Override
        public void inject(CloudChartDialog cloudChartDialog) {
            injectCloudChartDialog(cloudChartDialog);
        }

        /**
         * Entry point for StatisticsView.
         */
        @Override
        public void inject(StatisticsView statisticsView) {
            injectStatisticsView(statisticsView);
        }

        /**
         * New restore defaults graph per call; a null module fails in its initialize.
         */
        @Override
        public RestoreDefaultsComponent plus(RestoreDefaultsModule restoreDefaultsModule) {
            return new RestoreDefaultsComponentImpl(restoreDefaultsModule);
        }

        /**
         * The dialog field is injected first; building it calls provideMainActivityProvider.get(),
         * so injecting SettingsFragment relies on the FlowModule being able to supply
         * MainActivity.
         */
        private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
            SettingsFragment_MembersInjector.injectDefaultEncryptionKeysDialog(instance, getDefaultEncryptionKeysDialog());
            SettingsFragment_MembersInjector.injectPersistenceManager(instance, providePersistenceManagerProvider.get());
            return instance;
        }

        /**
         * Entry point for SettingsFragment; each call creates a new DefaultEncryptionKeysDialog.
         */
        @Override
        public void inject(SettingsFragment settingsFragment) {
            injectSettingsFragment(settingsFragment);
        }

        /**
         * New thresholds graph per call.
         */
        @Override
        public ThresholdsComponent plus(ThresholdsModule thresholdsModule) {
            return new ThresholdsComponentImpl(thresholdsModule);
        }
    /**
     * New reset dialog graph per call; like the overloads that follow, a null module fails in the
     * new graph's initialize.
     */
    @Override
    public ResetComponent plus(ResetModule module) {
      return new ResetComponentImpl(module);
    }

    /**
     * Entry point for PeriodPickerView, which receives only the PersistenceManager.
     */
    @Override
    public void inject(PeriodPickerView periodPickerView) {
      injectPeriodPickerView(periodPickerView);
    }

    /**
     * New sensor list graph per call; its presenter uses this activity graph's Flow.
     */
    @Override
    public SensorsComponent plus(SensorsModule module) {
      return new SensorsComponentImpl(module);
    }

    /**
     * Entry point for the transmission period picker.
     */
    @Override
    public void inject(TransmissionPeriodPickerView transmissionPeriodPickerView) {
      injectTransmissionPeriodPickerView(transmissionPeriodPickerView);
    }

    /**
     * New sensor details graph per call, each caching its own DetailsKey from the module.
     */
    @Override
    public DetailsViewComponent plus(DetailsModule module) {
      return new DetailsViewComponentImpl(module);
    }

    /**
     * Entry point for the banner screen.
     */
    @Override
    public void inject(NewAppBannerScreen newAppBannerScreen) {
      injectNewAppBannerScreen(newAppBannerScreen);
    }

    /**
     * New gateway configuration graph per call, each caching its own GatewayConfigurationKey.
     */
    @Override
    public GatewayConfigurationComponent plus(GatewayConfigurationModule module) {
      return new GatewayConfigurationComponentImpl(module);
    }

    /**
     * Entry point for the gateway password dialog.
     */
    @Override
    public void inject(EnterGatewayPasswordDialog enterGatewayPasswordDialog) {
      injectEnterGatewayPasswordDialog(enterGatewayPasswordDialog);
    }

    /**
     * Gateway DHCP dialog graph; its presenter writes through the gateway network configuration
     * setter, the same use case type as the network dialog graph.
     */
    @Override
    public EnableDhcpViewComponent plus(EnableDhcpModule module) {
      return new EnableDhcpViewComponentImpl(module);
    }

    /**
     * Gateway encryption key dialog graph per call.
     */
    @Override
    public GatewayEditEncryptionKeyViewComponent plus(GatewayEditEncryptionKeyModule module) {
      return new GatewayEditEncryptionKeyViewComponentImpl(module);
    }

    /**
     * Gateway password change dialog graph per call.
     */
    @Override
    public GatewayChangePasswordViewComponent plus(GatewayChangePasswordModule module) {
      return new GatewayChangePasswordViewComponentImpl(module);
    }

    /**
     * Gateway network configuration dialog graph per call.
     */
    @Override
    public GatewayEditNetworkConfigurationViewComponent plus(
        GatewayEditNetworkConfigurationModule module) {
      return new GatewayEditNetworkConfigurationViewComponentImpl(module);
    }

    /**
     * Gateway server configuration dialog graph per call.
     */
    @Override
    public GatewayEditServerConfigurationViewComponent plus(
        GatewayEditServerConfigurationModule module) {
      return new GatewayEditServerConfigurationViewComponentImpl(module);
    }

    /**
     * Gateway organization token dialog graph per call; it shares the server configuration setter
     * type with the graph above.
     */
    @Override
    public GatewayEditOrganizationTokenViewComponent plus(GatewayEditOrganizationTokenModule module) {
      return new GatewayEditOrganizationTokenViewComponentImpl(module);
    }

    /**
     * New APN dialog graph per call.
     */
    @Override
    public APNConfigurationComponent plus(APNConfigurationModule module) {
      return new APNConfigurationComponentImpl(module);
    }

    /**
     * New NBIoT statistics dialog graph per call.
     */
    @Override
    public NBIoTStatisticsComponent plus(NBIoTStatisticsModule module) {
      return new NBIoTStatisticsComponentImpl(module);
    }

    /**
     * New transmission trigger dialog graph per call.
     */
    @Override
    public TriggerTransmissionComponent plus(TriggerTransmissionModule module) {
      return new TriggerTransmissionComponentImpl(module);
    }

    /**
     * New transmission interval dialog graph per call.
     */
    @Override
    public TransmissionIntervalComponent plus(TransmissionIntervalModule module) {
      return new TransmissionIntervalComponentImpl(module);
    }

    /**
     * New cloud login graph per call.
     */
    @Override
    public CloudLoginComponent plus(CloudLoginModule module) {
      return new CloudLoginComponentImpl(module);
    }

    /**
     * New cloud sensor list graph per call, each with its own cached sensor fetcher and key.
     */
    @Override
    public CloudSensorsComponent plus(CloudSensorsModule module) {
      return new CloudSensorsComponentImpl(module);
    }

    /**
     * New cloud details graph per call.
     */
    @Override
    public CloudDetailsComponent plus(CloudDetailsModule module) {
      return new CloudDetailsComponentImpl(module);
    }

    /**
     * New cloud alarms page graph per call.
     */
    @Override
    public CloudSensorAlarmsViewComponent plus(CloudSensorAlarmsModule module) {
      return new CloudSensorAlarmsViewComponentImpl(module);
    }

    /**
     * New cloud export page graph per call.
     */
    @Override
    public CloudSensorExportViewComponent plus(CloudSensorExportModule module) {
      return new CloudSensorExportViewComponentImpl(module);
    }

    /**
     * New cloud measurements page graph per call.
     */
    @Override
    public CloudSensorMeasurementsComponent plus(CloudSensorMeasurementsModule module) {
      return new CloudSensorMeasurementsComponentImpl(module);
    }

    /**
     * New cloud general page graph per call.
     */
    @Override
    public CloudSensorGeneralViewComponent plus(CloudSensorGeneralModule module) {
      return new CloudSensorGeneralViewComponentImpl(module);
    }

    /**
     * New firmware update screen graph per call.
     */
    @Override
    public FirmwareUpdateComponent plus(FirmwareUpdateModule module) {
      return new FirmwareUpdateComponentImpl(module);
    }

    /**
     * New Plmn dialog graph per call.
     */
    @Override
    public PlmnComponent plus(PlmnModule module) {
      return new PlmnComponentImpl(module);
    }

    /**
     * New turn-off time dialog graph per call.
     */
    @Override
    public TurnoffTimeComponent plus(TurnoffTimeModule module) {
      return new TurnoffTimeComponentImpl(module);
    }

    /**
     * New installation mode dialog graph per call.
     */
    @Override
    public InstallationModeComponent plus(InstallationModeModule module) {
      return new InstallationModeComponentImpl(module);
    }

    /**
     * New set time dialog graph per call.
     */
    @Override
    public SetTimeComponent plus(SetTimeModule module) {
      return new SetTimeComponentImpl(module);
    }

    /**
     * New document screen graph per call.
     */
    @Override
    public DocumentScreenComponent plus(DocumentScreenModule module) {
      return new DocumentScreenComponentImpl(module);
    }

    /**
     * New bootloader exit dialog graph per call.
     */
    @Override
    public BootloaderExitComponent plus(BootloaderExitModule module) {
      return new BootloaderExitComponentImpl(module);
    }

    /**
     * New NBIoT update server dialog graph per call.
     */
    @Override
    public NBIoTUpdateServerComponent plus(NBIoTUpdateServerModule module) {
      return new NBIoTUpdateServerComponentImpl(module);
    }

    /**
     * New NBIoT transfer limit dialog graph per call.
     */
    @Override
    public NBIoTTransferLimitComponent plus(NBIoTTransferLimitModule module) {
      return new NBIoTTransferLimitComponentImpl(module);
    }

    /**
     * New binary logic toggle dialog graph per call.
     */
    @Override
    public ToggleBinaryLogicComponent plus(ToggleBinaryLogicModule module) {
      return new ToggleBinaryLogicComponentImpl(module);
    }

    /**
     * New cellular statistics dialog graph per call.
     */
    @Override
    public CellularStatisticsComponent plus(CellularStatisticsModule module) {
      return new CellularStatisticsComponentImpl(module);
    }

    /**
     * New battery statistics dialog graph per call.
     */
    @Override
    public BatteryStatisticsComponent plus(BatteryStatisticsModule module) {
      return new BatteryStatisticsComponentImpl(module);
    }

    /**
     * New battery statistics reset dialog graph per call.
     */
    @Override
    public ResetBatteryStatisticsComponent plus(ResetBatteryStatisticsModule module) {
      return new ResetBatteryStatisticsComponentImpl(module);
    }

    /**
     * New watchdog supervision period dialog graph per call.
     */
    @Override
    public WatchdogSupervisionPeriodComponent plus(WatchdogSupervisionPeriodModule module) {
      return new WatchdogSupervisionPeriodComponentImpl(module);
    }

    /**
     * New calibration parameter dialog graph per call.
     */
    @Override
    public CalibrationParameterComponent plus(CalibrationParameterModule module) {
      return new CalibrationParameterComponentImpl(module);
    }

    /**
     * New calibration trigger dialog graph per call.
     */
    @Override
    public TriggerCalibrationComponent plus(TriggerCalibrationModule module) {
      return new TriggerCalibrationComponentImpl(module);
    }

    /**
     * New conversion ratio dialog graph per call.
     */
    @Override
    public ConversionRatioComponent plus(ConversionRatioModule module) {
      return new ConversionRatioComponentImpl(module);
    }

    /**
     * Graph for the conversion ratio dialog: a cached view, a getter and setter for the pulse
     * count conversion ratio over the root DataService, the sensor password pair over the
     * PersistenceManager and an exception handler over the application Context, all feeding one
     * cached presenter.
     */
    private final class ConversionRatioComponentImpl implements ConversionRatioComponent {
      /**
       * Cached so the presenter factory and the module's presenter method share one view instance
       * from this graph's module.
       */
      private Provider<ConversionRatioContract.View> provideViewProvider;

      private SetPulseCountConversionRatioUseCase_Factory setPulseCountConversionRatioUseCaseProvider;

      /**
       * The save and get password factories are created anew in this graph, but they hold only the
       * root persistence provider, so passwords stored here are visible to every other dialog
       * graph.
       */
      private SaveSensorPasswordUseCase_Factory saveSensorPasswordUseCaseProvider;

      private GetSensorPasswordUseCase_Factory getSensorPasswordUseCaseProvider;

      private GetPulseCountConversionRatioUseCase_Factory getPulseCountConversionRatioUseCaseProvider;

      /**
       * Plain handler factory over the application Context; the handler is produced when the
       * presenter is built.
       */
      private GlobalExceptionHandler_Factory globalExceptionHandlerProvider;

      private ConversionRatioPresenter_Factory conversionRatioPresenterProvider;

      private Provider<ConversionRatioContract.Presenter> providePresenterProvider;

      /**
       * Declared last but assigned first in initialize, since the view and presenter providers are
       * built from it there.
       */
      private ConversionRatioModule conversionRatioModule;

      /**
       * A null module fails inside initialize through checkNotNull.
       */
      private ConversionRatioComponentImpl(ConversionRatioModule conversionRatioModuleParam) {

        initialize(conversionRatioModuleParam);

      }

      /**
       * Order: the module, then the view, then the use case and handler factories, then the
       * presenter factory that captures all of them, then the cached presenter; each factory has
       * to follow the fields it captures.
       */
      private void initialize(final ConversionRatioModule conversionRatioModuleParam) {
        this.conversionRatioModule = Preconditions.checkNotNull(conversionRatioModuleParam);
        this.provideViewProvider = DoubleCheck.provider(ConversionRatioModule_ProvideViewFactory.create(conversionRatioModule));
        this.setPulseCountConversionRatioUseCaseProvider = SetPulseCountConversionRatioUseCase_Factory.create(provideDataServiceProvider);
        this.saveSensorPasswordUseCaseProvider = SaveSensorPasswordUseCase_Factory.create(providePersistenceManagerProvider);
        this.getSensorPasswordUseCaseProvider = GetSensorPasswordUseCase_Factory.create(providePersistenceManagerProvider);
        this.getPulseCountConversionRatioUseCaseProvider = GetPulseCountConversionRatioUseCase_Factory.create(provideDataServiceProvider);
        this.globalExceptionHandlerProvider = GlobalExceptionHandler_Factory.create(provideApplicationContextProvider);
        // Six inputs in this order: view, ratio setter, save password, get password, ratio getter,
        // handler.
        this.conversionRatioPresenterProvider = ConversionRatioPresenter_Factory.create(provideViewProvider, setPulseCountConversionRatioUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, getPulseCountConversionRatioUseCaseProvider, globalExceptionHandlerProvider);
        // DoubleCheck over the module's presenter method: the first dialog injection builds the
        // presenter, and any later injection through this graph reuses it.
        this.providePresenterProvider = DoubleCheck.provider(ConversionRatioModule_ProvidePresenterFactory.create(conversionRatioModule, conversionRatioPresenterProvider));
      }

      /**
       * Sets the presenter field; the first call is what actually constructs the view, the use
       * cases and the presenter.
       */
      private ConversionRatioDialog injectConversionRatioDialog(
          ConversionRatioDialog conversionRatioDialog) {
        ConversionRatioDialog_MembersInjector.injectPresenter(conversionRatioDialog, providePresenterProvider.get());
        return conversionRatioDialog;
      }

      @Override
      public void inject(ConversionRatioDialog conversionRatioDialog) {
        injectConversionRatioDialog(conversionRatioDialog);
      }
    }

    /**
     * Graph for the calibration trigger dialog. Its presenter reads calibration data and triggers
     * calibration through two DataService use cases, and saves or reads the sensor password
     * through the PersistenceManager.
     */
    private final class TriggerCalibrationComponentImpl implements TriggerCalibrationComponent {
      private TriggerCalibrationModule triggerCalibrationModule;

      private Provider<TriggerCalibrationContract.View> provideViewProvider;

      private GetCalibrationDataUseCase_Factory getCalibrationDataUseCaseProvider;

      private TriggerCalibrationUseCase_Factory triggerCalibrationUseCaseProvider;

      private SaveSensorPasswordUseCase_Factory saveSensorPasswordUseCaseProvider;

      private GetSensorPasswordUseCase_Factory getSensorPasswordUseCaseProvider;

      private GlobalExceptionHandler_Factory globalExceptionHandlerProvider;

      private TriggerCalibrationPresenter_Factory triggerCalibrationPresenterProvider;

      private Provider<TriggerCalibrationContract.Presenter> providePresenterProvider;

      private TriggerCalibrationComponentImpl(TriggerCalibrationModule triggerCalibrationModule) {
        initialize(triggerCalibrationModule);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final TriggerCalibrationModule triggerCalibrationModule) {
        // Null check comes before any provider is built, as in the sibling graphs.
        this.triggerCalibrationModule = Preconditions.checkNotNull(triggerCalibrationModule);
        this.provideViewProvider = DoubleCheck.provider(TriggerCalibrationModule_ProvideViewFactory.create(this.triggerCalibrationModule));
        // The calibration parameter graph wires the same getter type; both wrap the one root
        // DataService provider.
        this.getCalibrationDataUseCaseProvider = GetCalibrationDataUseCase_Factory.create(provideDataServiceProvider);
        this.triggerCalibrationUseCaseProvider = TriggerCalibrationUseCase_Factory.create(provideDataServiceProvider);
        this.saveSensorPasswordUseCaseProvider = SaveSensorPasswordUseCase_Factory.create(providePersistenceManagerProvider);
        this.getSensorPasswordUseCaseProvider = GetSensorPasswordUseCase_Factory.create(providePersistenceManagerProvider);
        this.globalExceptionHandlerProvider = GlobalExceptionHandler_Factory.create(provideApplicationContextProvider);
        // Six inputs: view, calibration data getter, trigger, save password, get password,
        // handler.
        this.triggerCalibrationPresenterProvider = TriggerCalibrationPresenter_Factory.create(provideViewProvider, getCalibrationDataUseCaseProvider, triggerCalibrationUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
        this.providePresenterProvider = DoubleCheck.provider(TriggerCalibrationModule_ProvidePresenterFactory.create(this.triggerCalibrationModule, triggerCalibrationPresenterProvider));
      }

      /**
       * Injecting a second dialog through this graph gives it the presenter already built for the
       * first.
       */
      @Override
      public void inject(TriggerCalibrationDialog dialog) {
        injectTriggerCalibrationDialog(dialog);
      }

      private TriggerCalibrationDialog injectTriggerCalibrationDialog(
          TriggerCalibrationDialog instance) {
        TriggerCalibrationDialog_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
        return instance;
      }
    }

    /**
     * Graph for the calibration parameter dialog, shaped like the trigger graph but with a
     * calibration data setter in place of the trigger use case.
     */
    private final class CalibrationParameterComponentImpl implements CalibrationParameterComponent {
      private CalibrationParameterModule calibrationParameterModule;

      private Provider<CalibrationParameterContract.View> provideViewProvider;

      private GetCalibrationDataUseCase_Factory getCalibrationDataUseCaseProvider;

      private SetCalibrationDataUseCase_Factory setCalibrationDataUseCaseProvider;

      private SaveSensorPasswordUseCase_Factory saveSensorPasswordUseCaseProvider;

      private GetSensorPasswordUseCase_Factory getSensorPasswordUseCaseProvider;

      private GlobalExceptionHandler_Factory globalExceptionHandlerProvider;

      private CalibrationParameterPresenter_Factory calibrationParameterPresenterProvider;

      private Provider<CalibrationParameterContract.Presenter> providePresenterProvider;

      private CalibrationParameterComponentImpl(CalibrationParameterModule calibrationParameterModule) {
        initialize(calibrationParameterModule);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final CalibrationParameterModule calibrationParameterModule) {
        // Null check first, so a missing module fails before any factory is created.
        this.calibrationParameterModule = Preconditions.checkNotNull(calibrationParameterModule);
        this.provideViewProvider = DoubleCheck.provider(CalibrationParameterModule_ProvideViewFactory.create(this.calibrationParameterModule));
        this.getCalibrationDataUseCaseProvider = GetCalibrationDataUseCase_Factory.create(provideDataServiceProvider);
        // Setter and getter both wrap the root DataService, so values written here are read back
        // through the same service.
        this.setCalibrationDataUseCaseProvider = SetCalibrationDataUseCase_Factory.create(provideDataServiceProvider);
        this.saveSensorPasswordUseCaseProvider = SaveSensorPasswordUseCase_Factory.create(providePersistenceManagerProvider);
        this.getSensorPasswordUseCaseProvider = GetSensorPasswordUseCase_Factory.create(providePersistenceManagerProvider);
        this.globalExceptionHandlerProvider = GlobalExceptionHandler_Factory.create(provideApplicationContextProvider);
        // Six inputs: view, getter, setter, save password, get password, handler.
        this.calibrationParameterPresenterProvider = CalibrationParameterPresenter_Factory.create(provideViewProvider, getCalibrationDataUseCaseProvider, setCalibrationDataUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
        this.providePresenterProvider = DoubleCheck.provider(CalibrationParameterModule_ProvidePresenterFactory.create(this.calibrationParameterModule, calibrationParameterPresenterProvider));
      }

      @Override
      public void inject(CalibrationParameterDialog dialog) {
        injectCalibrationParameterDialog(dialog);
      }

      private CalibrationParameterDialog injectCalibrationParameterDialog(
          CalibrationParameterDialog instance) {
        // First call builds the presenter; later calls through this graph reuse it.
        CalibrationParameterDialog_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
        return instance;
      }
    }

    /**
     * Graph for the watchdog supervision period dialog: a getter and setter for the period over
     * the DataService, plus the password pair and an exception handler.
     */
    private final class WatchdogSupervisionPeriodComponentImpl implements WatchdogSupervisionPeriodComponent {
      private WatchdogSupervisionPeriodModule watchdogSupervisionPeriodModule;

      private Provider<WatchdogSupervisionPeriodContract.View> provideViewProvider;

      private GetWatchdogSupervisionPeriodUseCase_Factory getWatchdogSupervisionPeriodUseCaseProvider;

      private SetWatchdogSupervisionPeriodUseCase_Factory setWatchdogSupervisionPeriodUseCaseProvider;

      private SaveSensorPasswordUseCase_Factory saveSensorPasswordUseCaseProvider;

      private GetSensorPasswordUseCase_Factory getSensorPasswordUseCaseProvider;

      private GlobalExceptionHandler_Factory globalExceptionHandlerProvider;

      private WatchdogSupervisionPeriodPresenter_Factory watchdogSupervisionPeriodPresenterProvider;

      private Provider<WatchdogSupervisionPeriodContract.Presenter> providePresenterProvider;

      private WatchdogSupervisionPeriodComponentImpl(WatchdogSupervisionPeriodModule watchdogSupervisionPeriodModule) {
        initialize(watchdogSupervisionPeriodModule);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final WatchdogSupervisionPeriodModule watchdogSupervisionPeriodModule) {
        // Null check first, before any factory captures the module.
        this.watchdogSupervisionPeriodModule = Preconditions.checkNotNull(watchdogSupervisionPeriodModule);
        this.provideViewProvider = DoubleCheck.provider(WatchdogSupervisionPeriodModule_ProvideViewFactory.create(this.watchdogSupervisionPeriodModule));
        this.getWatchdogSupervisionPeriodUseCaseProvider = GetWatchdogSupervisionPeriodUseCase_Factory.create(provideDataServiceProvider);
        this.setWatchdogSupervisionPeriodUseCaseProvider = SetWatchdogSupervisionPeriodUseCase_Factory.create(provideDataServiceProvider);
        this.saveSensorPasswordUseCaseProvider = SaveSensorPasswordUseCase_Factory.create(providePersistenceManagerProvider);
        this.getSensorPasswordUseCaseProvider = GetSensorPasswordUseCase_Factory.create(providePersistenceManagerProvider);
        this.globalExceptionHandlerProvider = GlobalExceptionHandler_Factory.create(provideApplicationContextProvider);
        // Six inputs: view, period getter, period setter, save password, get password, handler.
        this.watchdogSupervisionPeriodPresenterProvider = WatchdogSupervisionPeriodPresenter_Factory.create(provideViewProvider, getWatchdogSupervisionPeriodUseCaseProvider, setWatchdogSupervisionPeriodUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
        this.providePresenterProvider = DoubleCheck.provider(WatchdogSupervisionPeriodModule_ProvidePresenterFactory.create(this.watchdogSupervisionPeriodModule, watchdogSupervisionPeriodPresenterProvider));
      }

      @Override
      public void inject(WatchdogSupervisionPeriodDialog dialog) {
        injectWatchdogSupervisionPeriodDialog(dialog);
      }

      private WatchdogSupervisionPeriodDialog injectWatchdogSupervisionPeriodDialog(
          WatchdogSupervisionPeriodDialog instance) {
        // Sets the cached presenter on the dialog.
        WatchdogSupervisionPeriodDialog_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
        return instance;
      }
    }

    /**
     * Graph for the battery statistics dialog. Its presenter gets one device use case, the
     * statistics getter, alongside the password pair and handler. The constructor sits at the end
     * of the class; its position has no effect on behavior.
     */
    private final class BatteryStatisticsComponentImpl implements BatteryStatisticsComponent {
      private BatteryStatisticsModule batteryStatisticsModule;

      private Provider<BatteryStatisticsContract.View> provideViewProvider;

      private GetBatteryStatisticsUseCase_Factory getBatteryStatisticsUseCaseProvider;

      private SaveSensorPasswordUseCase_Factory saveSensorPasswordUseCaseProvider;

      private GetSensorPasswordUseCase_Factory getSensorPasswordUseCaseProvider;

      private GlobalExceptionHandler_Factory globalExceptionHandlerProvider;

      private BatteryStatisticsPresenter_Factory batteryStatisticsPresenterProvider;

      private Provider<BatteryStatisticsContract.Presenter> providePresenterProvider;

      @SuppressWarnings("unchecked")
      private void initialize(final BatteryStatisticsModule batteryStatisticsModule) {
        // Null check first, before any provider is built.
        this.batteryStatisticsModule = Preconditions.checkNotNull(batteryStatisticsModule);
        this.provideViewProvider = DoubleCheck.provider(BatteryStatisticsModule_ProvideViewFactory.create(this.batteryStatisticsModule));
        // Statistics getter over the root DataService.
        this.getBatteryStatisticsUseCaseProvider = GetBatteryStatisticsUseCase_Factory.create(provideDataServiceProvider);
        this.saveSensorPasswordUseCaseProvider = SaveSensorPasswordUseCase_Factory.create(providePersistenceManagerProvider);
        this.getSensorPasswordUseCaseProvider = GetSensorPasswordUseCase_Factory.create(providePersistenceManagerProvider);
        this.globalExceptionHandlerProvider = GlobalExceptionHandler_Factory.create(provideApplicationContextProvider);
        // Five inputs: view, statistics getter, save password, get password, handler.
        this.batteryStatisticsPresenterProvider = BatteryStatisticsPresenter_Factory.create(provideViewProvider, getBatteryStatisticsUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
        this.providePresenterProvider = DoubleCheck.provider(BatteryStatisticsModule_ProvidePresenterFactory.create(this.batteryStatisticsModule, batteryStatisticsPresenterProvider));
      }

      private BatteryStatisticsDialog injectBatteryStatisticsDialog(BatteryStatisticsDialog instance) {
        // Sets the cached presenter on the dialog.
        BatteryStatisticsDialog_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
        return instance;
      }

            @Override
            public void inject(BatteryStatisticsDialog batteryStatisticsDialog) {
                injectBatteryStatisticsDialog(batteryStatisticsDialog);
            }

            /**
             * Only entry to initialize; the null check there rejects a missing module.
             */
            private BatteryStatisticsComponentImpl(BatteryStatisticsModule module) {
                initialize(module);
            }
    }

    /**
     * Graph for the battery statistics reset dialog, the write counterpart of the graph above: the
     * reset use case takes the place of the statistics getter.
     */
    private final class ResetBatteryStatisticsComponentImpl implements ResetBatteryStatisticsComponent {
      private ResetBatteryStatisticsModule resetBatteryStatisticsModule;

      private Provider<ResetBatteryStatisticsContract.View> provideViewProvider;

      private ResetBatteryStatisticsUseCase_Factory resetBatteryStatisticsUseCaseProvider;

      private SaveSensorPasswordUseCase_Factory saveSensorPasswordUseCaseProvider;

      private GetSensorPasswordUseCase_Factory getSensorPasswordUseCaseProvider;

      private GlobalExceptionHandler_Factory globalExceptionHandlerProvider;

      private ResetBatteryStatisticsPresenter_Factory resetBatteryStatisticsPresenterProvider;

      private Provider<ResetBatteryStatisticsContract.Presenter> providePresenterProvider;

      private ResetBatteryStatisticsComponentImpl(ResetBatteryStatisticsModule resetBatteryStatisticsModule) {
        initialize(resetBatteryStatisticsModule);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final ResetBatteryStatisticsModule resetBatteryStatisticsModule) {
        // Null check first, before any provider is built.
        this.resetBatteryStatisticsModule = Preconditions.checkNotNull(resetBatteryStatisticsModule);
        this.provideViewProvider = DoubleCheck.provider(ResetBatteryStatisticsModule_ProvideViewFactory.create(this.resetBatteryStatisticsModule));
        // Reset use case over the root DataService.
        this.resetBatteryStatisticsUseCaseProvider = ResetBatteryStatisticsUseCase_Factory.create(provideDataServiceProvider);
        this.saveSensorPasswordUseCaseProvider = SaveSensorPasswordUseCase_Factory.create(providePersistenceManagerProvider);
        this.getSensorPasswordUseCaseProvider = GetSensorPasswordUseCase_Factory.create(providePersistenceManagerProvider);
        this.globalExceptionHandlerProvider = GlobalExceptionHandler_Factory.create(provideApplicationContextProvider);
        // Five inputs: view, reset use case, save password, get password, handler.
        this.resetBatteryStatisticsPresenterProvider = ResetBatteryStatisticsPresenter_Factory.create(provideViewProvider, resetBatteryStatisticsUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
        this.providePresenterProvider = DoubleCheck.provider(ResetBatteryStatisticsModule_ProvidePresenterFactory.create(this.resetBatteryStatisticsModule, resetBatteryStatisticsPresenterProvider));
      }

      @Override
      public void inject(ResetBatteryStatisticsDialog dialog) {
        injectResetBatteryStatisticsDialog(dialog);
      }

      private ResetBatteryStatisticsDialog injectResetBatteryStatisticsDialog(
          ResetBatteryStatisticsDialog instance) {
        // Sets the cached presenter on the dialog.
        ResetBatteryStatisticsDialog_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
        return instance;
      }
    }

        /**
         * Graph for the cellular statistics dialog. Unlike the graphs above, its initialize stores
         * the module inside the argument to the view factory instead of in a separate statement.
         */
        private final class CellularStatisticsComponentImpl implements CellularStatisticsComponent {
            /**
             * Assigned as a side effect within the view provider expression in initialize; the
             * presenter provider later reads it.
             */
            private CellularStatisticsModule cellularStatisticsModule;

            private Provider<CellularStatisticsContract.View> provideViewProvider;

            private GetCellularStatisticsUseCase_Factory getCellularStatisticsUseCaseProvider;

            private SaveSensorPasswordUseCase_Factory saveSensorPasswordUseCaseProvider;

            private GetSensorPasswordUseCase_Factory getSensorPasswordUseCaseProvider;

            private GlobalExceptionHandler_Factory globalExceptionHandlerProvider;

            private CellularStatisticsPresenter_Factory cellularStatisticsPresenterProvider;

            private Provider<CellularStatisticsContract.Presenter> providePresenterProvider;


            /**
             * Sets the cached presenter; the first call constructs it.
             */
            private CellularStatisticsDialog injectCellularStatisticsDialog(
                    CellularStatisticsDialog instance) {
                CellularStatisticsDialog_MembersInjector.injectPresenter(
                        instance, providePresenterProvider.get());
                return instance;
            }

            @Override
            public void inject(CellularStatisticsDialog cellularStatisticsDialog) {
                injectCellularStatisticsDialog(cellularStatisticsDialog);
            }

            /**
             * Java evaluates the argument before calling create, so checkNotNull runs and the
             * module field is assigned before the view factory exists. The presenter line at the
             * end reads that field and relies on this. A null module throws before the view
             * provider is stored.
             */
            private void initialize(final CellularStatisticsModule cellularStatisticsModuleParam) {
                this.provideViewProvider =
                        DoubleCheck.provider(
                                        CellularStatisticsModule_ProvideViewFactory.create(
                                                this.cellularStatisticsModule =
                                                        Preconditions.checkNotNull(cellularStatisticsModuleParam)));
                // Statistics getter over the root DataService.
                this.getCellularStatisticsUseCaseProvider =
                        GetCellularStatisticsUseCase_Factory.create(
                                DaggerApplicationComponent.this.provideDataServiceProvider);
                this.saveSensorPasswordUseCaseProvider =
                        SaveSensorPasswordUseCase_Factory.create(
                                DaggerApplicationComponent.this.providePersistenceManagerProvider);
                this.getSensorPasswordUseCaseProvider =
                        GetSensorPasswordUseCase_Factory.create(
                                DaggerApplicationComponent.this.providePersistenceManagerProvider);
                this.globalExceptionHandlerProvider =
                        GlobalExceptionHandler_Factory.create(
                                DaggerApplicationComponent.this.provideApplicationContextProvider);
                // Five inputs: view, cellular statistics getter, save password, get password,
                // handler.
                this.cellularStatisticsPresenterProvider =
                        CellularStatisticsPresenter_Factory.create(
                                provideViewProvider,
                                getCellularStatisticsUseCaseProvider,
                                saveSensorPasswordUseCaseProvider,
                                getSensorPasswordUseCaseProvider,
                                globalExceptionHandlerProvider);
                // Reads the module field set inside the view expression at the top of this method.
                this.providePresenterProvider =
                        DoubleCheck.provider(
                                CellularStatisticsModule_ProvidePresenterFactory.create(
                                        cellularStatisticsModule,
                                        cellularStatisticsPresenterProvider));
            }

            /**
             * Only entry to initialize.
             */
            private CellularStatisticsComponentImpl(CellularStatisticsModule module) {
                initialize(module);
            }
        }

        /**
         * Graph for the binary logic toggle dialog, with the same inline module assignment as the
         * cellular graph and the toggle use case over the DataService.
         */
        private final class ToggleBinaryLogicComponentImpl implements ToggleBinaryLogicComponent {
            private ToggleBinaryLogicModule toggleBinaryLogicModule;

            private Provider<ToggleBinaryLogicContract.View> provideViewProvider;

            private SaveSensorPasswordUseCase_Factory saveSensorPasswordUseCaseProvider;

            private GetSensorPasswordUseCase_Factory getSensorPasswordUseCaseProvider;

            private ToggleBinaryLogicUseCase_Factory toggleBinaryLogicUseCaseProvider;

            private GlobalExceptionHandler_Factory globalExceptionHandlerProvider;

            private ToggleBinaryLogicPresenter_Factory toggleBinaryLogicPresenterProvider;

            private Provider<ToggleBinaryLogicContract.Presenter> providePresenterProvider;


            /**
             * Sets the cached presenter; the first call constructs it.
             */
            private ToggleBinaryLogicDialog injectToggleBinaryLogicDialog(
                    ToggleBinaryLogicDialog instance) {
                ToggleBinaryLogicDialog_MembersInjector.injectPresenter(
                        instance, providePresenterProvider.get());
                return instance;
            }

            @Override
            public void inject(ToggleBinaryLogicDialog toggleBinaryLogicDialog) {
                injectToggleBinaryLogicDialog(toggleBinaryLogicDialog);
            }

            /**
             * Same inline assignment: the module is checked and stored before the view factory is
             * created.
             */
            private void initialize(final ToggleBinaryLogicModule toggleBinaryLogicModuleParam) {
                this.provideViewProvider =
                        DoubleCheck.provider(
                                        ToggleBinaryLogicModule_ProvideViewFactory.create(
                                                this.toggleBinaryLogicModule =
                                                        Preconditions.checkNotNull(toggleBinaryLogicModuleParam)));
                this.saveSensorPasswordUseCaseProvider =
                        SaveSensorPasswordUseCase_Factory.create(
                                DaggerApplicationComponent.this.providePersistenceManagerProvider);
                this.getSensorPasswordUseCaseProvider =
                        GetSensorPasswordUseCase_Factory.create(
                                DaggerApplicationComponent.this.providePersistenceManagerProvider);
                // Toggle use case over the root DataService.
                this.toggleBinaryLogicUseCaseProvider =
                        ToggleBinaryLogicUseCase_Factory.create(
                                DaggerApplicationComponent.this.provideDataServiceProvider);
                this.globalExceptionHandlerProvider =
                        GlobalExceptionHandler_Factory.create(
                                DaggerApplicationComponent.this.provideApplicationContextProvider);
                // The password pair comes before the toggle use case here: view, save password,
                // get password, toggle, handler.
                this.toggleBinaryLogicPresenterProvider =
                        ToggleBinaryLogicPresenter_Factory.create(
                                provideViewProvider,
                                saveSensorPasswordUseCaseProvider,
                                getSensorPasswordUseCaseProvider,
                                toggleBinaryLogicUseCaseProvider,
                                globalExceptionHandlerProvider);
                // Reads the module field stored during the view expression above.
                this.providePresenterProvider =
                        DoubleCheck.provider(
                                ToggleBinaryLogicModule_ProvidePresenterFactory.create(
                                        toggleBinaryLogicModule,
                                        toggleBinaryLogicPresenterProvider));
            }

            /**
             * Only entry to initialize.
             */
            private ToggleBinaryLogicComponentImpl(ToggleBinaryLogicModule module) {
                initialize(module);
            }
        }

        /**
         * Graph for the NBIoT transfer limit dialog: a getter and setter for the limit over the
         * DataService, the password pair and an exception handler, with the inline module
         * assignment.
         */
        private final class NBIoTTransferLimitComponentImpl implements NBIoTTransferLimitComponent {
            private NBIoTTransferLimitModule nBIoTTransferLimitModule;

            private Provider<NBIoTTransferLimitContract.View> provideViewProvider;

            private SaveSensorPasswordUseCase_Factory saveSensorPasswordUseCaseProvider;

            private GetSensorPasswordUseCase_Factory getSensorPasswordUseCaseProvider;

            private GetTransferLimitUseCase_Factory getTransferLimitUseCaseProvider;

            private SetTransferLimitUseCase_Factory setTransferLimitUseCaseProvider;

            private GlobalExceptionHandler_Factory globalExceptionHandlerProvider;

            private NBIoTTransferLimitPresenter_Factory nBIoTTransferLimitPresenterProvider;

            private Provider<NBIoTTransferLimitContract.Presenter> providePresenterProvider;


            /**
             * Sets the cached presenter; the first call constructs it.
             */
            private NBIoTTransferLimitDialog injectNBIoTTransferLimitDialog(
                    NBIoTTransferLimitDialog instance) {
                NBIoTTransferLimitDialog_MembersInjector.injectPresenter(
                        instance, providePresenterProvider.get());
                return instance;
            }

            @Override
            public void inject(NBIoTTransferLimitDialog nbIoTTransferLimitDialog) {
                injectNBIoTTransferLimitDialog(nbIoTTransferLimitDialog);
            }

            /**
             * The module is checked and stored inside the view expression, before any other
             * statement runs.
             */
            private void initialize(final NBIoTTransferLimitModule nBIoTTransferLimitModuleParam) {
                this.provideViewProvider =
                        DoubleCheck.provider(
                                        NBIoTTransferLimitModule_ProvideViewFactory.create(
                                                this.nBIoTTransferLimitModule =
                                                        Preconditions.checkNotNull(nBIoTTransferLimitModuleParam)));
                this.saveSensorPasswordUseCaseProvider =
                        SaveSensorPasswordUseCase_Factory.create(
                                DaggerApplicationComponent.this.providePersistenceManagerProvider);
                this.getSensorPasswordUseCaseProvider =
                        GetSensorPasswordUseCase_Factory.create(
                                DaggerApplicationComponent.this.providePersistenceManagerProvider);
                // Getter and setter both wrap the root DataService.
                this.getTransferLimitUseCaseProvider =
                        GetTransferLimitUseCase_Factory.create(
                                DaggerApplicationComponent.this.provideDataServiceProvider);
                this.setTransferLimitUseCaseProvider =
                        SetTransferLimitUseCase_Factory.create(
                                DaggerApplicationComponent.this.provideDataServiceProvider);
                this.globalExceptionHandlerProvider =
                        GlobalExceptionHandler_Factory.create(
                                DaggerApplicationComponent.this.provideApplicationContextProvider);
                // Six inputs: view, save password, get password, limit getter, limit setter,
                // handler.
                this.nBIoTTransferLimitPresenterProvider =
                        NBIoTTransferLimitPresenter_Factory.create(
                                provideViewProvider,
                                saveSensorPasswordUseCaseProvider,
                                getSensorPasswordUseCaseProvider,
                                getTransferLimitUseCaseProvider,
                                setTransferLimitUseCaseProvider,
                                globalExceptionHandlerProvider);
                // Uses the module field assigned in the first statement.
                this.providePresenterProvider =
                        DoubleCheck.provider(
                                NBIoTTransferLimitModule_ProvidePresenterFactory.create(
                                        nBIoTTransferLimitModule,
                                        nBIoTTransferLimitPresenterProvider));
            }

            /**
             * Only entry to initialize.
             */
            private NBIoTTransferLimitComponentImpl(NBIoTTransferLimitModule module) {
                initialize(module);
            }
        }

        /**
         * Graph for the NBIoT update server dialog: a getter and setter for the update server
         * configuration over the DataService, the password pair and an exception handler.
         */
        private final class NBIoTUpdateServerComponentImpl implements NBIoTUpdateServerComponent {
            private NBIoTUpdateServerModule nBIoTUpdateServerModule;

            private Provider<NBIoTUpdateServerContract.View> provideViewProvider;

            private SaveSensorPasswordUseCase_Factory saveSensorPasswordUseCaseProvider;

            private GetSensorPasswordUseCase_Factory getSensorPasswordUseCaseProvider;

            private GetUpdateServerConfigurationUseCase_Factory getUpdateServerConfigurationUseCaseProvider;

            private SetUpdateServerConfigurationUseCase_Factory setUpdateServerConfigurationUseCaseProvider;

            private GlobalExceptionHandler_Factory globalExceptionHandlerProvider;

            private NBIoTUpdateServerPresenter_Factory nBIoTUpdateServerPresenterProvider;

            private Provider<NBIoTUpdateServerContract.Presenter> providePresenterProvider;


            /**
             * Sets the cached presenter; the first call constructs it.
             */
            private NBIoTUpdateServerDialog injectNBIoTUpdateServerDialog(
                    NBIoTUpdateServerDialog instance) {
                NBIoTUpdateServerDialog_MembersInjector.injectPresenter(
                        instance, providePresenterProvider.get());
                return instance;
            }

            @Override
            public void inject(NBIoTUpdateServerDialog nbIoTUpdateServerDialog) {
                injectNBIoTUpdateServerDialog(nbIoTUpdateServerDialog);
            }

            /**
             * Module checked and stored inside the view expression, as in the neighbouring graphs.
             */
            private void initialize(final NBIoTUpdateServerModule nBIoTUpdateServerModuleParam) {
                this.provideViewProvider =
                        DoubleCheck.provider(
                                        NBIoTUpdateServerModule_ProvideViewFactory.create(
                                                this.nBIoTUpdateServerModule =
                                                        Preconditions.checkNotNull(nBIoTUpdateServerModuleParam)));
                this.saveSensorPasswordUseCaseProvider =
                        SaveSensorPasswordUseCase_Factory.create(
                                DaggerApplicationComponent.this.providePersistenceManagerProvider);
                this.getSensorPasswordUseCaseProvider =
                        GetSensorPasswordUseCase_Factory.create(
                                DaggerApplicationComponent.this.providePersistenceManagerProvider);
                // Getter and setter both wrap the root DataService.
                this.getUpdateServerConfigurationUseCaseProvider =
                        GetUpdateServerConfigurationUseCase_Factory.create(
                                DaggerApplicationComponent.this.provideDataServiceProvider);
                this.setUpdateServerConfigurationUseCaseProvider =
                        SetUpdateServerConfigurationUseCase_Factory.create(
                                DaggerApplicationComponent.this.provideDataServiceProvider);
                this.globalExceptionHandlerProvider =
                        GlobalExceptionHandler_Factory.create(
                                DaggerApplicationComponent.this.provideApplicationContextProvider);
                // Six inputs: view, save password, get password, configuration getter,
                // configuration setter, handler.
                this.nBIoTUpdateServerPresenterProvider =
                        NBIoTUpdateServerPresenter_Factory.create(
                                provideViewProvider,
                                saveSensorPasswordUseCaseProvider,
                                getSensorPasswordUseCaseProvider,
                                getUpdateServerConfigurationUseCaseProvider,
                                setUpdateServerConfigurationUseCaseProvider,
                                globalExceptionHandlerProvider);
                // Uses the module field assigned in the first statement.
                this.providePresenterProvider =
                        DoubleCheck.provider(
                                NBIoTUpdateServerModule_ProvidePresenterFactory.create(
                                        nBIoTUpdateServerModule,
                                        nBIoTUpdateServerPresenterProvider));
            }

            /**
             * Only entry to initialize.
             */
            private NBIoTUpdateServerComponentImpl(NBIoTUpdateServerModule module) {
                initialize(module);
            }
        }

        /**
         * Graph for the bootloader exit dialog: its presenter gets only the view and the
         * exit-bootloader use case over the DataService.
         */
        private final class BootloaderExitComponentImpl implements BootloaderExitComponent {
            private BootloaderExitModule bootloaderExitModule;

            private Provider<BootloaderExitContract.View> provideViewProvider;

            private ExitBootloaderUseCase_Factory exitBootloaderUseCaseProvider;

            private BootloaderExitPresenter_Factory bootloaderExitPresenterProvider;

            private Provider<BootloaderExitContract.Presenter> providePresenterProvider;


            /**
             * Sets the cached presenter; the first call constructs it.
             */
            private BootloaderExitDialog injectBootloaderExitDialog(
                    BootloaderExitDialog instance) {
                BootloaderExitDialog_MembersInjector.injectPresenter(
                        instance, providePresenterProvider.get());
                return instance;
            }

            @Override
            public void inject(BootloaderExitDialog bootloaderExitDialog) {
                injectBootloaderExitDialog(bootloaderExitDialog);
            }

            /**
             * Module checked and stored inside the view expression before the view factory is
             * created.
             */
            private void initialize(final BootloaderExitModule bootloaderExitModuleParam) {
                this.provideViewProvider =
                        DoubleCheck.provider(
                                        BootloaderExitModule_ProvideViewFactory.create(
                                                this.bootloaderExitModule =
                                                        Preconditions.checkNotNull(bootloaderExitModuleParam)));
                this.exitBootloaderUseCaseProvider =
                        ExitBootloaderUseCase_Factory.create(
                                DaggerApplicationComponent.this.provideDataServiceProvider);
                // Two inputs: view and exit-bootloader use case.
                this.bootloaderExitPresenterProvider =
                        BootloaderExitPresenter_Factory.create(
                                provideViewProvider, exitBootloaderUseCaseProvider);
                // Uses the module field assigned in the first statement.
                this.providePresenterProvider =
                        DoubleCheck.provider(
                                BootloaderExitModule_ProvidePresenterFactory.create(
                                        bootloaderExitModule, bootloaderExitPresenterProvider));
            }

            /**
             * Only entry to initialize.
             */
            private BootloaderExitComponentImpl(BootloaderExitModule module) {
                initialize(module);
            }
        }

  /**
   * Graph for the document screen. It has no presenter: it caches a DocumentKey from the module
   * and injects it, with the activity graph's Flow, into DocumentScreen.
   */
  private final class DocumentScreenComponentImpl implements DocumentScreenComponent {
    /**
     * Cached, so every injection through this graph sets the same key instance.
     */
    private Provider<DocumentKey> provideKeyProvider;

    private DocumentScreenModule documentScreenModule;

    private DocumentScreenComponentImpl(DocumentScreenModule documentScreenModuleParam) {

      initialize(documentScreenModuleParam);

    }

    /**
     * Null check first, then the key provider built from the stored module.
     */
    private void initialize(final DocumentScreenModule documentScreenModuleParam) {
      this.documentScreenModule = Preconditions.checkNotNull(documentScreenModuleParam);
      this.provideKeyProvider = DoubleCheck.provider(DocumentScreenModule_ProvideKeyFactory.create(documentScreenModule));
    }

    @Override
    public void inject(DocumentScreen documentScreen) {
      injectDocumentScreen(documentScreen);
    }

    /**
     * The key is this graph's cached one; the Flow is the enclosing activity graph's shared
     * instance.
     */
    private DocumentScreen injectDocumentScreen(DocumentScreen instance) {
      DocumentScreen_MembersInjector.injectKey(instance, provideKeyProvider.get());
      DocumentScreen_MembersInjector.injectFlowInstance(instance, provideFlowProvider.get());
      return instance;
    }
  }

  /**
   * Graph for the Plmn dialog: a getter and setter for the Plmn code over the DataService, plus
   * the password pair and an exception handler.
   */
  private final class PlmnComponentImpl implements PlmnComponent {
    /**
     * Fields are declared in a different order from their assignment; only the order in initialize
     * matters.
     */
    private GetPlmnCodeUseCase_Factory getPlmnCodeUseCaseProvider;

    private SaveSensorPasswordUseCase_Factory saveSensorPasswordUseCaseProvider;

    private SetPlmnCodeUseCase_Factory setPlmnCodeUseCaseProvider;

    private GetSensorPasswordUseCase_Factory getSensorPasswordUseCaseProvider;

    private GlobalExceptionHandler_Factory globalExceptionHandlerProvider;

    private PlmnPresenter_Factory plmnPresenterProvider;

    private Provider<PlmnContract.Presenter> providePresenterProvider;

    private Provider<PlmnContract.View> provideViewProvider;

    private PlmnModule plmnModule;

    private PlmnComponentImpl(PlmnModule plmnModuleParam) {

      initialize(plmnModuleParam);

    }

    /**
     * Module, view, use cases, handler, presenter factory, cached presenter, each after the fields
     * it captures.
     */
    private void initialize(final PlmnModule plmnModuleParam) {
      this.plmnModule = Preconditions.checkNotNull(plmnModuleParam);
      this.provideViewProvider = DoubleCheck.provider(PlmnModule_ProvideViewFactory.create(plmnModule));
      this.getPlmnCodeUseCaseProvider = GetPlmnCodeUseCase_Factory.create(provideDataServiceProvider);
      this.setPlmnCodeUseCaseProvider = SetPlmnCodeUseCase_Factory.create(provideDataServiceProvider);
      this.saveSensorPasswordUseCaseProvider = SaveSensorPasswordUseCase_Factory.create(providePersistenceManagerProvider);
      this.getSensorPasswordUseCaseProvider = GetSensorPasswordUseCase_Factory.create(providePersistenceManagerProvider);
      this.globalExceptionHandlerProvider = GlobalExceptionHandler_Factory.create(provideApplicationContextProvider);
      // Six inputs: view, code getter, code setter, save password, get password, handler.
      this.plmnPresenterProvider = PlmnPresenter_Factory.create(provideViewProvider, getPlmnCodeUseCaseProvider, setPlmnCodeUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
      this.providePresenterProvider = DoubleCheck.provider(PlmnModule_ProvidePresenterFactory.create(plmnModule, plmnPresenterProvider));
    }

    @Override
    public void inject(PlmnDialog plmnDialog) {
      injectPlmnDialog(plmnDialog);
    }

    private PlmnDialog injectPlmnDialog(PlmnDialog instance) {
      // Sets the cached presenter on the dialog.
      PlmnDialog_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }

  /**
   * Graph for the installation mode dialog: the enter-installation-mode use case over the
   * DataService, the password pair and an exception handler.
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

    private void initialize(final InstallationModeModule installationModeModuleParam) {
      // Null check first, before any factory captures the module.
      this.installationModeModule = Preconditions.checkNotNull(installationModeModuleParam);
      this.provideViewProvider = DoubleCheck.provider(InstallationModeModule_ProvideViewFactory.create(installationModeModule));
      this.enterInstallationModeUseCaseProvider = EnterInstallationModeUseCase_Factory.create(provideDataServiceProvider);
      this.saveSensorPasswordUseCaseProvider = SaveSensorPasswordUseCase_Factory.create(providePersistenceManagerProvider);
      this.getSensorPasswordUseCaseProvider = GetSensorPasswordUseCase_Factory.create(providePersistenceManagerProvider);
      this.globalExceptionHandlerProvider = GlobalExceptionHandler_Factory.create(provideApplicationContextProvider);
      // Five inputs: view, enter-installation-mode use case, save password, get password, handler.
      this.installationModePresenterProvider = InstallationModePresenter_Factory.create(provideViewProvider, enterInstallationModeUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
      this.providePresenterProvider = DoubleCheck.provider(InstallationModeModule_ProvidePresenterFactory.create(installationModeModule, installationModePresenterProvider));
    }

    @Override
    public void inject(InstallationModeDialog installationModeDialog) {
      injectInstallationModeDialog(installationModeDialog);
    }

    private InstallationModeDialog injectInstallationModeDialog(InstallationModeDialog instance) {
      // Sets the cached presenter on the dialog.
      InstallationModeDialog_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }

  /**
   * Graph for the turn-off time dialog: a getter and setter for the time over the DataService, the
   * password pair and an exception handler.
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

    private void initialize(final TurnoffTimeModule turnoffTimeModuleParam) {
      // Null check first, before any factory captures the module.
      this.turnoffTimeModule = Preconditions.checkNotNull(turnoffTimeModuleParam);
      this.provideViewProvider = DoubleCheck.provider(TurnoffTimeModule_ProvideViewFactory.create(turnoffTimeModule));
      this.getTurnoffTimeUseCaseProvider = GetTurnoffTimeUseCase_Factory.create(provideDataServiceProvider);
      this.setTurnoffTimeUseCaseProvider = SetTurnoffTimeUseCase_Factory.create(provideDataServiceProvider);
      this.saveSensorPasswordUseCaseProvider = SaveSensorPasswordUseCase_Factory.create(providePersistenceManagerProvider);
      this.getSensorPasswordUseCaseProvider = GetSensorPasswordUseCase_Factory.create(providePersistenceManagerProvider);
      this.globalExceptionHandlerProvider = GlobalExceptionHandler_Factory.create(provideApplicationContextProvider);
      // Six inputs: view, time getter, time setter, save password, get password, handler.
      this.turnoffTimePresenterProvider = TurnoffTimePresenter_Factory.create(provideViewProvider, getTurnoffTimeUseCaseProvider, setTurnoffTimeUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
      this.providePresenterProvider = DoubleCheck.provider(TurnoffTimeModule_ProvidePresenterFactory.create(turnoffTimeModule, turnoffTimePresenterProvider));
    }

    @Override
    public void inject(TurnoffTimeDialog turnoffTimeDialog) {
      injectTurnoffTimeDialog(turnoffTimeDialog);
    }

    private TurnoffTimeDialog injectTurnoffTimeDialog(TurnoffTimeDialog instance) {
      // Sets the cached presenter on the dialog.
      TurnoffTimeDialog_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }

  /**
   * Graph for the set time dialog: one setter over the DataService, the password pair and an
   * exception handler.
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

    private void initialize(final SetTimeModule setTimeModuleParam) {
      // Null check first, before any factory captures the module.
      this.setTimeModule = Preconditions.checkNotNull(setTimeModuleParam);
      this.provideViewProvider = DoubleCheck.provider(SetTimeModule_ProvideViewFactory.create(setTimeModule));
      this.setTimeUseCaseProvider = SetTimeUseCase_Factory.create(provideDataServiceProvider);
      this.saveSensorPasswordUseCaseProvider = SaveSensorPasswordUseCase_Factory.create(providePersistenceManagerProvider);
      this.getSensorPasswordUseCaseProvider = GetSensorPasswordUseCase_Factory.create(providePersistenceManagerProvider);
      this.globalExceptionHandlerProvider = GlobalExceptionHandler_Factory.create(provideApplicationContextProvider);
      // Five inputs: view, time setter, save password, get password, handler.
      this.setTimePresenterProvider = SetTimePresenter_Factory.create(provideViewProvider, setTimeUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
      this.providePresenterProvider = DoubleCheck.provider(SetTimeModule_ProvidePresenterFactory.create(setTimeModule, setTimePresenterProvider));
    }

    @Override
    public void inject(SetTimeDialog setTimeDialog) {
      injectSetTimeDialog(setTimeDialog);
    }

    private SetTimeDialog injectSetTimeDialog(SetTimeDialog instance) {
      // Sets the cached presenter on the dialog.
      SetTimeDialog_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }

  /**
   * Graph for the cloud sensor general page. Apart from the view, the presenter draws on outer
   * providers: the activity Flow, the root PersistenceManager and MeasurementCache, and the
   * activity-level measurements use case factory.
   */
  private final class CloudSensorGeneralViewComponentImpl implements CloudSensorGeneralViewComponent {
    private CloudSensorGeneralPresenter_Factory cloudSensorGeneralPresenterProvider;

    private Provider<CloudSensorGeneralContract.Presenter> providePresenterProvider;

    private Provider<CloudSensorGeneralContract.View> provideViewProvider;

    private CloudSensorGeneralModule cloudSensorGeneralModule;

    private void initialize(final CloudSensorGeneralModule cloudSensorGeneralModuleParam) {
      // Null check first, before the view provider is built.
      this.cloudSensorGeneralModule = Preconditions.checkNotNull(cloudSensorGeneralModuleParam);
      this.provideViewProvider = DoubleCheck.provider(CloudSensorGeneralModule_ProvideViewFactory.create(cloudSensorGeneralModule));
      // getMeasurementsUseCaseProvider is the activity graph's field, shared with the cloud
      // measurements graph.
      this.cloudSensorGeneralPresenterProvider = CloudSensorGeneralPresenter_Factory.create(provideViewProvider, provideFlowProvider, providePersistenceManagerProvider, provideMeasurementCacheProvider, getMeasurementsUseCaseProvider);
      // Cached presenter; the first view injection through this graph builds it.
      this.providePresenterProvider = DoubleCheck.provider(CloudSensorGeneralModule_ProvidePresenterFactory.create(cloudSensorGeneralModule, cloudSensorGeneralPresenterProvider));
    }

      private CloudSensorGeneralViewComponentImpl(
          CloudSensorGeneralModule cloudSensorGeneralModule) {
        initialize(cloudSensorGeneralModule);
      }

      @Override
      public void inject(final CloudSensorGeneralView view) {
        injectCloudSensorGeneralView(view);
      }

      /**
       * The view receives the presenter and, directly, the root MeasurementCache, the same
       * instance its presenter was given.
       */
      private CloudSensorGeneralView injectCloudSensorGeneralView(CloudSensorGeneralView instance) {
        CloudSensorGeneralView_MembersInjector.injectPresenter(instance,
            providePresenterProvider.get());
        CloudSensorGeneralView_MembersInjector.injectMeasurementCache(instance,
            provideMeasurementCacheProvider.get());
        return instance;
      }
  }

  /**
   * Graph for the firmware update screen, with no presenter: it caches a FirmwareUpdateKey from
   * the module and injects it together with the PersistenceManager.
   */
  private final class FirmwareUpdateComponentImpl implements FirmwareUpdateComponent {
    private Provider<FirmwareUpdateKey> provideDetailsKeyProvider;

    private FirmwareUpdateModule firmwareUpdateModule;

    private FirmwareUpdateComponentImpl(FirmwareUpdateModule firmwareUpdateModuleParam) {

      initialize(firmwareUpdateModuleParam);

    }

    private void initialize(final FirmwareUpdateModule firmwareUpdateModuleParam) {
      // Null check first, then the cached key provider built from the module.
      this.firmwareUpdateModule = Preconditions.checkNotNull(firmwareUpdateModuleParam);
      this.provideDetailsKeyProvider = DoubleCheck.provider(FirmwareUpdateModule_ProvideDetailsKeyFactory.create(firmwareUpdateModule));
    }

    @Override
    public void inject(FirmwareUpdateView firmwareUpdateView) {
      injectFirmwareUpdateView(firmwareUpdateView);
    }

    /**
     * Repeated injections through one graph set the same cached key.
     */
    private FirmwareUpdateView injectFirmwareUpdateView(FirmwareUpdateView instance) {
      FirmwareUpdateView_MembersInjector.injectKey(instance, provideDetailsKeyProvider.get());
      FirmwareUpdateView_MembersInjector.injectPersistenceManager(instance, providePersistenceManagerProvider.get());
      return instance;
    }
  }

    /**
     * Graph for the cloud sensor details screen. Its presenter loads a sensor by id through the
     * CloudConnection and also receives the key, Flow, PersistenceManager and MeasurementCache;
     * the view gets the presenter and the key.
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
        // Null check first, before any provider captures the module.
        this.cloudDetailsModule = Preconditions.checkNotNull(cloudDetailsModuleParam);

        this.provideViewProvider =
            DoubleCheck.provider(
                CloudDetailsModule_ProvideViewFactory.create(this.cloudDetailsModule));

        // Cached and assigned before the presenter factory, which captures it; the view injection
        // reads the same provider, so presenter and view hold one key.
        this.provideDetailsKeyProvider =
            DoubleCheck.provider(
                CloudDetailsModule_ProvideDetailsKeyFactory.create(this.cloudDetailsModule));

        // Sensor lookup over the root CloudConnection.
        this.getSensorByIdUseCaseProvider =
            GetSensorByIdUseCase_Factory.create(provideCloudConnectionProvider);

        // Six inputs: view, key, Flow, sensor lookup, PersistenceManager, MeasurementCache.
        this.cloudDetailsPresenterProvider =
            CloudDetailsPresenter_Factory.create(
                provideViewProvider,
                provideDetailsKeyProvider,
                provideFlowProvider,
                getSensorByIdUseCaseProvider,
                providePersistenceManagerProvider,
                provideMeasurementCacheProvider);

        this.providePresenterProvider =
            DoubleCheck.provider(
                CloudDetailsModule_ProvidePresenterFactory.create(
                    this.cloudDetailsModule, cloudDetailsPresenterProvider));
      }

      @Override
      public void inject(CloudDetailsView view) {
        injectCloudDetailsView(view);
      }

      /**
       * Presenter first, then key; both come from cached providers, so the first call fixes the
       * instances every later call returns.
       */
      private CloudDetailsView injectCloudDetailsView(CloudDetailsView instance) {
        CloudDetailsView_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
        CloudDetailsView_MembersInjector.injectKey(instance, provideDetailsKeyProvider.get());
        return instance;
      }
    }

    /**
     * Graph for the cloud login screen: a login use case over the CloudConnection and a presenter
     * that also takes the Flow, the Cache and the PersistenceManager.
     */
    private final class CloudLoginComponentImpl implements CloudLoginComponent {

      private CloudLoginModule cloudLoginModule;

      private Provider<CloudLoginContract.View> provideViewProvider;

      private LoginUseCase_Factory loginUseCaseProvider;

      private CloudLoginPresenter_Factory cloudLoginPresenterProvider;

      private Provider<CloudLoginContract.Presenter> providePresenterProvider;

      private void initialize(final CloudLoginModule cloudLoginModuleParam) {
        // Null check first, before the view provider is built.
        this.cloudLoginModule = Preconditions.checkNotNull(cloudLoginModuleParam);
        this.provideViewProvider =
            DoubleCheck.provider(CloudLoginModule_ProvideViewFactory.create(this.cloudLoginModule));
        // Login goes through the same CloudConnection as the drawer's session check and logout.
        this.loginUseCaseProvider = LoginUseCase_Factory.create(provideCloudConnectionProvider);
        // Five inputs: view, Flow, login use case, Cache, PersistenceManager.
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
       * The view gets both the presenter and the Flow directly; that Flow is the same
       * activity-level instance the presenter received.
       */
      private CloudLoginView injectCloudLoginView(CloudLoginView instance) {
        CloudLoginView_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
        CloudLoginView_MembersInjector.injectFlowInstance(instance, provideFlowProvider.get());
        return instance;
      }

      @Override
      public void inject(CloudLoginView view) {
        injectCloudLoginView(view);
      }

      /**
       * Only entry to initialize.
       */
      private CloudLoginComponentImpl(CloudLoginModule cloudLoginModuleParam) {
        initialize(cloudLoginModuleParam);
      }
    }

    /**
     * Graph for the cloud alarms page: use cases to fetch a sensor's alarms and confirm an alarm
     * over the CloudConnection, with the Flow and PersistenceManager also passed to the presenter.
     */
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
        // Null check first, before the view provider is built.
        this.cloudSensorAlarmsModule = Preconditions.checkNotNull(cloudSensorAlarmsModuleParam);

        this.provideViewProvider =
            DoubleCheck.provider(
                CloudSensorAlarmsModule_ProvideViewFactory.create(this.cloudSensorAlarmsModule));

        // Both alarm use cases wrap the root CloudConnection.
        this.getAlarmsForSensorUseCaseProvider =
            GetAlarmsForSensorUseCase_Factory.create(provideCloudConnectionProvider);

        this.confirmAlarmUseCaseProvider =
            ConfirmAlarmUseCase_Factory.create(provideCloudConnectionProvider);

        // Five inputs: view, Flow, alarm getter, alarm confirmation, PersistenceManager.
        this.cloudSensorAlarmsPresenterProvider =
            CloudSensorAlarmsPresenter_Factory.create(
                provideViewProvider,
                provideFlowProvider,
                getAlarmsForSensorUseCaseProvider,
                confirmAlarmUseCaseProvider,
                providePersistenceManagerProvider);

        this.providePresenterProvider =
            DoubleCheck.provider(CloudSensorAlarmsModule_ProvidePresenterFactory.create(
                this.cloudSensorAlarmsModule, cloudSensorAlarmsPresenterProvider));
      }

      @Override
      public void inject(final CloudSensorAlarmsView view) {
        injectCloudSensorAlarmsView(view);
      }

      /**
       * Sets the cached presenter on the view.
       */
      private CloudSensorAlarmsView injectCloudSensorAlarmsView(CloudSensorAlarmsView instance) {
        CloudSensorAlarmsView_MembersInjector.injectPresenter(instance,
            providePresenterProvider.get());
        return instance;
      }
    }

    /**
     * Graph for the cloud export page: a report generation use case over the CloudConnection, with
     * the Flow and PersistenceManager also passed to the presenter.
     */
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
        // Null check first, before the view provider is built.
        this.cloudSensorExportModule = Preconditions.checkNotNull(cloudSensorExportModuleParam);

        this.provideViewProvider =
            DoubleCheck.provider(
                CloudSensorExportModule_ProvideViewFactory.create(this.cloudSensorExportModule));

        // Report generation over the root CloudConnection.
        this.generateReportForSensorUseCaseProvider =
            GenerateReportForSensorUseCase_Factory.create(provideCloudConnectionProvider);

        // Four inputs: view, Flow, PersistenceManager, report use case.
        this.cloudSensorExportPresenterProvider =
            CloudSensorExportPresenter_Factory.create(
                provideViewProvider,
                provideFlowProvider,
                providePersistenceManagerProvider,
                generateReportForSensorUseCaseProvider);

        this.providePresenterProvider =
            DoubleCheck.provider(CloudSensorExportModule_ProvidePresenterFactory.create(
                this.cloudSensorExportModule, cloudSensorExportPresenterProvider));
      }

      @Override
      public void inject(final CloudSensorExportView view) {
        injectCloudSensorExportView(view);
      }

      /**
       * Sets the cached presenter on the view.
       */
      private CloudSensorExportView injectCloudSensorExportView(CloudSensorExportView instance) {
        CloudSensorExportView_MembersInjector.injectPresenter(instance,
            providePresenterProvider.get());
        return instance;
      }
    }

    /**
     * Graph for the cloud measurements page. It defines no use case of its own; its presenter uses
     * the activity-level measurements factory and the root MeasurementCache.
     */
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
        // Null check first, before the view provider is built.
        this.cloudSensorMeasurementsModule =
            Preconditions.checkNotNull(cloudSensorMeasurementsModule);

        this.provideViewProvider =
            DoubleCheck.provider(CloudSensorMeasurementsModule_ProvideViewFactory.create(
                this.cloudSensorMeasurementsModule));

        // Five inputs: view, Flow, PersistenceManager, MeasurementCache, activity-level
        // measurements factory shared with the general page graph.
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
        // Sets the cached presenter on the view.
        CloudSensorMeasurementsView_MembersInjector.injectPresenter(instance,
            providePresenterProvider.get());
        return instance;
      }
    }

    /**
     * Graph for the cloud sensor list: it combines per-location and per-organization sensor
     * queries into a cached sensor fetcher, adds organization and location listing, and shares one
     * cached key between presenter and view.
     */
    private final class CloudSensorsComponentImpl implements CloudSensorsComponent {
      private Provider<CloudSensorsContract.View> provideViewProvider;

      private GetSensorsForLocationUseCase_Factory getSensorsForLocationUseCaseProvider;

      private GetSensorsForOrganizationUseCase_Factory getSensorsForOrganizationUseCaseProvider;

      /**
       * Not cached itself; the module's fetcher method below wraps it, and DoubleCheck caches what
       * the module returns.
       */
      private CloudSensorFetcher_Factory cloudSensorFetcherProvider;

      private Provider<SensorFetcherContract.SensorFetcher> provideSensorFetcherProvider;

      private GetAllOrganizationsUseCase_Factory getAllOrganizationsUseCaseProvider;

      private GetAllLocationsForOrganizationUseCase_Factory getAllLocationsForOrganizationUseCaseProvider;

      private Provider<CloudSensorsKey> provideKeyProvider;

      private CloudSensorsPresenter_Factory cloudSensorsPresenterProvider;

      private Provider<CloudSensorsContract.Presenter> providePresenterProvider;
      private CloudSensorsModule cloudSensorsModule;

      private CloudSensorsComponentImpl(CloudSensorsModule cloudSensorsModule) {
        initialize(cloudSensorsModule);
      }

      private void initialize(final CloudSensorsModule cloudSensorsModule) {
        // Null check first, before any provider captures the module.
        this.cloudSensorsModule = Preconditions.checkNotNull(cloudSensorsModule);

        this.provideViewProvider =
            DoubleCheck.provider(
                CloudSensorsModule_ProvideViewFactory.create(this.cloudSensorsModule));

        this.getSensorsForLocationUseCaseProvider =
            GetSensorsForLocationUseCase_Factory.create(provideCloudConnectionProvider);

        this.getSensorsForOrganizationUseCaseProvider =
            GetSensorsForOrganizationUseCase_Factory.create(provideCloudConnectionProvider);

        // The fetcher factory takes both sensor query factories, so those two fields must be
        // assigned on the lines above.
        this.cloudSensorFetcherProvider =
            CloudSensorFetcher_Factory.create(
                getSensorsForLocationUseCaseProvider, getSensorsForOrganizationUseCaseProvider);

        // Cached, so the presenter always uses the single fetcher the module produced for this
        // graph.
        this.provideSensorFetcherProvider =
            DoubleCheck.provider(
                CloudSensorsModule_ProvideSensorFetcherFactory.create(
                    this.cloudSensorsModule, cloudSensorFetcherProvider));

        this.getAllOrganizationsUseCaseProvider =
            GetAllOrganizationsUseCase_Factory.create(provideCloudConnectionProvider);

        this.getAllLocationsForOrganizationUseCaseProvider =
            GetAllLocationsForOrganizationUseCase_Factory.create(provideCloudConnectionProvider);

        // Must be assigned before the presenter factory on the next statement; it follows the
        // fetcher, organizations and locations, which do not need it.
        this.provideKeyProvider =
            DoubleCheck.provider(CloudSensorsModule_ProvideKeyFactory.create(this.cloudSensorsModule));

        // Seven inputs: view, Flow, fetcher, organizations, locations, PersistenceManager, key.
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

      /**
       * Four fields; the key is the same cached instance the presenter received, and the Flow is
       * the activity graph's.
       */
      private CloudSensorsView injectCloudSensorsView(CloudSensorsView instance) {
        CloudSensorsView_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
        CloudSensorsView_MembersInjector.injectKey(instance, provideKeyProvider.get());
        CloudSensorsView_MembersInjector.injectPersistenceManager(
            instance, providePersistenceManagerProvider.get());
        CloudSensorsView_MembersInjector.injectFlowInstance(instance, provideFlowProvider.get());
        return instance;
      }
    }

    /**
     * Graph for the transmission interval dialog: getters and setters for the measurement interval
     * and the ack interval over the DataService, the password pair and an exception handler.
     */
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
       * Null check first, then the view, the six use case and handler factories, the presenter
       * factory and the cached presenter.
       */
      private void initialize(final TransmissionIntervalModule transmissionIntervalModuleParam) {
        this.transmissionIntervalModule = Preconditions.checkNotNull(transmissionIntervalModuleParam);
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
        // Ack interval getter and setter both wrap the root DataService, like the measurement
        // interval pair.
        this.getAckIntervalUseCaseProvider =
            GetAckIntervalUseCase_Factory.create(provideDataServiceProvider);
        this.setAckIntervalUseCaseProvider =
            SetAckIntervalUseCase_Factory.create(provideDataServiceProvider);
        this.globalExceptionHandlerProvider =
            GlobalExceptionHandler_Factory.create(provideApplicationContextProvider);
        // Eight inputs: view, measurement interval setter, save password, get password,
        // measurement interval getter, ack getter, ack setter, handler.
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
        this.providePresenterProvider =
            DoubleCheck.provider(
                TransmissionIntervalModule_ProvidePresenterFactory.create(
                    this.transmissionIntervalModule, transmissionIntervalPresenterProvider));
      }

      /**
       * Sets the cached presenter; the first call constructs it.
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
       * Only entry to initialize.
       */
      private TransmissionIntervalComponentImpl(
          TransmissionIntervalModule transmissionIntervalModuleParam) {
        initialize(transmissionIntervalModuleParam);
      }
    }

    /**
     * Graph for the transmission trigger dialog: a forced data transfer use case over the
     * DataService, the password pair and an exception handler.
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

      private void initialize(final TriggerTransmissionModule triggerTransmissionModuleParam) {
        // Null check first, before the view provider is built.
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
        // Five inputs: view, forced transfer, save password, get password, handler.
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

      /**
       * Sets the cached presenter; the first call constructs it.
       */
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

      /**
       * Only entry to initialize.
       */
      private TriggerTransmissionComponentImpl(
          TriggerTransmissionModule triggerTransmissionModuleParam) {
        initialize(triggerTransmissionModuleParam);
      }
    }

    /**
     * Graph for the NBIoT statistics dialog: a statistics getter over the DataService, the
     * password pair and an exception handler.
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
        // Null check first, before the view provider is built.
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
        // Five inputs: view, statistics getter, save password, get password, handler.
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

      /**
       * Sets the cached presenter; the first call constructs it.
       */
      private NBIoTStatisticsDialog injectNBIoTStatisticsDialog(NBIoTStatisticsDialog instance) {
        NBIoTStatisticsDialog_MembersInjector.injectPresenter(
            instance, providePresenterProvider.get());
        return instance;
      }

      @Override
      public void inject(NBIoTStatisticsDialog dialog) {
        injectNBIoTStatisticsDialog(dialog);
      }

      /**
       * Only entry to initialize.
       */
      private NBIoTStatisticsComponentImpl(NBIoTStatisticsModule nBIoTStatisticsModuleParam) {
        initialize(nBIoTStatisticsModuleParam);
      }
    }

    /**
     * Graph for the APN configuration dialog: a getter and setter for the APN over the
     * DataService, the password pair and an exception handler.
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
        // Null check first, before the view provider is built.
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
        // Six inputs: view, APN setter, save password, get password, APN getter, handler.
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

      /**
       * Sets the cached presenter; the first call constructs it.
       */
      private APNConfigurationDialog injectAPNConfigurationDialog(APNConfigurationDialog instance) {
        APNConfigurationDialog_MembersInjector.injectPresenter(
            instance, providePresenterProvider.get());
        return instance;
      }

      @Override
      public void inject(APNConfigurationDialog dialog) {
        injectAPNConfigurationDialog(dialog);
      }

      /**
       * Only entry to initialize.
       */
      private APNConfigurationComponentImpl(APNConfigurationModule aPNConfigurationModuleParam) {
        initialize(aPNConfigurationModuleParam);
      }
    }

        /**
         * Graph for the gateway organization token dialog. Its presenter writes through the
         * gateway server configuration setter, the same use case type as the server configuration
         * dialog graph, and also takes the PersistenceManager.
         */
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

            /**
             * Null check first, then view, setter, presenter factory and cached presenter, each
             * after what it captures.
             */
            private void initialize(GatewayEditOrganizationTokenModule module) {
                this.gatewayEditOrganizationTokenModule = Preconditions.checkNotNull(module);
                this.provideViewProvider = DoubleCheck
                        .provider(
                                GatewayEditOrganizationTokenModule_ProvideViewFactory.create(gatewayEditOrganizationTokenModule));
                this.setGatewayServerConfigurationUseCaseProvider = SetGatewayServerConfigurationUseCase_Factory
                        .create(provideDataServiceProvider);
                // Three inputs: view, server configuration setter, PersistenceManager.
                this.editOrganizationTokenPresenterProvider = EditOrganizationTokenPresenter_Factory
                        .create(provideViewProvider, setGatewayServerConfigurationUseCaseProvider,
                                providePersistenceManagerProvider);
                this.providePresenterProvider = DoubleCheck
                        .provider(GatewayEditOrganizationTokenModule_ProvidePresenterFactory
                                .create(gatewayEditOrganizationTokenModule, editOrganizationTokenPresenterProvider));
            }

            @Override
            public void inject(EditOrganizationTokenDialog dialog) {
                injectEditOrganizationTokenDialog(dialog);
            }

            /**
             * Sets the cached presenter on the dialog.
             */
            private EditOrganizationTokenDialog injectEditOrganizationTokenDialog(EditOrganizationTokenDialog instance) {
                EditOrganizationTokenDialog_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
                return instance;
            }
        }

        /**
         * Graph for the gateway server configuration dialog: a server configuration setter over
         * the DataService and a presenter that also takes the PersistenceManager.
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

            private void initialize(GatewayEditServerConfigurationModule module) {
                // Null check first, before the view provider is built.
                this.gatewayEditServerConfigurationModule = Preconditions.checkNotNull(module);
                this.provideViewProvider = DoubleCheck
                        .provider(GatewayEditServerConfigurationModule_ProvideViewFactory
                                .create(gatewayEditServerConfigurationModule));
                this.setGatewayServerConfigurationUseCaseProvider = SetGatewayServerConfigurationUseCase_Factory
                        .create(provideDataServiceProvider);
                // Three inputs: view, server configuration setter, PersistenceManager.
                this.editServerConfigurationPresenterProvider = EditServerConfigurationPresenter_Factory
                        .create(provideViewProvider, setGatewayServerConfigurationUseCaseProvider,
                                providePersistenceManagerProvider);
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
             * Sets the cached presenter on the dialog.
             */
            private EditServerConfigurationDialog injectEditServerConfigurationDialog(
                    EditServerConfigurationDialog instance) {
                EditServerConfigurationDialog_MembersInjector
                        .injectPresenter(instance, providePresenterProvider.get());
                return instance;
            }
        }

        /**
         * Graph for the gateway network configuration dialog: a network configuration setter over
         * the DataService and a presenter that also takes the PersistenceManager.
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

            private void initialize(GatewayEditNetworkConfigurationModule module) {
                // Null check first, before the view provider is built.
                this.gatewayEditNetworkConfigurationModule = Preconditions.checkNotNull(module);
                this.provideViewProvider = DoubleCheck
                        .provider(GatewayEditNetworkConfigurationModule_ProvideViewFactory
                                .create(gatewayEditNetworkConfigurationModule));
                this.setGatewayNetworkConfigurationUseCaseProvider = SetGatewayNetworkConfigurationUseCase_Factory
                        .create(provideDataServiceProvider);
                // Three inputs: view, network configuration setter, PersistenceManager.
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
             * Sets the cached presenter on the dialog.
             */
            private EditNetworkConfigurationDialog injectEditNetworkConfigurationDialog(
                    EditNetworkConfigurationDialog instance) {
                EditNetworkConfigurationDialog_MembersInjector
                        .injectPresenter(instance, providePresenterProvider.get());
                return instance;
            }
        }

        /**
         * Graph for the gateway password change dialog: a gateway password use case over the
         * DataService and a presenter that also takes the PersistenceManager.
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

            private void initialize(GatewayChangePasswordModule module) {
                // Null check first, before the view provider is built.
                this.gatewayChangePasswordModule = Preconditions.checkNotNull(module);
                this.provideViewProvider = DoubleCheck
                        .provider(GatewayChangePasswordModule_ProvideViewFactory.create(gatewayChangePasswordModule));
                this.changeGatewayPasswordUseCaseProvider = ChangeGatewayPasswordUseCase_Factory
                        .create(provideDataServiceProvider);
                // Three inputs: view, password change use case, PersistenceManager.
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
             * Sets the cached presenter on the dialog.
             */
            private ChangePasswordDialog injectChangePasswordDialog(ChangePasswordDialog instance) {
                ChangePasswordDialog_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
                return instance;
            }
        }

        /**
         * Graph for the gateway encryption key dialog: a key setter over the DataService and a
         * presenter that also takes the PersistenceManager.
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

            private void initialize(GatewayEditEncryptionKeyModule module) {
                // Null check first, before the view provider is built.
                this.gatewayEditEncryptionKeyModule = Preconditions.checkNotNull(module);
                this.provideViewProvider = DoubleCheck
                        .provider(GatewayEditEncryptionKeyModule_ProvideViewFactory
                                .create(gatewayEditEncryptionKeyModule));
                this.setGatewayEncryptionKeysUseCaseProvider = SetGatewayEncryptionKeysUseCase_Factory
                        .create(provideDataServiceProvider);
                // Three inputs: view, key setter, PersistenceManager.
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
             * Sets the cached presenter on the dialog.
             */
            private EditEncryptionKeyDialog injectEditEncryptionKeyDialog(EditEncryptionKeyDialog instance) {
                EditEncryptionKeyDialog_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
                return instance;
            }
        }

        /**
         * Graph for the gateway DHCP dialog. Its presenter writes through the network
         * configuration setter, the same use case type as the network configuration graph, plus
         * the PersistenceManager.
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

            private void initialize(EnableDhcpModule module) {
                // Null check first, before the view provider is built.
                this.enableDhcpModule = Preconditions.checkNotNull(module);
                this.provideViewProvider = DoubleCheck
                        .provider(EnableDhcpModule_ProvideViewFactory.create(enableDhcpModule));
                this.setGatewayNetworkConfigurationUseCaseProvider = SetGatewayNetworkConfigurationUseCase_Factory
                        .create(provideDataServiceProvider);
                // Three inputs: view, network configuration setter, PersistenceManager.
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
             * Sets the cached presenter on the dialog.
             */
            private EnableDhcpDialog injectEnableDhcpDialog(EnableDhcpDialog instance) {
                EnableDhcpDialog_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
                return instance;
            }
        }

        /**
         * Graph for the gateway configuration screen: it reads encryption keys, network and server
         * configuration from the gateway and exits configuration mode, all through the
         * DataService, and its presenter also takes the key, Flow and PersistenceManager.
         */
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
                // Null check first, before any provider captures the module.
                this.gatewayConfigurationModule = Preconditions.checkNotNull(gatewayConfigurationModuleParam);
                this.provideViewProvider = DoubleCheck.provider(GatewayConfigurationModule_ProvideViewFactory.create(this.gatewayConfigurationModule));
                // Key cached and built before the presenter factory, which captures it; the view
                // later receives the same instance.
                this.provideKeyProvider = DoubleCheck.provider(GatewayConfigurationModule_ProvideKeyFactory.create(this.gatewayConfigurationModule));
                // Each of the four gateway use case factories wraps the root DataService provider.
                this.getGatewayEncryptionKeysUseCaseProvider = GetGatewayEncryptionKeysUseCase_Factory.create(DaggerApplicationComponent.this.provideDataServiceProvider);

                this.getGatewayNetworkConfigurationUseCaseProvider = GetGatewayNetworkConfigurationUseCase_Factory.create(DaggerApplicationComponent.this.provideDataServiceProvider);

                this.getGatewayServerConfigurationUseCaseProvider = GetGatewayServerConfigurationUseCase_Factory.create(DaggerApplicationComponent.this.provideDataServiceProvider);

                this.exitConfigurationModeUseCaseProvider = ExitConfigurationModeUseCase_Factory.create(DaggerApplicationComponent.this.provideDataServiceProvider);

                // The qualified ActivityComponentImpl.this and DaggerApplicationComponent.this
                // name which graph owns each provider: Flow is per activity, while
                // PersistenceManager and DataService are per application.
                this.gatewayConfigurationPresenterProvider = GatewayConfigurationPresenter_Factory.create(this.provideViewProvider, ActivityComponentImpl.this.provideFlowProvider, this.provideKeyProvider, this.getGatewayEncryptionKeysUseCaseProvider, this.getGatewayNetworkConfigurationUseCaseProvider, this.getGatewayServerConfigurationUseCaseProvider, this.exitConfigurationModeUseCaseProvider, DaggerApplicationComponent.this.providePersistenceManagerProvider);

                this.providePresenterProvider = DoubleCheck.provider(GatewayConfigurationModule_ProvidePresenterFactory.create(this.gatewayConfigurationModule, this.gatewayConfigurationPresenterProvider));
            }

            /**
             * Presenter first, then the key; both are cached, so repeated injections set the same
             * two instances.
             */
            private GatewayConfigurationView injectGatewayConfigurationView(final GatewayConfigurationView gatewayConfigurationViewParam) {
                GatewayConfigurationView_MembersInjector.injectPresenter(gatewayConfigurationViewParam, this.providePresenterProvider.get());
                GatewayConfigurationView_MembersInjector.injectKey(gatewayConfigurationViewParam, this.provideKeyProvider.get());
                return gatewayConfigurationViewParam;
            }

            @Override
            public void inject(final GatewayConfigurationView gatewayConfigurationView) {
                this.injectGatewayConfigurationView(gatewayConfigurationView);
            }

            /**
             * Only entry to initialize.
             */
            private GatewayConfigurationComponentImpl(final GatewayConfigurationModule gatewayConfigurationModuleParam) {
                this.initialize(gatewayConfigurationModuleParam);
            }
        }

    /**
     * Graph for the NBIoT server configuration dialog: getters and setters for the server
     * configuration, the token and the token mode over the DataService, the password pair and an
     * exception handler.
     */
    private final class ServerConfigurationComponentImpl implements ServerConfigurationComponent {
      private ServerConfigurationModule serverConfigurationModule;

      private Provider<ServerConfigurationContract.View> provideViewProvider;

      private SetServerConfigurationUseCase_Factory setServerConfigurationUseCaseProvider;

      private SetTokenUseCase_Factory setTokenUseCaseProvider;

      private SetTokenModeUseCase_Factory setTokenModeUseCaseProvider;

      private SaveSensorPasswordUseCase_Factory saveSensorPasswordUseCaseProvider;

      private GetSensorPasswordUseCase_Factory getSensorPasswordUseCaseProvider;

      private GetTokenUseCase_Factory getTokenUseCaseProvider;

      private GetTokenModeUseCase_Factory getTokenModeUseCaseProvider;

      private GetServerConfigurationUseCase_Factory getServerConfigurationUseCaseProvider;

      private GlobalExceptionHandler_Factory globalExceptionHandlerProvider;

      private ServerConfigurationPresenter_Factory serverConfigurationPresenterProvider;

      private Provider<ServerConfigurationContract.Presenter> providePresenterProvider;

      private ServerConfigurationComponentImpl(ServerConfigurationModule serverConfigurationModule) {
        initialize(serverConfigurationModule);
      }

      private void initialize(final ServerConfigurationModule serverConfigurationModule) {
        // Null check first, before the view provider is built.
        this.serverConfigurationModule = Preconditions.checkNotNull(serverConfigurationModule);
        this.provideViewProvider = DoubleCheck.provider(ServerConfigurationModule_ProvideViewFactory.create(this.serverConfigurationModule));

        // All six configuration, token and token mode factories wrap the root DataService
        // provider.
        this.setServerConfigurationUseCaseProvider =
            SetServerConfigurationUseCase_Factory.create(
                DaggerApplicationComponent.this.provideDataServiceProvider);
        this.setTokenUseCaseProvider =
            SetTokenUseCase_Factory.create(
                DaggerApplicationComponent.this.provideDataServiceProvider);
        this.setTokenModeUseCaseProvider =
            SetTokenModeUseCase_Factory.create(
                DaggerApplicationComponent.this.provideDataServiceProvider);
        this.saveSensorPasswordUseCaseProvider =
            SaveSensorPasswordUseCase_Factory.create(
                DaggerApplicationComponent.this.providePersistenceManagerProvider);
        this.getSensorPasswordUseCaseProvider =
            GetSensorPasswordUseCase_Factory.create(
                DaggerApplicationComponent.this.providePersistenceManagerProvider);
        this.getTokenUseCaseProvider =
            GetTokenUseCase_Factory.create(
                DaggerApplicationComponent.this.provideDataServiceProvider);
        this.getTokenModeUseCaseProvider =
            GetTokenModeUseCase_Factory.create(
                DaggerApplicationComponent.this.provideDataServiceProvider);
        this.getServerConfigurationUseCaseProvider =
            GetServerConfigurationUseCase_Factory.create(
                DaggerApplicationComponent.this.provideDataServiceProvider);
        this.globalExceptionHandlerProvider =
            GlobalExceptionHandler_Factory.create(
                DaggerApplicationComponent.this.provideApplicationContextProvider);
        // Ten inputs: view, server setter, token setter, token mode setter, save password, get
        // password, token getter, token mode getter, server getter, handler.
        this.serverConfigurationPresenterProvider =
            ServerConfigurationPresenter_Factory.create(
                provideViewProvider,
                setServerConfigurationUseCaseProvider,
                setTokenUseCaseProvider,
                setTokenModeUseCaseProvider,
                saveSensorPasswordUseCaseProvider,
                getSensorPasswordUseCaseProvider,
                getTokenUseCaseProvider,
                getTokenModeUseCaseProvider,
                getServerConfigurationUseCaseProvider,
                globalExceptionHandlerProvider);
        this.providePresenterProvider =
            DoubleCheck.provider(
                ServerConfigurationModule_ProvidePresenterFactory.create(
                    this.serverConfigurationModule, serverConfigurationPresenterProvider));
      }

      /**
       * Sets the cached presenter; the first call constructs it.
       */
      private ServerConfigurationDialog injectServerConfigurationDialog(
          ServerConfigurationDialog instance) {
        ServerConfigurationDialog_MembersInjector.injectPresenter(
            instance, providePresenterProvider.get());
        return instance;
      }

      @Override
      public void inject(ServerConfigurationDialog serverConfigurationDialog) {
        injectServerConfigurationDialog(serverConfigurationDialog);
      }
    }

        /**
         * Graph for the sensor reset dialog: a reset use case over the DataService, the password
         * pair and an exception handler.
         */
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
                // Null check first, before any provider captures the module.
                this.resetModule = Preconditions.checkNotNull(resetModuleParam);
                this.provideViewProvider = DoubleCheck.provider(ResetModule_ProvideViewFactory.create(this.resetModule));
                this.resetSensorUseCaseProvider = ResetSensorUseCase_Factory.create(DaggerApplicationComponent.this.provideDataServiceProvider);

                this.saveSensorPasswordUseCaseProvider = SaveSensorPasswordUseCase_Factory.create(DaggerApplicationComponent.this.providePersistenceManagerProvider);

                this.getSensorPasswordUseCaseProvider = GetSensorPasswordUseCase_Factory.create(DaggerApplicationComponent.this.providePersistenceManagerProvider);

                this.globalExceptionHandlerProvider = GlobalExceptionHandler_Factory.create(DaggerApplicationComponent.this.provideApplicationContextProvider);

                // Five inputs: view, reset use case, save password, get password, handler.
                this.resetPresenterProvider = ResetPresenter_Factory.create(this.provideViewProvider, this.resetSensorUseCaseProvider, this.saveSensorPasswordUseCaseProvider, this.getSensorPasswordUseCaseProvider, this.globalExceptionHandlerProvider);

                this.providePresenterProvider = DoubleCheck.provider(ResetModule_ProvidePresenterFactory.create(this.resetModule, this.resetPresenterProvider));
            }

            /**
             * Sets the cached presenter on the dialog.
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
             * Only entry to initialize.
             */
            private ResetComponentImpl(final ResetModule resetModuleParam) {
                this.initialize(resetModuleParam);
            }
        }

        /**
         * Graph for the thresholds dialog: a getter and a change use case for thresholds over the
         * DataService, the password pair and an exception handler.
         */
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
                // Null check first, before any provider captures the module.
                this.thresholdsModule = Preconditions.checkNotNull(thresholdsModuleParam);
                this.provideViewProvider = DoubleCheck.provider(ThresholdsModule_ProvideViewFactory.create(this.thresholdsModule));
                this.changeThresholdsUseCaseProvider = ChangeThresholdsUseCase_Factory.create(DaggerApplicationComponent.this.provideDataServiceProvider);

                this.saveSensorPasswordUseCaseProvider = SaveSensorPasswordUseCase_Factory.create(DaggerApplicationComponent.this.providePersistenceManagerProvider);

                this.getSensorPasswordUseCaseProvider = GetSensorPasswordUseCase_Factory.create(DaggerApplicationComponent.this.providePersistenceManagerProvider);

                this.getThresholdsUseCaseProvider = GetThresholdsUseCase_Factory.create(DaggerApplicationComponent.this.provideDataServiceProvider);

                this.globalExceptionHandlerProvider = GlobalExceptionHandler_Factory.create(DaggerApplicationComponent.this.provideApplicationContextProvider);

                // Six inputs: view, threshold change, save password, get password, threshold
                // getter, handler.
                this.thresholdsPresenterProvider = ThresholdsPresenter_Factory.create(this.provideViewProvider, this.changeThresholdsUseCaseProvider, this.saveSensorPasswordUseCaseProvider, this.getSensorPasswordUseCaseProvider, this.getThresholdsUseCaseProvider, this.globalExceptionHandlerProvider);

                this.providePresenterProvider = DoubleCheck.provider(ThresholdsModule_ProvidePresenterFactory.create(this.thresholdsModule, this.thresholdsPresenterProvider));
            }

            /**
             * Sets the cached presenter on the dialog.
             */
            private ThresholdsDialog injectThresholdsDialog(final ThresholdsDialog thresholdsDialogParam) {
                ThresholdsDialog_MembersInjector.injectPresenter(thresholdsDialogParam, this.providePresenterProvider.get());
                return thresholdsDialogParam;
            }

            @Override
            public void inject(final ThresholdsDialog thresholdsDialog) {
                this.injectThresholdsDialog(thresholdsDialog);
            }

            /**
             * Only entry to initialize.
             */
            private ThresholdsComponentImpl(final ThresholdsModule thresholdsModuleParam) {
                this.initialize(thresholdsModuleParam);
            }
        }

        /**
         * Graph for the sensor list screen: a scan use case built from the DataService and two
         * encryption key use cases, a presenter that also takes the Flow and PersistenceManager,
         * and a view that additionally receives an SdkExceptionHandler and the PermissionManager.
         */
        private final class SensorsComponentImpl implements SensorsComponent {
            private Provider<SensorsContract.View> provideViewInterfaceProvider;

            private SensorsModule sensorsModule;

            private GetAllEncryptionKeysUseCase_Factory getAllEncryptionKeysUseCaseProvider;

            private GetDefaultEncryptionKeysUseCase_Factory getDefaultEncryptionKeysUseCaseProvider;

            private StartScanForAllUseCase_Factory startScanForAllUseCaseProvider;

            private SensorsPresenter_Factory sensorsPresenterProvider;

            private Provider<SensorsContract.Presenter> providePresenterProvider;

            private void initialize(final SensorsModule sensorsModuleParam) {
                // Null check first, before any provider captures the module.
                this.sensorsModule = Preconditions.checkNotNull(sensorsModuleParam);
                this.provideViewInterfaceProvider = DoubleCheck.provider(SensorsModule_ProvideViewInterfaceFactory.create(this.sensorsModule));
                // Both encryption key factories must be assigned before the scan factory two
                // statements later, which captures them.
                this.getAllEncryptionKeysUseCaseProvider = GetAllEncryptionKeysUseCase_Factory.create(DaggerApplicationComponent.this.providePersistenceManagerProvider);

                this.getDefaultEncryptionKeysUseCaseProvider = GetDefaultEncryptionKeysUseCase_Factory.create(DaggerApplicationComponent.this.providePersistenceManagerProvider);

                // Three inputs: the root DataService and the all-keys and default-keys use case
                // factories.
                this.startScanForAllUseCaseProvider = StartScanForAllUseCase_Factory.create(DaggerApplicationComponent.this.provideDataServiceProvider, this.getAllEncryptionKeysUseCaseProvider, this.getDefaultEncryptionKeysUseCaseProvider);

                // Four inputs: view, activity Flow, scan use case, PersistenceManager.
                this.sensorsPresenterProvider = SensorsPresenter_Factory.create(this.provideViewInterfaceProvider, ActivityComponentImpl.this.provideFlowProvider, this.startScanForAllUseCaseProvider, DaggerApplicationComponent.this.providePersistenceManagerProvider);

                this.providePresenterProvider = DoubleCheck.provider(SensorsModule_ProvidePresenterFactory.create(this.sensorsModule, this.sensorsPresenterProvider));
            }

            /**
             * New handler on every call, holding this activity graph's PermissionManager.
             */
            private SdkExceptionHandler getSdkExceptionHandler() {
                return new SdkExceptionHandler((PermissionManager) ActivityComponentImpl.this.providePermissionManagerProvider.get());
            }

            /**
             * Five fields; the PermissionManager set directly is the same cached instance held by
             * the SdkExceptionHandler built for this injection.
             */
            private SensorsView injectSensorsView(final SensorsView sensorsViewParam) {
                SensorsView_MembersInjector.injectPresenter(sensorsViewParam, this.providePresenterProvider.get());
                SensorsView_MembersInjector.injectSdkExceptionHandler(sensorsViewParam, this.getSdkExceptionHandler());
                SensorsView_MembersInjector.injectPermissionManager(sensorsViewParam, (PermissionManager) ActivityComponentImpl.this.providePermissionManagerProvider.get());
                SensorsView_MembersInjector.injectPersistenceManager(sensorsViewParam, (PersistenceManager) DaggerApplicationComponent.this.providePersistenceManagerProvider.get());
                SensorsView_MembersInjector.injectFlowInstance(sensorsViewParam, (Flow) ActivityComponentImpl.this.provideFlowProvider.get());
                return sensorsViewParam;
            }

            @Override
            public void inject(final SensorsView sensorsView) {
                this.injectSensorsView(sensorsView);
            }

            /**
             * Only entry to initialize.
             */
            private SensorsComponentImpl(final SensorsModule sensorsModuleParam) {
                this.initialize(sensorsModuleParam);
            }
        }

        /**
         * Graph for the sensor details screen: a connect-to-sensor use case over the DataService
         * and an aggregate calculation, and a presenter that also takes the Flow and a cached key
         * shared with the view.
         */
        private final class DetailsViewComponentImpl implements DetailsViewComponent {
            private Provider<DetailsContract.View> provideViewProvider;

            private DetailsModule detailsModule;

            private ConnectToSensorUseCase_Factory connectToSensorUseCaseProvider;

            private DetailsPresenter_Factory detailsPresenterProvider;

            private Provider<DetailsContract.Presenter> providePresenterProvider;

            private Provider<DetailsKey> provideDetailsKeyProvider;

            private void initialize(final DetailsModule detailsModuleParam) {
                // Null check first, before any provider captures the module.
                this.detailsModule = Preconditions.checkNotNull(detailsModuleParam);
                this.provideViewProvider = DoubleCheck.provider(DetailsModule_ProvideViewFactory.create(this.detailsModule));
                // Key cached and built before the presenter factory, which captures it.
                this.provideDetailsKeyProvider = DoubleCheck.provider(DetailsModule_ProvideDetailsKeyFactory.create(this.detailsModule));
                // CalculateAggregateUseCase_Factory.create() takes no inputs, so it needs no
                // earlier field.
                this.connectToSensorUseCaseProvider = ConnectToSensorUseCase_Factory.create(DaggerApplicationComponent.this.provideDataServiceProvider, CalculateAggregateUseCase_Factory.create());

                // Four inputs: view, activity Flow, key, connect use case.
                this.detailsPresenterProvider = DetailsPresenter_Factory.create(this.provideViewProvider, ActivityComponentImpl.this.provideFlowProvider, this.provideDetailsKeyProvider, this.connectToSensorUseCaseProvider);

                this.providePresenterProvider = DoubleCheck.provider(DetailsModule_ProvidePresenterFactory.create(this.detailsModule, this.detailsPresenterProvider));
            }

            /**
             * Presenter first, then the key, which is the same instance the presenter received.
             */
            private DetailsView injectDetailsView(final DetailsView detailsViewParam) {
                DetailsView_MembersInjector.injectPresenter(detailsViewParam, this.providePresenterProvider.get());
                DetailsView_MembersInjector.injectKey(detailsViewParam, this.provideDetailsKeyProvider.get());
                return detailsViewParam;
            }

            @Override
            public void inject(final DetailsView detailsView) {
                this.injectDetailsView(detailsView);
            }

            /**
             * Only entry to initialize.
             */
            private DetailsViewComponentImpl(final DetailsModule detailsModuleParam) {
                this.initialize(detailsModuleParam);
            }
        }

    /**
     * Graph for the restore defaults dialog: a restore use case over the DataService, a key
     * removal and a password save use case over the PersistenceManager, and an exception handler.
     */
    private final class RestoreDefaultsComponentImpl implements RestoreDefaultsComponent {
      private RestoreDefaultsModule restoreDefaultsModule;

      private Provider<RestoreDefaultsContract.View> provideViewProvider;

      private RestoreDefaultsUseCase_Factory restoreDefaultsUseCaseProvider;

      private RemoveSensorEncryptionKeyUseCase_Factory removeSensorEncryptionKeyUseCaseProvider;

      private SaveSensorPasswordUseCase_Factory saveSensorPasswordUseCaseProvider;

      private GlobalExceptionHandler_Factory globalExceptionHandlerProvider;

      private RestoreDefaultsPresenter_Factory restoreDefaultsPresenterProvider;

      private Provider<RestoreDefaultsContract.Presenter> providePresenterProvider;

      private RestoreDefaultsComponentImpl(RestoreDefaultsModule restoreDefaultsModule) {
        initialize(restoreDefaultsModule);
      }

      private void initialize(final RestoreDefaultsModule restoreDefaultsModule) {
        // Null check first, before the view provider is built.
        this.restoreDefaultsModule = Preconditions.checkNotNull(restoreDefaultsModule);
        this.provideViewProvider = DoubleCheck.provider(RestoreDefaultsModule_ProvideViewFactory.create(this.restoreDefaultsModule));

        // Restore use case over the root DataService.
        this.restoreDefaultsUseCaseProvider =
            RestoreDefaultsUseCase_Factory.create(
                DaggerApplicationComponent.this.provideDataServiceProvider);
        this.removeSensorEncryptionKeyUseCaseProvider =
            RemoveSensorEncryptionKeyUseCase_Factory.create(
                DaggerApplicationComponent.this.providePersistenceManagerProvider);
        this.saveSensorPasswordUseCaseProvider =
            SaveSensorPasswordUseCase_Factory.create(
                DaggerApplicationComponent.this.providePersistenceManagerProvider);
        this.globalExceptionHandlerProvider =
            GlobalExceptionHandler_Factory.create(
                DaggerApplicationComponent.this.provideApplicationContextProvider);
        // Five inputs: view, restore, key removal, save password, handler.
        this.restoreDefaultsPresenterProvider =
            RestoreDefaultsPresenter_Factory.create(
                provideViewProvider,
                restoreDefaultsUseCaseProvider,
                removeSensorEncryptionKeyUseCaseProvider,
                saveSensorPasswordUseCaseProvider,
                globalExceptionHandlerProvider);
        this.providePresenterProvider =
            DoubleCheck.provider(
                RestoreDefaultsModule_ProvidePresenterFactory.create(
                    this.restoreDefaultsModule, restoreDefaultsPresenterProvider));
      }

      /**
       * Sets the cached presenter on the dialog.
       */
      private RestoreDefaultsDialog injectRestoreDefaultsDialog(RestoreDefaultsDialog instance) {
        RestoreDefaultsDialog_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
        return instance;
      }

      @Override
      public void inject(RestoreDefaultsDialog restoreDefaultsDialog) {
        injectRestoreDefaultsDialog(restoreDefaultsDialog);
      }
    }

    /**
     * Graph for the sensor name dialog: a name change use case over the DataService, the password
     * pair and an exception handler.
     */
    private final class NameComponentImpl implements NameComponent {
      private NameModule nameModule;

      private Provider<NameContract.View> provideViewProvider;

      private ChangeNameUseCase_Factory changeNameUseCaseProvider;

      private SaveSensorPasswordUseCase_Factory saveSensorPasswordUseCaseProvider;

      private GetSensorPasswordUseCase_Factory getSensorPasswordUseCaseProvider;

      private GlobalExceptionHandler_Factory globalExceptionHandlerProvider;

      private NamePresenter_Factory namePresenterProvider;

      private Provider<NameContract.Presenter> providePresenterProvider;

      private NameComponentImpl(NameModule nameModule) {
        initialize(nameModule);
      }

      private void initialize(final NameModule nameModule) {
        // Null check first, before the view provider is built.
        this.nameModule = Preconditions.checkNotNull(nameModule);
        this.provideViewProvider = DoubleCheck.provider(NameModule_ProvideViewFactory.create(this.nameModule));

        this.changeNameUseCaseProvider =
            ChangeNameUseCase_Factory.create(
                DaggerApplicationComponent.this.provideDataServiceProvider);
        this.saveSensorPasswordUseCaseProvider =
            SaveSensorPasswordUseCase_Factory.create(
                DaggerApplicationComponent.this.providePersistenceManagerProvider);
        this.getSensorPasswordUseCaseProvider =
            GetSensorPasswordUseCase_Factory.create(
                DaggerApplicationComponent.this.providePersistenceManagerProvider);
        this.globalExceptionHandlerProvider =
            GlobalExceptionHandler_Factory.create(
                DaggerApplicationComponent.this.provideApplicationContextProvider);
        // Five inputs: view, name change, save password, get password, handler.
        this.namePresenterProvider =
            NamePresenter_Factory.create(
                provideViewProvider,
                changeNameUseCaseProvider,
                saveSensorPasswordUseCaseProvider,
                getSensorPasswordUseCaseProvider,
                globalExceptionHandlerProvider);
        this.providePresenterProvider =
            DoubleCheck.provider(
                NameModule_ProvidePresenterFactory.create(
                    this.nameModule, namePresenterProvider));
      }

      /**
       * Sets the cached presenter on the dialog.
       */
      private NameDialog injectNameDialog(NameDialog instance) {
        NameDialog_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
        return instance;
      }

      @Override
      public void inject(NameDialog nameDialog) {
        injectNameDialog(nameDialog);
      }
    }

    /**
     * Graph for the encryption mode dialog: turn-on and turn-off use cases over the DataService,
     * password and key use cases over the PersistenceManager, the activity-level save-key factory
     * and an exception handler.
     */
    private final class TurnEncryptionComponentImpl implements TurnEncryptionComponent {
      private TurnEncryptionModule turnEncryptionModule;

      private Provider<SetEncryptionModeContract.View> provideViewProvider;

      private TurnOnEncryptionUseCase_Factory turnOnEncryptionUseCaseProvider;

      private TurnOffEncryptionUseCase_Factory turnOffEncryptionUseCaseProvider;

      private SaveSensorPasswordUseCase_Factory saveSensorPasswordUseCaseProvider;

      private RemoveSensorEncryptionKeyUseCase_Factory removeSensorEncryptionKeyUseCaseProvider;

      private GetSensorPasswordUseCase_Factory getSensorPasswordUseCaseProvider;

      private GlobalExceptionHandler_Factory globalExceptionHandlerProvider;

      private SetEncryptionModePresenter_Factory setEncryptionModePresenterProvider;

      private Provider<SetEncryptionModeContract.Presenter> providePresenterProvider;

      private TurnEncryptionComponentImpl(TurnEncryptionModule turnEncryptionModule) {
        initialize(turnEncryptionModule);
      }

      private void initialize(final TurnEncryptionModule turnEncryptionModule) {
        // Null check first, before the view provider is built.
        this.turnEncryptionModule = Preconditions.checkNotNull(turnEncryptionModule);
        this.provideViewProvider = DoubleCheck.provider(TurnEncryptionModule_ProvideViewFactory.create(this.turnEncryptionModule));

        this.turnOnEncryptionUseCaseProvider =
            TurnOnEncryptionUseCase_Factory.create(
                DaggerApplicationComponent.this.provideDataServiceProvider);
        this.turnOffEncryptionUseCaseProvider =
            TurnOffEncryptionUseCase_Factory.create(
                DaggerApplicationComponent.this.provideDataServiceProvider);
        this.saveSensorPasswordUseCaseProvider =
            SaveSensorPasswordUseCase_Factory.create(
                DaggerApplicationComponent.this.providePersistenceManagerProvider);
        this.removeSensorEncryptionKeyUseCaseProvider =
            RemoveSensorEncryptionKeyUseCase_Factory.create(
                DaggerApplicationComponent.this.providePersistenceManagerProvider);
        this.getSensorPasswordUseCaseProvider =
            GetSensorPasswordUseCase_Factory.create(
                DaggerApplicationComponent.this.providePersistenceManagerProvider);
        this.globalExceptionHandlerProvider =
            GlobalExceptionHandler_Factory.create(
                DaggerApplicationComponent.this.provideApplicationContextProvider);
        // Eight inputs: view, turn on, turn off, save password, remove key, get password, the
        // activity graph's save-key factory, handler.
        this.setEncryptionModePresenterProvider =
            SetEncryptionModePresenter_Factory.create(
                provideViewProvider,
                turnOnEncryptionUseCaseProvider,
                turnOffEncryptionUseCaseProvider,
                saveSensorPasswordUseCaseProvider,
                removeSensorEncryptionKeyUseCaseProvider,
                getSensorPasswordUseCaseProvider,
                ActivityComponentImpl.this.saveSensorEncryptionKeyUseCaseProvider,
                globalExceptionHandlerProvider);
        this.providePresenterProvider =
            DoubleCheck.provider(
                TurnEncryptionModule_ProvidePresenterFactory.create(
                    this.turnEncryptionModule, setEncryptionModePresenterProvider));
      }

      /**
       * Sets the cached presenter; the first call constructs it.
       */
      private SetEncryptionModeDialog injectSetEncryptionModeDialog(
          SetEncryptionModeDialog instance) {
        SetEncryptionModeDialog_MembersInjector.injectPresenter(
            instance, providePresenterProvider.get());
        return instance;
      }

      @Override
      public void inject(SetEncryptionModeDialog setEncryptionModeDialog) {
        injectSetEncryptionModeDialog(setEncryptionModeDialog);
      }
    }

    /**
     * Graph for the export page: a presenter built from the view and the root ExportObservable,
     * and a view that also gets this activity graph's PermissionManager.
     */
    private final class ExportComponentImpl implements ExportComponent {
      private ExportModule exportModule;

      private Provider<ExportContract.View> provideViewProvider;

      private ExportPresenter_Factory exportPresenterProvider;

      private Provider<ExportContract.Presenter> providePresenterProvider;

      private ExportComponentImpl(ExportModule exportModule) {
        initialize(exportModule);
      }

      private void initialize(final ExportModule exportModule) {
        // Null check first, before the view provider is built.
        this.exportModule = Preconditions.checkNotNull(exportModule);
        this.provideViewProvider = DoubleCheck.provider(ExportModule_ProvideViewFactory.create(this.exportModule));

        // Passes the root provider, so every export presenter shares the ExportObservable that
        // ExportService holds.
        this.exportPresenterProvider =
            ExportPresenter_Factory.create(
                provideViewProvider, DaggerApplicationComponent.this.exportObservableProvider);
        this.providePresenterProvider =
            DoubleCheck.provider(
                ExportModule_ProvidePresenterFactory.create(this.exportModule, exportPresenterProvider));
      }

      /**
       * Presenter first, then the activity graph's PermissionManager.
       */
      private ExportView injectExportView(ExportView instance) {
        ExportView_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
        ExportView_MembersInjector.injectPermissionManager(
            instance, ActivityComponentImpl.this.providePermissionManagerProvider.get());
        return instance;
      }

      @Override
      public void inject(ExportView exportView) {
        injectExportView(exportView);
      }
    }
    }

  // Collects the ApplicationModule before the component can be built; the module is the only
  // input, and build() refuses to run without it.
  public static final class Builder {
    /**
     * Null until applicationModule() is called; build() checks for that.
     */
    private ApplicationModule applicationModule;

    private Builder() {
    }

    /**
     * A null argument throws NullPointerException from checkNotNull; a second call replaces the
     * stored module. Returns this so calls can be chained.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Without a module it throws IllegalStateException with the canonical name plus " must be
     * set", for example "pl.miberen.logger.di.application.ApplicationModule must be set". Each
     * successful call builds a new component with its own cached providers over the same module
     * object.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }
  }
}

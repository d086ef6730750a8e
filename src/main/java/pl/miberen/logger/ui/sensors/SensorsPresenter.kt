/*
 * Turns user actions on the sensor list into navigation and scan control. Each navigate or update
 * method builds a screen key from a Sensor's fields and hands it to Flow, while restartScan and
 * stopScan drive one shared scanning use case whose results and errors go back to the view. The
 * two injected fields are lateinit, so reading them before injection throws.
 */
package pl.miberen.logger.ui.sensors

import flow.Flow
import javax.inject.Inject
import pl.miberen.logger.domain.app.PersistenceManager
import pl.miberen.logger.domain.model.Measurement
import pl.miberen.logger.domain.model.Sensor
import pl.miberen.logger.domain.model.SoftwareVersion
import pl.miberen.logger.domain.usecase.sensor.StartScanForAllUseCase
import pl.miberen.logger.ui.details.DetailsKey
import pl.miberen.logger.ui.firmware.FirmwareUpdateKey
import pl.miberen.logger.ui.gateway.configuration.GatewayConfigurationKey
import pl.miberen.logger.utils.bundledFirmwareVersion5x
import pl.miberen.logger.utils.shouldFirmwareBeUpdated
import timber.log.Timber

class SensorsPresenter @Inject constructor(private val view: SensorsContract.View, private val flow: Flow) :
    SensorsContract.Presenter {

    @Inject
    lateinit var persistenceManager: PersistenceManager

    @Inject
    lateinit var startScanForAllUseCase: StartScanForAllUseCase

    /**
     * Error callback for the scan use case: it logs the throwable as a warning, then forwards the
     * same throwable to the view.
     */
    private fun onError(t: Throwable) {
        Timber.w(t, "Exception during scanning")
        view.onError(t)
    }

    override fun navigateToDetails(sensor: Sensor) {
        // Gateway sensors take priority: any sensor with the GATEWAY feature opens gateway
        // configuration, whatever measurements it has.
        if (sensor.features.contains(Sensor.Feature.GATEWAY)) {
            flow.set(GatewayConfigurationKey(sensor.address, sensor.name))
        } else {
            // True if at least one measurement is one of the three gas types; an empty
            // measurements map gives false.
            val hasGasMeasurement = sensor.measurements.values.any {
                it.type in listOf(
                    Measurement.Type.CARBON_MONOXIDE,
                    Measurement.Type.HYDROGEN_SULFIDE,
                    Measurement.Type.NITROGEN_DIOXIDE
                )
            }
            val hasUsageMeasurement = sensor.measurements.values.any {
                it.type in listOf(
                    Measurement.Type.ELECTRICITY_USAGE_IN_WATTS,
                    Measurement.Type.ELECTRICITY_USAGE_IN_WATT_HOURS,
                    Measurement.Type.WATER_USAGE
                )
            }
            // Only BatteryStatus.OK counts as ok; every other status is passed on as false.
            val batteryOk = sensor.batteryStatus == Sensor.BatteryStatus.OK
            // DetailsKey is built positionally, so the argument order must match its constructor;
            // power-user mode is read from persistence at the moment of navigation.
            flow.set(
                DetailsKey(
                    sensor.address,
                    sensor.name,
                    sensor.encryptionKey,
                    sensor.encryptionStatus,
                    sensor.period,
                    sensor.isNBIoT,
                    sensor.isBinary,
                    sensor.softwareVersion,
                    sensor.shouldFirmwareBeUpdated(),
                    batteryOk,
                    persistenceManager.isPowerUserMode,
                    hasGasMeasurement,
                    hasUsageMeasurement
                )
            )
        }
    }

    /**
     * Always targets bundledFirmwareVersion5x, whatever softwareVersion the sensor reports.
     */
    override fun navigateToSensorFirmwareUpdate(sensor: Sensor) {
        flow.set(
            FirmwareUpdateKey(
                serial = sensor.address,
                name = sensor.name,
                period = sensor.period,
                softwareVersion = sensor.softwareVersion,
                toSoftwareVersion = bundledFirmwareVersion5x
            )
        )
    }

    /**
     * Disposes first, so a scan already running is stopped before a new one starts; each scanned
     * sensor goes to view.onSensorScan.
     */
    override fun restartScan() {
        startScanForAllUseCase.dispose()
        startScanForAllUseCase.invoke(view::onSensorScan, ::onError)
    }

    override fun stopScan() {
        startScanForAllUseCase.dispose()
    }

    /**
     * Builds the same key as navigateToSensorFirmwareUpdate, passed positionally, so both open the
     * update screen with the bundled version.
     */
    override fun updateBootloader(sensor: Sensor) {
        flow.set(
            FirmwareUpdateKey(
                sensor.address,
                sensor.name,
                sensor.period,
                sensor.softwareVersion,
                bundledFirmwareVersion5x
            )
        )
    }

    /**
     * Overload for a chosen file: the caller supplies the target version and the bootloader file
     * path instead of the bundled version.
     */
    override fun updateBootloader(
        sensor: Sensor,
        newSoftwareVersion: SoftwareVersion,
        filePath: String
    ) {
        flow.set(
            FirmwareUpdateKey(
                serial = sensor.address,
                name = sensor.name,
                period = sensor.period,
                softwareVersion = sensor.softwareVersion,
                toSoftwareVersion = newSoftwareVersion,
                customBootloaderFilepath = filePath
            )
        )
    }
}

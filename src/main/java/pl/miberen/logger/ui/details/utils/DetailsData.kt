/*
 * Bundles a sensor's identity and settings with its latest readings into one value for the details
 * screen; the secondary constructor builds it from a DetailsKey and a SensorData.
 */
package pl.miberen.logger.ui.details.utils

import pl.miberen.logger.domain.model.Sensor
import pl.miberen.logger.domain.model.SensorData
import pl.miberen.logger.domain.model.SoftwareVersion
import pl.miberen.logger.ui.details.DetailsKey

data class DetailsData(
    val name: String,
    val address: String,
    val encryptionKey: String,
    val encryptionStatus: Sensor.EncryptionStatus,
    val version: SoftwareVersion,
    val commitId: String?,
    val isBatteryOk: Boolean,
    val sensorData: SensorData,
) {
    /**
     * Version and commitId come from sensorData.sensorDetails, not the key, and address takes
     * key.serial.
     */
    constructor(key: DetailsKey, sensorData: SensorData) : this(
        name = key.name,
        address = key.serial,
        encryptionKey = key.encryptionKey,
        encryptionStatus = key.encryptionStatus,
        version = sensorData.sensorDetails.softwareVersion,
        commitId = sensorData.sensorDetails.commitId,
        isBatteryOk = key.isBatteryOk,
        sensorData = sensorData,
    )
}

/*
 * Checks two mappings from the device SDK to the app's domain model: the result of a download,
 * through ConnectDownloadResultCallback, and an advertised device, through SensorMapper.map. Both
 * tests feed anonymous implementations of SDK interfaces, so every value the mappers read is fixed
 * here. The download test covers progress, slot order, dropping a channel the app does not know,
 * pressure scaling and invalid records. The device test covers the three statuses, the feature
 * flags and an alarm bundle.
 */
package pl.miberen.logger.device.service

import org.junit.Assert.assertEquals
import org.junit.Test
import pl.miberen.logger.domain.model.Alarm
import pl.miberen.logger.domain.model.Humidity
import pl.miberen.logger.domain.model.Measurement.Status
import pl.miberen.logger.domain.model.Measurement.Type
import pl.miberen.logger.domain.model.MeasurementBundle
import pl.miberen.logger.domain.model.Pressure
import pl.miberen.logger.domain.model.Sensor
import pl.miberen.logger.domain.model.SensorDetails
import pl.miberen.logger.domain.model.Temperature
import pl.miberen.sdk.api.connection.DeviceDetails
import pl.miberen.sdk.api.connection.PowerLost
import pl.miberen.sdk.api.connection.Record
import pl.miberen.sdk.api.measurement.AlarmBundle
import pl.miberen.sdk.api.measurement.Measurement
import pl.miberen.sdk.api.measurement.NoiseLevel
import pl.miberen.sdk.api.scan.Device
import pl.miberen.sdk.api.scan.SoftwareVersion
import pl.miberen.sdk.api.measurement.Alarm as SdkAlarm
import pl.miberen.sdk.api.measurement.Humidity as SdkHumidity
import pl.miberen.sdk.api.measurement.Pressure as SdkPressure
import pl.miberen.sdk.api.measurement.Temperature as SdkTemperature

class SensorMapperTest {
    /**
     * Fixed details for the download; its measurement types are listed in the key order 2, 0, 1 so
     * the test can see that the mapper orders them by slot.
     */
    private val details = object : DeviceDetails {
        override fun getAddress() = "AA:BB"
        override fun getSamplesCount() = 2
        override fun getCapacity() = 1000
        override fun getMemoryUsage() = 0.2
        override fun isReset() = false
        override fun getResetTimestamp() = 0L
        // Power loss occurred, with timestamps 5 and 7 that must reach SensorDetails.PowerLost
        // unchanged.
        override fun getPowerLost() = object : PowerLost {
            override fun isOccurred() = true
            override fun getPowerLostTimestamp() = 5L
            override fun getPowerBackTimestamp() = 7L
        }
        override fun getPeriod() = 60
        override fun isMemoryFull() = false
        override fun getMeasurementTimeLeft() = 3600L
        override fun hasInvalidSample() = true
        override fun getMeasurementTypes() = mapOf(2 to Measurement.Type.PRESSURE, 0 to Measurement.Type.TEMPERATURE, 1 to Measurement.Type.HUMIDITY)
        override fun getSoftwareVersion() = SoftwareVersion(5, 7)
        override fun getCommitId() = null
    }

    @Test
    fun aDownloadedRecordSetBecomesOrderedBundlesWithoutTheChannelsTheAppDoesNotKnow() {
        // Every progress call is recorded; exactly one (100, true) means onComplete reports
        // finished once and nothing else.
        val progress = mutableListOf<Pair<Int, Boolean>>()
        var result: Pair<SensorDetails, List<MeasurementBundle>>? = null
        // onComplete is called directly with a valid sample record carrying four slots, one of
        // them a NoiseLevel in slot 3, and an invalid record at 2000.
        ConnectDownloadResultCallback({ progress += it }, { result = it }).onComplete(details, listOf(
            Record.sample(1000L, mapOf(0 to SdkTemperature.of(21.5), 1 to SdkHumidity.of(40), 2 to SdkPressure.of(101325), 3 to NoiseLevel.of(30.0))),
            Record.invalid(2000L, mapOf(0 to SdkTemperature.ERROR)),
        ))

        val (sensor, bundles) = result!!
        assertEquals(listOf(100 to true), progress)
        // mapOf keeps the order 2, 0, 1, so this sorted list shows the mapper sorting by slot.
        assertEquals(listOf(Type.TEMPERATURE, Type.HUMIDITY, Type.PRESSURE), sensor.measurementTypes.values.toList())
        assertEquals(SensorDetails.PowerLost(true, 5L, 7L), sensor.powerLost)
        assertEquals(60 to pl.miberen.logger.domain.model.SoftwareVersion(5, 7), sensor.period to sensor.softwareVersion)
        // A record built by sample maps to a valid bundle and one built by invalid to an invalid
        // one, in the order given.
        assertEquals(listOf(1000L to true, 2000L to false), bundles.map { it.timestamp to it.isValid })
        val first = bundles[0].measurements
        // Slot 3, the NoiseLevel, is dropped, leaving slots 0 to 2.
        assertEquals(setOf(0, 1, 2), first.keys)
        assertEquals(21.5, (first[0] as Temperature).value, 0.0)
        assertEquals(40, (first[1] as Humidity).value)
        // 101325 becomes 1013.25, so the mapper divides the SDK pressure by 100.
        assertEquals(1013.25, (first[2] as Pressure).value, 1e-9)
        // The ERROR temperature of the invalid record maps to Status.ERROR and is itself not
        // valid.
        assertEquals(Status.ERROR to false, bundles[1].measurements.getValue(0).let { it.status to it.isValid })
    }

    @Test
    fun anAdvertisedDeviceBecomesASensorWithItsStatusesFeaturesAndTheFirstAlarmOfABundle() {
        // Every status differs from a normal one, so each mapped enum can be told apart in the
        // assertion below.
        val sensor = SensorMapper.map(object : Device {
            override fun getAddress() = "28:2C:02:41:00:01"
            override fun getSerialNumber() = "410001"
            override fun getName() = "Kitchen"
            override fun getRssi() = -60
            override fun getSoftwareVersion() = SoftwareVersion(5, 2)
            override fun getCounter() = 7
            override fun getBatteryStatus() = Device.BatteryStatus.LOW
            override fun getEncryptionStatus() = Device.EncryptionStatus.INVALID_KEY
            override fun getEncryptionKey() = "secret"
            override fun getConnectivityStatus() = Device.ConnectivityStatus.BOOTLOADER_MODE
            override fun getPeriod() = 10
            override fun getFeatures() = setOf(Device.Feature.NBIOT, Device.Feature.BINARY)
            override fun getCalibrationDate() = null
            // An alarm bundle of ON then OFF; the mapped Alarm takes the first, so its value is
            // true.
            override fun getMeasurements() = mapOf<Int, Measurement<*>>(0 to AlarmBundle.of(listOf(SdkAlarm.ON, SdkAlarm.OFF)))
        })
        assertEquals(listOf(Sensor.EncryptionStatus.INVALID_KEY, Sensor.ConnectivityStatus.BOOTLOADER_MODE, Sensor.BatteryStatus.LOW),
            listOf(sensor.encryptionStatus, sensor.connectivityStatus, sensor.batteryStatus))
        // NBIOT and BINARY in the feature set become the isNBIoT and isBinary flags.
        assertEquals(true to true, sensor.isNBIoT to sensor.isBinary)
        assertEquals(true, (sensor.measurements.getValue(0) as Alarm).value)
    }
}

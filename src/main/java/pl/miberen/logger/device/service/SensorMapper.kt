/*
 * SensorMapper converts between the SDK's scan, connection and measurement types and the logger's
 * domain model. A scanned Device becomes a Sensor, and a connection's DeviceDetails plus its
 * Records become SensorDetails and a list of MeasurementBundle. Channel-keyed measurement maps
 * pass through map(measurements) and mapTypes, which drop ammonia, methane and noise channels
 * before per-type conversion, because those types throw further down. The only shared state is the
 * read-only unsupportedSdkMeasurementTypes set, so calls need no particular order. Several enum
 * pairs are not exact inverses, so a round trip can change a value.
 */
package pl.miberen.logger.device.service

import pl.miberen.logger.domain.model.Accuracy
import pl.miberen.logger.domain.model.Alarm
import pl.miberen.logger.domain.model.AmbientLight
import pl.miberen.logger.domain.model.CarbonMonoxide
import pl.miberen.logger.domain.model.DifferentialPressure
import pl.miberen.logger.domain.model.ElectricityUsageInWattHours
import pl.miberen.logger.domain.model.Humidity
import pl.miberen.logger.domain.model.HydrogenSulfide
import pl.miberen.logger.domain.model.InternalAirQuality
import pl.miberen.logger.domain.model.Leakage
import pl.miberen.logger.domain.model.MeasurementBundle
import pl.miberen.logger.domain.model.NitrogenDioxide
import pl.miberen.logger.domain.model.ParticulateMatter1
import pl.miberen.logger.domain.model.ParticulateMatter10
import pl.miberen.logger.domain.model.ParticulateMatter2_5
import pl.miberen.logger.domain.model.Pressure
import pl.miberen.logger.domain.model.PulseCount
import pl.miberen.logger.domain.model.Sensor
import pl.miberen.logger.domain.model.SensorDetails
import pl.miberen.logger.domain.model.SensorType
import pl.miberen.logger.domain.model.SoilWaterTension
import pl.miberen.logger.domain.model.Temperature
import pl.miberen.logger.domain.model.WaterUsage
import pl.miberen.sdk.api.connection.DeviceDetails
import pl.miberen.sdk.api.connection.Record
import pl.miberen.sdk.api.measurement.Measurement
import pl.miberen.sdk.api.scan.Device
import pl.miberen.sdk.api.scan.SoftwareVersion

/**
 * A stateless singleton with overloaded map functions, so the compiler picks an overload by the
 * argument's static type.
 */
object SensorMapper {

    /**
     * Filter set used by map(measurements) and mapTypes; it must name the same SDK types as the
     * throwing branches of mapMeasurement and map(Measurement.Type), otherwise a device reporting
     * a newly unsupported type makes conversion throw instead of skipping that channel.
     */
    private val unsupportedSdkMeasurementTypes = setOf(
        Measurement.Type.AMMONIA,
        Measurement.Type.METHANE,
        Measurement.Type.NOISE_LEVEL,
    )

    /**
     * Builds a Sensor from a scan result; the timestamp is the local clock at mapping time, not a
     * value from the device, so mapping the same Device twice gives two different timestamps.
     * Measurements go through map(measurements), so unsupported channels are already absent from
     * the result.
     */
    fun map(device: Device): Sensor = Sensor(
        device.name,
        device.address,
        device.encryptionKey,
        map(device.encryptionStatus),
        device.period,
        map(device.softwareVersion),
        map(device.connectivityStatus),
        map(device.batteryStatus),
        map(device.measurements),
        System.currentTimeMillis(),
        device.features.map { mapFeature(it) },
    )

    /**
     * One-to-one feature mapping; the exhaustive when makes a new SDK Feature a compile error here
     * rather than a silent gap.
     */
    fun mapFeature(feature: Device.Feature): Sensor.Feature {
        return when (feature) {
            Device.Feature.BINARY -> Sensor.Feature.BINARY
            Device.Feature.NBIOT -> Sensor.Feature.NBIOT
            Device.Feature.BEACON -> Sensor.Feature.BEACON
            Device.Feature.GATEWAY -> Sensor.Feature.GATEWAY
        }
    }

    /**
     * Domain to SDK calibration type; the domain enum has only the three Alphasense values, all
     * matched here, so this never throws.
     */
    fun map(sensorType: SensorType): pl.miberen.sdk.api.connection.calibration.SensorType {
        return when (sensorType) {
            SensorType.ALPHASENSE_A4_CARBON_MONOXIDE -> {
                pl.miberen.sdk.api.connection.calibration.SensorType.ALPHASENSE_A4_CARBON_MONOXIDE
            }

            SensorType.ALPHASENSE_A4_NITROGEN_DIOXIDE -> {
                pl.miberen.sdk.api.connection.calibration.SensorType.ALPHASENSE_A4_NITROGEN_DIOXIDE
            }

            SensorType.ALPHASENSE_A4_HYDROGEN_SULFIDE -> {
                pl.miberen.sdk.api.connection.calibration.SensorType.ALPHASENSE_A4_HYDROGEN_SULFIDE
            }
        }
    }

    /**
     * SDK calibration type to domain; the three sensor types with no domain counterpart throw
     * IllegalStateException, so a caller that reads calibration types from a device must handle or
     * exclude them.
     */
    fun map(sensorType: pl.miberen.sdk.api.connection.calibration.SensorType): SensorType {
        return when (sensorType) {
            pl.miberen.sdk.api.connection.calibration.SensorType.ALPHASENSE_A4_CARBON_MONOXIDE -> {
                SensorType.ALPHASENSE_A4_CARBON_MONOXIDE
            }

            pl.miberen.sdk.api.connection.calibration.SensorType.ALPHASENSE_A4_NITROGEN_DIOXIDE -> {
                SensorType.ALPHASENSE_A4_NITROGEN_DIOXIDE
            }

            pl.miberen.sdk.api.connection.calibration.SensorType.ALPHASENSE_A4_HYDROGEN_SULFIDE -> {
                SensorType.ALPHASENSE_A4_HYDROGEN_SULFIDE
            }

            pl.miberen.sdk.api.connection.calibration.SensorType.ME_AIR_QUALITY_5_AMMONIA ->
                throw IllegalStateException("$sensorType sensor type not supported")

            pl.miberen.sdk.api.connection.calibration.SensorType.ME_AIR_QUALITY_5_METHANE ->
                throw IllegalStateException("$sensorType sensor type not supported")

            pl.miberen.sdk.api.connection.calibration.SensorType.NOISE_LEVEL ->
                throw IllegalStateException("$sensorType sensor type not supported")
        }
    }

    /**
     * SDK to domain measurement type; the plain and bundle variants collapse into one domain
     * value, for example both ALARM and ALARM_BUNDLE become domain ALARM.
     */
    fun map(type: Measurement.Type): pl.miberen.logger.domain.model.Measurement.Type = when (type) {
        Measurement.Type.TEMPERATURE -> pl.miberen.logger.domain.model.Measurement.Type.TEMPERATURE
        Measurement.Type.HUMIDITY -> pl.miberen.logger.domain.model.Measurement.Type.HUMIDITY
        Measurement.Type.PRESSURE -> pl.miberen.logger.domain.model.Measurement.Type.PRESSURE
        Measurement.Type.DIFFERENTIAL_PRESSURE -> pl.miberen.logger.domain.model.Measurement.Type.DIFFERENTIAL_PRESSURE
        Measurement.Type.INTERNAL_AIR_QUALITY -> pl.miberen.logger.domain.model.Measurement.Type.INTERNAL_AIR_QUALITY
        Measurement.Type.ALARM -> pl.miberen.logger.domain.model.Measurement.Type.ALARM
        Measurement.Type.ALARM_BUNDLE -> pl.miberen.logger.domain.model.Measurement.Type.ALARM
        Measurement.Type.LEAKAGE -> pl.miberen.logger.domain.model.Measurement.Type.LEAKAGE
        Measurement.Type.LEAKAGE_BUNDLE -> pl.miberen.logger.domain.model.Measurement.Type.LEAKAGE
        Measurement.Type.PULSE_COUNT -> pl.miberen.logger.domain.model.Measurement.Type.PULSE_COUNT
        // The SDK's single electricity type is read as the watt-hours variant; the domain's watts
        // variant is never produced here.
        Measurement.Type.ELECTRICITY_USAGE ->
            pl.miberen.logger.domain.model.Measurement.Type.ELECTRICITY_USAGE_IN_WATT_HOURS

        Measurement.Type.WATER_USAGE -> pl.miberen.logger.domain.model.Measurement.Type.WATER_USAGE
        Measurement.Type.SOIL_WATER_TENSION -> pl.miberen.logger.domain.model.Measurement.Type.SOIL_WATER_TENSION
        Measurement.Type.CARBON_MONOXIDE -> pl.miberen.logger.domain.model.Measurement.Type.CARBON_MONOXIDE
        Measurement.Type.NITROGEN_DIOXIDE -> pl.miberen.logger.domain.model.Measurement.Type.NITROGEN_DIOXIDE
        Measurement.Type.HYDROGEN_SULFIDE -> pl.miberen.logger.domain.model.Measurement.Type.HYDROGEN_SULFIDE
        Measurement.Type.AMBIENT_LIGHT -> pl.miberen.logger.domain.model.Measurement.Type.AMBIENT_LIGHT
        Measurement.Type.PM1 -> pl.miberen.logger.domain.model.Measurement.Type.PM1
        Measurement.Type.PM2_5 -> pl.miberen.logger.domain.model.Measurement.Type.PM2_5
        Measurement.Type.PM10 -> pl.miberen.logger.domain.model.Measurement.Type.PM10
        // Unlike map(measurements), this throws on the unsupported types, so callers passing raw
        // SDK type maps must drop these channels first, as mapTypes does.
        Measurement.Type.AMMONIA -> throw IllegalStateException("$type measurement type not supported")
        Measurement.Type.METHANE -> throw IllegalStateException("$type measurement type not supported")
        Measurement.Type.NOISE_LEVEL -> throw IllegalStateException("$type measurement type not supported")
    }

    /**
     * Domain to SDK type; this never throws, but it is not the inverse of the function above: SDK
     * ALARM maps to domain ALARM and back to ALARM_BUNDLE, and both domain electricity variants
     * end up as ELECTRICITY_USAGE.
     */
    fun map(type: pl.miberen.logger.domain.model.Measurement.Type): Measurement.Type = when (type) {
        pl.miberen.logger.domain.model.Measurement.Type.TEMPERATURE -> Measurement.Type.TEMPERATURE
        pl.miberen.logger.domain.model.Measurement.Type.HUMIDITY -> Measurement.Type.HUMIDITY
        pl.miberen.logger.domain.model.Measurement.Type.PRESSURE -> Measurement.Type.PRESSURE
        pl.miberen.logger.domain.model.Measurement.Type.DIFFERENTIAL_PRESSURE -> Measurement.Type.DIFFERENTIAL_PRESSURE
        pl.miberen.logger.domain.model.Measurement.Type.INTERNAL_AIR_QUALITY -> Measurement.Type.INTERNAL_AIR_QUALITY
        // The bundle variants are chosen when going back to the SDK, so plain ALARM and LEAKAGE
        // are never produced by this function.
        pl.miberen.logger.domain.model.Measurement.Type.ALARM -> Measurement.Type.ALARM_BUNDLE
        pl.miberen.logger.domain.model.Measurement.Type.LEAKAGE -> Measurement.Type.LEAKAGE_BUNDLE
        pl.miberen.logger.domain.model.Measurement.Type.PULSE_COUNT -> Measurement.Type.PULSE_COUNT
        pl.miberen.logger.domain.model.Measurement.Type.ELECTRICITY_USAGE_IN_WATT_HOURS ->
            Measurement.Type.ELECTRICITY_USAGE

        pl.miberen.logger.domain.model.Measurement.Type.WATER_USAGE -> Measurement.Type.WATER_USAGE
        pl.miberen.logger.domain.model.Measurement.Type.SOIL_WATER_TENSION -> Measurement.Type.SOIL_WATER_TENSION
        pl.miberen.logger.domain.model.Measurement.Type.CARBON_MONOXIDE -> Measurement.Type.CARBON_MONOXIDE
        pl.miberen.logger.domain.model.Measurement.Type.NITROGEN_DIOXIDE -> Measurement.Type.NITROGEN_DIOXIDE
        pl.miberen.logger.domain.model.Measurement.Type.HYDROGEN_SULFIDE -> Measurement.Type.HYDROGEN_SULFIDE
        // A second domain value maps to the same SDK type, so ELECTRICITY_USAGE_IN_WATTS maps back
        // to the SDK and then forward as ELECTRICITY_USAGE_IN_WATT_HOURS.
        pl.miberen.logger.domain.model.Measurement.Type.ELECTRICITY_USAGE_IN_WATTS -> Measurement.Type.ELECTRICITY_USAGE
        pl.miberen.logger.domain.model.Measurement.Type.AMBIENT_LIGHT -> Measurement.Type.AMBIENT_LIGHT
        pl.miberen.logger.domain.model.Measurement.Type.PM1 -> Measurement.Type.PM1
        pl.miberen.logger.domain.model.Measurement.Type.PM2_5 -> Measurement.Type.PM2_5
        pl.miberen.logger.domain.model.Measurement.Type.PM10 -> Measurement.Type.PM10
    }

    /**
     * Converts a whole download: the details and each record mapped in list order; an empty record
     * list yields an empty bundle list.
     */
    fun map(
        device: DeviceDetails,
        records: List<Record>,
    ): Pair<SensorDetails, List<MeasurementBundle>> =
        Pair(map(device), records.map { map(it) })

    /**
     * Converts the connection-time device summary; measurementTypes goes through mapTypes, which
     * skips unsupported channels.
     */
    fun map(deviceDetails: DeviceDetails): SensorDetails = SensorDetails(
        deviceDetails.period,
        deviceDetails.capacity,
        deviceDetails.memoryUsage,
        deviceDetails.measurementTimeLeft,
        deviceDetails.powerLost.let {
            // Copies the SDK power-loss flag and both timestamps field for field; let only binds
            // the SDK object to it for the constructor call.
            SensorDetails.PowerLost(
                it.isOccurred,
                it.powerLostTimestamp,
                it.powerBackTimestamp,
            )
        },
        deviceDetails.isReset,
        deviceDetails.hasInvalidSample(),
        deviceDetails.isMemoryFull,
        mapTypes(deviceDetails.measurementTypes),
        deviceDetails.commitId,
        map(deviceDetails.softwareVersion),
    )

    /**
     * Record validity and timestamp are copied unchanged; measurements use map(measurements), so
     * unsupported channels are dropped but not-calibrated ones are kept.
     */
    private fun map(record: Record): MeasurementBundle = MeasurementBundle(
        record.isValid,
        record.timestamp,
        map(record.measurements),
    )

    /**
     * mapNotNull builds a list of channel pairs and toMap rebuilds a map in the input's iteration
     * order with the original channel numbers. For example {0: temperature, 1: ammonia, 2:
     * humidity} becomes {0: Temperature, 2: Humidity}, keeping the gap at 1; an empty input gives
     * an empty map.
     */
    private fun map(measurements: Map<Int, Measurement<Any>>): Map<Int, pl.miberen.logger.domain.model.Measurement<*>> =
        measurements.mapNotNull { (channel, measurement) ->
            if (measurement.type !in unsupportedSdkMeasurementTypes) {
                // The type is not in the filter set here, so mapMeasurement's throwing branches
                // are not reached for this top-level type.
                Pair(channel, mapMeasurement(measurement))
            } else {
                null
            }
        }.toMap()

    /**
     * Same as map(measurements), followed by keeping only entries whose domain measurement reports
     * isCalibrationOk; kept entries keep their channel numbers, so dropped ones leave gaps.
     */
    private fun mapWithoutNotCalibrated(
        measurements: Map<Int, Measurement<Any>>,
    ): Map<Int, pl.miberen.logger.domain.model.Measurement<*>> =
        map(measurements).filterValues { it.isCalibrationOk }

    /**
     * Dispatches on the SDK type and casts get() to the Kotlin type each domain class expects; a
     * payload of another runtime type fails with ClassCastException. Every branch maps status and
     * accuracy and copies isValid.
     */
    private fun mapMeasurement(measurement: Measurement<Any>): pl.miberen.logger.domain.model.Measurement<*> =
        when (measurement.type) {
            Measurement.Type.TEMPERATURE -> Temperature(
                measurement.get() as Double,
                map(measurement.status),
                map(measurement.accuracy),
                measurement.isValid,
            )

            Measurement.Type.HUMIDITY -> Humidity(
                measurement.get() as Int,
                map(measurement.status),
                map(measurement.accuracy),
                measurement.isValid,
            )

            // The raw integer is scaled down by 100, so 101325 becomes 1013.25; this is the only
            // branch that rescales its value.
            Measurement.Type.PRESSURE -> Pressure(
                (measurement.get() as Int).toDouble() / 100.0,
                map(measurement.status),
                map(measurement.accuracy),
                measurement.isValid,
            )

            Measurement.Type.SOIL_WATER_TENSION -> SoilWaterTension(
                measurement.get() as Int,
                map(measurement.status),
                map(measurement.accuracy),
                measurement.isValid,
            )

            Measurement.Type.DIFFERENTIAL_PRESSURE -> DifferentialPressure(
                measurement.get() as Int,
                map(measurement.status),
                map(measurement.accuracy),
                measurement.isValid,
            )

            Measurement.Type.INTERNAL_AIR_QUALITY -> InternalAirQuality(
                measurement.get() as Int,
                map(measurement.status),
                map(measurement.accuracy),
                measurement.isValid,
            )

            Measurement.Type.ALARM -> Alarm(
                measurement.get() as Boolean,
                map(measurement.status),
                map(measurement.accuracy),
                measurement.isValid,
            )

            Measurement.Type.LEAKAGE -> Leakage(
                measurement.get() as Boolean,
                map(measurement.status),
                map(measurement.accuracy),
                measurement.isValid,
            )

            // The payload is a list of SDK alarms, each fed back through mapMeasurement, where its
            // own type selects a branch, and cast to Alarm; every element is converted but only
            // the first is returned, and an empty list makes first() throw NoSuchElementException.
            Measurement.Type.ALARM_BUNDLE -> (measurement.get() as List<pl.miberen.sdk.api.measurement.Alarm>).map {
                mapMeasurement(it as Measurement<Any>) as Alarm
            }.first()

            // Same shape as the alarm bundle: all elements are converted, the first Leakage is
            // returned, and an empty list throws.
            Measurement.Type.LEAKAGE_BUNDLE -> (measurement.get() as List<pl.miberen.sdk.api.measurement.Leakage>).map {
                mapMeasurement(it as Measurement<Any>) as Leakage
            }.first()

            Measurement.Type.PULSE_COUNT -> PulseCount(
                measurement.get() as Int,
                map(measurement.status),
                map(measurement.accuracy),
                measurement.isValid,
            )

            // The SDK's electricity value is an Int and becomes the watt-hours domain class,
            // matching the type mapping above.
            Measurement.Type.ELECTRICITY_USAGE -> ElectricityUsageInWattHours(
                measurement.get() as Int,
                map(measurement.status),
                map(measurement.accuracy),
                measurement.isValid,
            )

            Measurement.Type.WATER_USAGE -> WaterUsage(
                measurement.get() as Int,
                map(measurement.status),
                map(measurement.accuracy),
                measurement.isValid,
            )

            Measurement.Type.CARBON_MONOXIDE -> CarbonMonoxide(
                measurement.get() as Int,
                map(measurement.status),
                map(measurement.accuracy),
                measurement.isValid,
            )

            Measurement.Type.NITROGEN_DIOXIDE -> NitrogenDioxide(
                measurement.get() as Int,
                map(measurement.status),
                map(measurement.accuracy),
                measurement.isValid,
            )

            // Hydrogen sulfide carries a Double, unlike the carbon monoxide and nitrogen dioxide
            // branches, which cast to Int.
            Measurement.Type.HYDROGEN_SULFIDE -> HydrogenSulfide(
                measurement.get() as Double,
                map(measurement.status),
                map(measurement.accuracy),
                measurement.isValid,
            )

            // Ambient light is read as a Double; a payload boxed as Int would fail this cast.
            Measurement.Type.AMBIENT_LIGHT -> AmbientLight(
                measurement.get() as Double,
                map(measurement.status),
                map(measurement.accuracy),
                measurement.isValid,
            )

            Measurement.Type.PM1 -> ParticulateMatter1(
                measurement.get() as Int,
                map(measurement.status),
                map(measurement.accuracy),
                measurement.isValid,
            )

            Measurement.Type.PM2_5 -> ParticulateMatter2_5(
                measurement.get() as Int,
                map(measurement.status),
                map(measurement.accuracy),
                measurement.isValid,
            )

            Measurement.Type.PM10 -> ParticulateMatter10(
                measurement.get() as Int,
                map(measurement.status),
                map(measurement.accuracy),
                measurement.isValid,
            )

            // Reached only by a caller that skips map(measurements)' filter; channels passed
            // through that filter never have these types at the top level.
            Measurement.Type.AMMONIA -> throw IllegalStateException("${measurement.type} measurement type not supported")
            Measurement.Type.METHANE -> throw IllegalStateException("${measurement.type} measurement type not supported")
            Measurement.Type.NOISE_LEVEL -> throw IllegalStateException("${measurement.type} measurement type not supported")
        }

    /**
     * Channels of ammonia, methane or noise type are skipped;
     * the result is sorted by channel number.
     */
    private fun mapTypes(measurements: Map<Int, Measurement.Type>): Map<Int, pl.miberen.logger.domain.model.Measurement.Type> =
        measurements.filterValues { it !in unsupportedSdkMeasurementTypes }
            .mapValues { (_, type) -> map(type) }.toSortedMap()

    /**
     * One-to-one accuracy mapping; the return type is inferred as the domain Accuracy.
     */
    private fun map(accuracy: Measurement.Accuracy) = when (accuracy) {
        Measurement.Accuracy.NOT_SUPPORTED -> Accuracy.NOT_SUPPORTED
        Measurement.Accuracy.NOT_CALIBRATED -> Accuracy.NOT_CALIBRATED
        Measurement.Accuracy.LOW_ACCURACY -> Accuracy.LOW_ACCURACY
        Measurement.Accuracy.HIGH_ACCURACY -> Accuracy.HIGH_ACCURACY
    }

    /**
     * Both PROBE_ERROR and ERROR become domain ERROR, so the domain model cannot tell a probe
     * failure from a general error.
     */
    private fun map(status: Measurement.Status): pl.miberen.logger.domain.model.Measurement.Status = when (status) {
        Measurement.Status.VALID -> pl.miberen.logger.domain.model.Measurement.Status.VALID
        Measurement.Status.PROBE_ERROR -> pl.miberen.logger.domain.model.Measurement.Status.ERROR
        Measurement.Status.ERROR -> pl.miberen.logger.domain.model.Measurement.Status.ERROR
        Measurement.Status.NO_SENSOR -> pl.miberen.logger.domain.model.Measurement.Status.NO_SENSOR
        Measurement.Status.INCOMPLETE -> pl.miberen.logger.domain.model.Measurement.Status.INCOMPLETE
    }

    /**
     * Battery level maps one-to-one onto the two Sensor values.
     */
    private fun map(batteryStatus: Device.BatteryStatus) = when (batteryStatus) {
        Device.BatteryStatus.LOW -> Sensor.BatteryStatus.LOW
        Device.BatteryStatus.OK -> Sensor.BatteryStatus.OK
    }

    /**
     * Builds the domain version from major and minor only.
     */
    private fun map(softwareVersion: SoftwareVersion) = pl.miberen.logger.domain.model.SoftwareVersion(
        softwareVersion.major,
        softwareVersion.minor,
    )

    /**
     * Encryption status maps one-to-one across all six values, including the key-related failure
     * states.
     */
    private fun map(encryptionStatus: Device.EncryptionStatus): Sensor.EncryptionStatus = when (encryptionStatus) {
        Device.EncryptionStatus.NOT_SUPPORTED -> Sensor.EncryptionStatus.NOT_SUPPORTED
        Device.EncryptionStatus.DISABLED -> Sensor.EncryptionStatus.DISABLED
        Device.EncryptionStatus.DISABLED_UNEXPECTED -> Sensor.EncryptionStatus.DISABLED_UNEXPECTED
        Device.EncryptionStatus.ENABLED -> Sensor.EncryptionStatus.ENABLED
        Device.EncryptionStatus.MISSING_KEY -> Sensor.EncryptionStatus.MISSING_KEY
        Device.EncryptionStatus.INVALID_KEY -> Sensor.EncryptionStatus.INVALID_KEY
    }

    /**
     * Connectivity maps one-to-one; the exhaustive when fails to compile if the SDK adds a status.
     */
    private fun map(connectivityStatus: Device.ConnectivityStatus): Sensor.ConnectivityStatus =
        when (connectivityStatus) {
            Device.ConnectivityStatus.CONNECTABLE -> Sensor.ConnectivityStatus.CONNECTABLE
            Device.ConnectivityStatus.NOT_CONNECTABLE -> Sensor.ConnectivityStatus.NOT_CONNECTABLE
            Device.ConnectivityStatus.VERSION_NOT_SUPPORTED -> Sensor.ConnectivityStatus.VERSION_NOT_SUPPORTED
            Device.ConnectivityStatus.BOOTLOADER_MODE -> Sensor.ConnectivityStatus.BOOTLOADER_MODE
        }
}

/*
 * Converts cloud SDK objects into the app's domain models, and converts report options from domain
 * types back to SDK types. Each public map overload handles one SDK type. A sensor is split into a
 * domain Sensor plus CloudSensorDetails, and measurement conversion is handed to
 * MeasurementMapper. The object keeps no state, so its methods can be called in any order. Enum
 * conversions are exhaustive when expressions, so adding a constant to either side stops
 * compilation until a branch is added here.
 */
package pl.miberen.logger.remote

import pl.miberen.cloud.sdk.api.report.ReportApi
import pl.miberen.cloud.sdk.api.sensors.Sensor
import pl.miberen.cloud.sdk.api.sensors.feature.Favorite
import pl.miberen.cloud.sdk.api.sensors.feature.Feature
import pl.miberen.cloud.sdk.api.user.User
import pl.miberen.logger.domain.model.SoftwareVersion
import pl.miberen.logger.domain.model.cloud.Alarm
import pl.miberen.logger.domain.model.cloud.CloudSensorDetails
import pl.miberen.logger.domain.model.cloud.Favourite
import pl.miberen.logger.domain.model.cloud.Location
import pl.miberen.logger.domain.model.cloud.Organization
import pl.miberen.logger.domain.model.cloud.Record
import pl.miberen.logger.domain.model.cloud.Report
import pl.miberen.logger.domain.model.cloud.Session

object CloudMapper {

    /**
     * Only email and token are carried over. They are passed by position, so the argument order
     * must match the domain Session constructor.
     */
    fun map(session: pl.miberen.cloud.sdk.api.connection.Session): Session = Session(session.email, session.token)

    /**
     * All four fields are copied unchanged, including parentId and depth, with no checks on their
     * values.
     */
    fun map(model: pl.miberen.cloud.sdk.api.locations.Location): Location = Location(
        id = model.id,
        name = model.name,
        parentId = model.parentId,
        depth = model.depth,
    )

    /**
     * The SDK short name becomes name and the full name becomes fullName; swapping them would show
     * the wrong label.
     */
    fun map(model: pl.miberen.cloud.sdk.api.organizations.Organization): Organization = Organization(
        id = model.id,
        name = model.name,
        fullName = model.fullName,
        token = model.token,
        sensorCount = model.sensorCount,
    )

    /**
     * Both halves of the pair are built from the same SDK sensor. The organization id is not read
     * from the sensor and must come from the caller; for example, map(sensor, 7) yields details
     * whose organizationId is 7.
     */
    fun map(model: Sensor, organizationId: Int): Pair<pl.miberen.logger.domain.model.Sensor, CloudSensorDetails> =
        mapSensor(model) to mapDetails(model, organizationId)

    /**
     * Cloud sensors are mapped with fixed placeholder values for fields only a direct connection
     * can supply: an empty string, encryption NOT_SUPPORTED, software version 0.0 and
     * CONNECTABLE status. The recent-events list is always empty.
     */
    private fun mapSensor(model: Sensor): pl.miberen.logger.domain.model.Sensor = pl.miberen.logger.domain.model.Sensor(
        model.name,
        model.serialNumber,
        "",
        pl.miberen.logger.domain.model.Sensor.EncryptionStatus.NOT_SUPPORTED,
        model.period,
        SoftwareVersion(0, 0),
        pl.miberen.logger.domain.model.Sensor.ConnectivityStatus.CONNECTABLE,
        map(model.batteryStatus),
        MeasurementMapper.map(model.measurements),
        model.measurementTimestamp.time,
        emptyList(),
    )

    /**
     * This method keeps measurementTimestamp as a whole, while mapSensor reads only its .time. The
     * period fills measurementInterval here and the period field of the domain Sensor. Every
     * feature goes through mapFeatures, so a single feature that is not a Favorite makes the whole
     * call throw.
     */
    private fun mapDetails(model: Sensor, organizationId: Int): CloudSensorDetails = CloudSensorDetails(
        id = model.id,
        locationId = model.locationId,
        organizationId = organizationId,
        status = mapStatus(model.status),
        isAlarmsMonitoringEnabled = model.isAlarmsMonitoringEnabled,
        alarmsCount = model.numberOfAlarms,
        measuredAt = model.measurementTimestamp,
        measurementInterval = model.period,
        features = model.features.map(::mapFeatures)
    )

    /**
     * measurement, confirmedBy and threshold are nullable, so each stays null when the SDK value
     * is null. sensorId comes from the caller, not from the SDK alarm.
     */
    fun map(model: pl.miberen.cloud.sdk.api.alarms.Alarm, sensorId: Int): Alarm = Alarm(
        id = model.id,
        sensorId = sensorId,
        slotNumber = model.slot,
        measurement = model.measurement?.let { MeasurementMapper.mapMeasurement(it) },
        raisedAt = model.raisedAtTimestamp,
        neutralizedAt = model.deactivatedAtTimestamp,
        confirmedAt = model.confirmedAtTimestamp,
        confirmedBy = model.confirmedBy?.let { map(it) },
        status = mapStatus(model.status),
        reason = map(model.reason),
        alarmRuleId = model.ruleId,
        alarmRuleName = model.ruleName,
        recipients = model.recipients,
        threshold = model.threshold?.let(MeasurementMapper::mapMeasurement),
    )

    /**
     * This overload is private and is reached only through an alarm's confirmedBy field.
     */
    private fun map(model: User): pl.miberen.logger.domain.model.cloud.User = pl.miberen.logger.domain.model.cloud.User(
        id = model.id,
        firstName = model.firstName,
        lastName = model.lastName,
        username = model.username,
        email = model.email,
    )

    /**
     * Both timestamps are copied without conversion. Only the measurement list is transformed,
     * using MeasurementMapper.
     */
    fun map(model: pl.miberen.cloud.sdk.api.measurements.Record): Record = Record(
        measuredAtTimestamp = model.measuredAtTimestamp,
        receivedAtTimestamp = model.receivedAtTimestamp,
        measurements = MeasurementMapper.map(model.measurements),
    )

    /**
     * The two SDK battery states map to the domain constants of the same name.
     */
    private fun map(model: Sensor.BatteryStatus): pl.miberen.logger.domain.model.Sensor.BatteryStatus =
        when (model) {
            Sensor.BatteryStatus.OK -> pl.miberen.logger.domain.model.Sensor.BatteryStatus.OK
            Sensor.BatteryStatus.LOW -> pl.miberen.logger.domain.model.Sensor.BatteryStatus.LOW
        }

    /**
     * Each SDK sensor status maps one-to-one to the constant of the same name in
     * CloudSensorDetails.Status.
     */
    private fun mapStatus(model: Sensor.Status): CloudSensorDetails.Status =
        when (model) {
            Sensor.Status.DISABLED -> CloudSensorDetails.Status.DISABLED
            Sensor.Status.OPERATIONAL -> CloudSensorDetails.Status.OPERATIONAL
            Sensor.Status.LOST -> CloudSensorDetails.Status.LOST
            Sensor.Status.LOW_BATTERY -> CloudSensorDetails.Status.LOW_BATTERY
            Sensor.Status.WARNING -> CloudSensorDetails.Status.WARNING
            Sensor.Status.NEW -> CloudSensorDetails.Status.NEW
        }

    /**
     * This overload shares its name with the sensor-status mapStatus. Kotlin picks between them by
     * argument type, so mapDetails and the alarm mapping each reach the correct one.
     */
    private fun mapStatus(model: pl.miberen.cloud.sdk.api.alarms.Alarm.Status): Alarm.Status =
        when (model) {
            pl.miberen.cloud.sdk.api.alarms.Alarm.Status.ACTIVE -> Alarm.Status.ACTIVE
            pl.miberen.cloud.sdk.api.alarms.Alarm.Status.INACTIVE -> Alarm.Status.INACTIVE
            pl.miberen.cloud.sdk.api.alarms.Alarm.Status.CONFIRMED -> Alarm.Status.CONFIRMED
        }

    /**
     * Each alarm reason maps to the domain constant of the same name; none are merged or dropped.
     */
    private fun map(reason: pl.miberen.cloud.sdk.api.alarms.Alarm.Reason): Alarm.Reason =
        when (reason) {
            pl.miberen.cloud.sdk.api.alarms.Alarm.Reason.TEMPERATURE -> Alarm.Reason.TEMPERATURE
            pl.miberen.cloud.sdk.api.alarms.Alarm.Reason.HUMIDITY -> Alarm.Reason.HUMIDITY
            pl.miberen.cloud.sdk.api.alarms.Alarm.Reason.PRESSURE -> Alarm.Reason.PRESSURE
            pl.miberen.cloud.sdk.api.alarms.Alarm.Reason.DIFFERENTIAL_PRESSURE -> Alarm.Reason.DIFFERENTIAL_PRESSURE
            pl.miberen.cloud.sdk.api.alarms.Alarm.Reason.BATTERY -> Alarm.Reason.BATTERY
            pl.miberen.cloud.sdk.api.alarms.Alarm.Reason.LOST -> Alarm.Reason.LOST
            pl.miberen.cloud.sdk.api.alarms.Alarm.Reason.ALARM -> Alarm.Reason.ALARM
            pl.miberen.cloud.sdk.api.alarms.Alarm.Reason.PULSE_COUNT -> Alarm.Reason.PULSE_COUNT
            pl.miberen.cloud.sdk.api.alarms.Alarm.Reason.ELECTRICITY_USAGE -> Alarm.Reason.ELECTRICITY_USAGE
            pl.miberen.cloud.sdk.api.alarms.Alarm.Reason.WATER_USAGE -> Alarm.Reason.WATER_USAGE
        }

    /**
     * This mapping runs in the reverse direction, from the domain report type to the SDK type used
     * when requesting a report.
     */
    fun map(type: Report.Type): ReportApi.Type =
        when (type) {
            Report.Type.PDF -> ReportApi.Type.PDF
            Report.Type.CSV -> ReportApi.Type.CSV
        }

    /**
     * Each period maps to the SDK constant of the same name, so a new domain period also needs a
     * matching ReportApi constant.
     */
    fun map(period: Report.MeasurementPeriod): ReportApi.MeasurementPeriod =
        when (period) {
            Report.MeasurementPeriod.PERIOD_3_MIN -> ReportApi.MeasurementPeriod.PERIOD_3_MIN
            Report.MeasurementPeriod.PERIOD_15_MIN -> ReportApi.MeasurementPeriod.PERIOD_15_MIN
            Report.MeasurementPeriod.PERIOD_30_MIN -> ReportApi.MeasurementPeriod.PERIOD_30_MIN
            Report.MeasurementPeriod.PERIOD_1_HOUR -> ReportApi.MeasurementPeriod.PERIOD_1_HOUR
            Report.MeasurementPeriod.PERIOD_6_HOURS -> ReportApi.MeasurementPeriod.PERIOD_6_HOURS
            Report.MeasurementPeriod.PERIOD_12_HOURS -> ReportApi.MeasurementPeriod.PERIOD_12_HOURS
        }

    /**
     * Only features of type Favorite are accepted, and only their id is kept. Any other feature
     * type throws an IllegalStateException with no message.
     */
    private fun mapFeatures(model: Feature): Favourite {
        if (model !is Favorite) {
            throw IllegalStateException()
        }
        return Favourite(model.id)
    }
}

/*
 * Records one alarm on a sensor and an optional slot: its raise, neutralize and confirm times, the
 * confirming user, the triggering rule, the recipients, the reason, and a nullable measurement and
 * threshold of any value type.
 */
package pl.miberen.logger.domain.model.cloud

import java.util.Date
import pl.miberen.logger.domain.model.Measurement

data class Alarm(
    val id: Int,
    val sensorId: Int,
    val slotNumber: Int?,
    val measurement: Measurement<*>?,
    val raisedAt: Date,
    val neutralizedAt: Date?,
    val confirmedAt: Date?,
    val confirmedBy: User?,
    val status: Status,
    val reason: Reason,
    val alarmRuleId: Int,
    val alarmRuleName: String,
    val recipients: List<String>,
    val threshold: Measurement<*>?,
) {

    /**
     * Lifecycle state; nothing in this type ties CONFIRMED to non-null confirmedAt or confirmedBy.
     */
    enum class Status {
        ACTIVE,
        INACTIVE,
        CONFIRMED,
    }

    @Suppress("unused")
    enum class Reason {
        TEMPERATURE,
        HUMIDITY,
        PRESSURE,
        DIFFERENTIAL_PRESSURE,
        BATTERY,
        LOST,
        ALARM,
        PULSE_COUNT,
        ELECTRICITY_USAGE,
        WATER_USAGE,
    }
}

/*
 * Snapshot of a cloud sensor: its organization and location ids, status, alarm monitoring flag and
 * count, last measurement time, measurement interval and attached features.
 */
package pl.miberen.logger.domain.model.cloud

import java.util.Date

data class CloudSensorDetails(
    val id: Int,
    val organizationId: Int,
    val locationId: Int,
    val status: Status,
    val isAlarmsMonitoringEnabled: Boolean,
    val alarmsCount: Int,
    val measuredAt: Date,
    val measurementInterval: Int,
    val features: List<Feature>,
) {

    @Suppress("unused")
    enum class Status {
        DISABLED,
        OPERATIONAL,
        LOST,
        LOW_BATTERY,
        WARNING,
        NEW,
    }
}

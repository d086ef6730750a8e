/*
 * One snapshot of battery and MCU readings, where only the minimum battery voltage may be null.
 */
package pl.miberen.logger.domain.model

import java.util.Date

data class BatteryStatistics(
    val batteryStatus: BatteryStatus,
    val batteryVoltage: Int,
    val mcuTemperature: Int,
    val batteryMinVoltage: Int?,
    val batteryMinTemperature: Int,
    val batteryResetTimestamp: Date,
    val mcuMaxTemperature: Int,
    val mcuMinTemperature: Int
) {
    enum class BatteryStatus {
        DISCHARGED, OK
    }
}

/*
 * Snapshot of an installation's state, combining signal readings, timing, registration and
 * firmware. The ping result is a two-valued pass or fail.
 */
package pl.miberen.logger.domain.model

import java.util.Date

data class InstallationData(
    val secondsLeft: Int,
    val signalStrength: Double,
    val signalQuality: Int,
    val lastDataFetchTimestamp: Date,
    val registrationStatus: RegistrationStatus,
    val pingStatus: PingStatus,
    val firmwareVersion: String
) {
    enum class PingStatus {
        FAILED, SUCCESSFUL
    }
}

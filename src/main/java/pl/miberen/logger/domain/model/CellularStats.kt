/*
 * Holds one snapshot of a cellular modem's state: its radio technologies, registration, signal,
 * SIM card, addresses, cell location and timing. Signal strength, both timestamps, the IP address,
 * the cell ID and the tracking area code may be null. The reject cause, IMEI and ICCID are always
 * non-null strings.
 */
package pl.miberen.logger.domain.model

import java.util.Date

data class CellularStats(
    val supportedTechnologies: List<SupportedTechnology>,
    val currentTechnology: CurrentTechnology,
    val registrationStatus: RegistrationStatus,
    val signalStrength: Int?,
    val registrationRejectCause: String,
    val lastCommunicationTimestamp: Date?,
    val communicationStatus: CommunicationStatus,
    val simCardStatus: SimCardStatus,
    val ipAddress: String?,
    val eclLevel: EclLevel,
    val cellId: String?,
    val trackingAreaCode: String?,
    val lastStatusCheckTimestamp: Date?,
    val secondsSinceLastReset: Int,
    val imei: String,
    val iccid: String,
) {
    enum class SupportedTechnology {
        NBIOT,
        LTE_M,
    }

    /**
     * Unlike SupportedTechnology, this adds UNKNOWN for when no current technology can be named.
     */
    enum class CurrentTechnology {
        UNKNOWN,
        NBIOT,
        LTE_M,
    }

    enum class CommunicationStatus {
        OK,
        SERVER_ERROR,
        ENCODING_ERROR,
        SOCKET_ERROR,
        TIMEOUT,
        MISMATCH,
        UNAUTHORIZED,
        UNEXPECTED_ERROR,
        NOT_REGISTERED,
        NOT_SUPPORTED,
    }

    enum class SimCardStatus {
        OK,
        NOT_DETECTED_OR_ERROR,
        PIN_REQUIRED,
    }

    /**
     * LEVEL_UNKNOWN comes before the numbered coverage levels.
     */
    enum class EclLevel {
        LEVEL_UNKNOWN,
        LEVEL_0,
        LEVEL_1,
        LEVEL_2,
    }
}

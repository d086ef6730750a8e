/*
 * Translates the device SDK's connection, NB-IoT and battery statistics objects into the logger's
 * own domain models, field by field. Each public map overload builds one domain object and hands
 * every enum-typed field to a helper overload, which matches constants by name in a when with no
 * else branch. Kotlin picks the overload from the argument's static type, so every conversion is
 * called simply as map. The object holds no state, so the calls have no required order.
 */
package pl.miberen.logger.device.service

import pl.miberen.logger.domain.model.BatteryStatistics
import pl.miberen.logger.domain.model.CellularStats
import pl.miberen.logger.domain.model.InstallationData
import pl.miberen.logger.domain.model.NBIoTStats
import pl.miberen.sdk.api.connection.nbiot.CellularStatistics
import pl.miberen.sdk.api.connection.nbiot.RegistrationStatus
import pl.miberen.sdk.api.connection.nbiot.Statistics

/**
 * Fully qualified names appear wherever the SDK and the domain share a simple name, such as
 * InstallationData, BatteryStatistics and RegistrationStatus, because the file imports only one
 * side of each pair.
 */
internal object StatisticsMapper {

    /**
     * Arguments are passed by position, so their order must follow the domain constructor;
     * swapping two neighbouring values of the same type would still compile but put data in the
     * wrong field.
     */
    fun map(model: pl.miberen.sdk.api.connection.nbiot.InstallationData): InstallationData {
        return InstallationData(
            model.secondsLeft,
            model.signalStrength,
            model.signalQuality,
            model.lastDataFetchTimestamp,
            map(model.registrationStatus),
            map(model.pingStatus),
            model.firmwareVersion
        )
    }

    /**
     * Unlike most enum helpers this one is not private. With no else branch, a constant added to
     * the SDK enum needs its own branch here before the code compiles again.
     */
    fun map(model: pl.miberen.sdk.api.connection.nbiot.InstallationData.PingStatus): InstallationData.PingStatus {
        return when (model) {
            pl.miberen.sdk.api.connection.nbiot.InstallationData.PingStatus.FAILED -> InstallationData.PingStatus.FAILED
            pl.miberen.sdk.api.connection.nbiot.InstallationData.PingStatus.SUCCESSFUL -> InstallationData.PingStatus.SUCCESSFUL
        }
    }

    /**
     * The fourteen values must follow NBIoTStats's parameter order; ecl is passed through
     * unchanged here, while the cellular mapping converts its eclLevel enum.
     */
    internal fun map(model: Statistics): NBIoTStats {
        return NBIoTStats(
            model.dataTimestamp,
            model.signalStrength,
            model.totalPower,
            model.txPower,
            model.cellId,
            model.snr,
            model.ecl,
            model.pci,
            model.rsrq,
            model.earfcn,
            model.totalTxData,
            model.totalRxData,
            model.lastSuccessfulRegistrationTimestamp,
            map(model.registrationStatus)
        )
    }

    /**
     * The installation, NB-IoT and cellular mappings all use this one table, so registration
     * status means the same in all three domain models. UNKNOWN is matched like any other constant
     * and is not a fallback for values without a branch.
     */
    private fun map(status: RegistrationStatus): pl.miberen.logger.domain.model.RegistrationStatus {
        return when (status) {
            RegistrationStatus.NOT_REGISTERED_NOT_SEARCHING ->
                pl.miberen.logger.domain.model.RegistrationStatus.NOT_REGISTERED_NOT_SEARCHING

            RegistrationStatus.REGISTERED ->
                pl.miberen.logger.domain.model.RegistrationStatus.REGISTERED

            RegistrationStatus.NOT_REGISTERED_SEARCHING ->
                pl.miberen.logger.domain.model.RegistrationStatus.NOT_REGISTERED_SEARCHING

            RegistrationStatus.REGISTRATION_DENIED ->
                pl.miberen.logger.domain.model.RegistrationStatus.REGISTRATION_DENIED

            RegistrationStatus.UNKNOWN ->
                pl.miberen.logger.domain.model.RegistrationStatus.UNKNOWN

            RegistrationStatus.REGISTERED_ROAMING ->
                pl.miberen.logger.domain.model.RegistrationStatus.REGISTERED_ROAMING

            RegistrationStatus.REGISTERED_EMERGENCY_ONLY ->
                pl.miberen.logger.domain.model.RegistrationStatus.REGISTERED_EMERGENCY_ONLY
        }
    }

    /**
     * Six fields are converted: the supported-technology list goes through the list overload at
     * the end of the object, and five single enums through their own overloads. The other ten
     * values are passed in constructor order.
     */
    fun map(model: CellularStatistics): CellularStats {
        return CellularStats(
            map(model.supportedTechnologies),
            map(model.currentTechnology),
            map(model.registrationStatus),
            model.signalStrength,
            model.registrationRejectCause,
            model.lastCommunicationTimestamp,
            map(model.communicationStatus),
            map(model.simCardStatus),
            model.ipAddress,
            map(model.eclLevel),
            model.cellId,
            model.trackingAreaCode,
            model.lastStatusCheckTimestamp,
            model.secondsSinceLastReset,
            model.imei,
            model.iccid
        )
    }

    private fun map(supportedTechnology: CellularStatistics.SupportedTechnology): CellularStats.SupportedTechnology {
        return when (supportedTechnology) {
            CellularStatistics.SupportedTechnology.NBIOT -> CellularStats.SupportedTechnology.NBIOT
            CellularStatistics.SupportedTechnology.LTE_M -> CellularStats.SupportedTechnology.LTE_M
        }
    }

    private fun map(currentTechnology: CellularStatistics.CurrentTechnology): CellularStats.CurrentTechnology {
        return when (currentTechnology) {
            CellularStatistics.CurrentTechnology.UNKNOWN -> CellularStats.CurrentTechnology.UNKNOWN
            CellularStatistics.CurrentTechnology.NBIOT -> CellularStats.CurrentTechnology.NBIOT
            CellularStatistics.CurrentTechnology.LTE_M -> CellularStats.CurrentTechnology.LTE_M
        }
    }

    /**
     * All ten error kinds keep their own constant, so callers can still tell a timeout from a
     * socket or server error.
     */
    private fun map(communicationStatus: CellularStatistics.CommunicationStatus): CellularStats.CommunicationStatus {
        return when (communicationStatus) {
            CellularStatistics.CommunicationStatus.OK -> CellularStats.CommunicationStatus.OK
            CellularStatistics.CommunicationStatus.SERVER_ERROR -> CellularStats.CommunicationStatus.SERVER_ERROR
            CellularStatistics.CommunicationStatus.ENCODING_ERROR -> CellularStats.CommunicationStatus.ENCODING_ERROR
            CellularStatistics.CommunicationStatus.SOCKET_ERROR -> CellularStats.CommunicationStatus.SOCKET_ERROR
            CellularStatistics.CommunicationStatus.TIMEOUT -> CellularStats.CommunicationStatus.TIMEOUT
            CellularStatistics.CommunicationStatus.MISMATCH -> CellularStats.CommunicationStatus.MISMATCH
            CellularStatistics.CommunicationStatus.UNAUTHORIZED -> CellularStats.CommunicationStatus.UNAUTHORIZED
            CellularStatistics.CommunicationStatus.UNEXPECTED_ERROR -> CellularStats.CommunicationStatus.UNEXPECTED_ERROR
            CellularStatistics.CommunicationStatus.NOT_REGISTERED -> CellularStats.CommunicationStatus.NOT_REGISTERED
            CellularStatistics.CommunicationStatus.NOT_SUPPORTED -> CellularStats.CommunicationStatus.NOT_SUPPORTED
        }
    }

    private fun map(simCardStatus: CellularStatistics.SimCardStatus): CellularStats.SimCardStatus {
        return when (simCardStatus) {
            CellularStatistics.SimCardStatus.OK -> CellularStats.SimCardStatus.OK
            CellularStatistics.SimCardStatus.NOT_DETECTED_OR_ERROR -> CellularStats.SimCardStatus.NOT_DETECTED_OR_ERROR
            CellularStatistics.SimCardStatus.PIN_REQUIRED -> CellularStats.SimCardStatus.PIN_REQUIRED
        }
    }

    /**
     * LEVEL_UNKNOWN stays a separate constant and is not folded into LEVEL_0.
     */
    private fun map(eclLevel: CellularStatistics.EclLevel): CellularStats.EclLevel {
        return when (eclLevel) {
            CellularStatistics.EclLevel.LEVEL_UNKNOWN -> CellularStats.EclLevel.LEVEL_UNKNOWN
            CellularStatistics.EclLevel.LEVEL_0 -> CellularStats.EclLevel.LEVEL_0
            CellularStatistics.EclLevel.LEVEL_1 -> CellularStats.EclLevel.LEVEL_1
            CellularStatistics.EclLevel.LEVEL_2 -> CellularStats.EclLevel.LEVEL_2
        }
    }

    /**
     * Only batteryStatus needs converting. The voltages, temperatures and reset timestamp go in
     * constructor order, where the MCU max and min temperatures sit side by side and must not be
     * swapped.
     */
    fun map(model: pl.miberen.sdk.api.connection.BatteryStatistics): BatteryStatistics {
        return BatteryStatistics(
            map(model.batteryStatus),
            model.batteryVoltage,
            model.mcuTemperature,
            model.batteryMinVoltage,
            model.batteryMinTemperature,
            model.batteryResetTimestamp,
            model.mcuMaxTemperature,
            model.mcuMinTemperature
        )
    }

    private fun map(status: pl.miberen.sdk.api.connection.BatteryStatistics.BatteryStatus): BatteryStatistics.BatteryStatus {
        return when (status) {
            pl.miberen.sdk.api.connection.BatteryStatistics.BatteryStatus.DISCHARGED -> BatteryStatistics.BatteryStatus.DISCHARGED
            pl.miberen.sdk.api.connection.BatteryStatistics.BatteryStatus.OK -> BatteryStatistics.BatteryStatus.OK
        }
    }

    /**
     * Applies the single-value overload to each element, keeping order and duplicates; an empty
     * list gives an empty list.
     */
    private fun map(supportedTechnologies: List<CellularStatistics.SupportedTechnology>): List<CellularStats.SupportedTechnology> {
        return supportedTechnologies.map { map(it) }
    }
}

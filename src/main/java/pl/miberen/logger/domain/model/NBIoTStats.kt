/*
 * Snapshot of NB-IoT radio statistics taken at date, covering signal and power levels, cell
 * identifiers, traffic counters and registration state.
 */
package pl.miberen.logger.domain.model

import java.util.Date

data class NBIoTStats(
    val date: Date,
    val signalStrength: Double,
    val totalPower: Double,
    val txPower: Double,
    val cellId: Int,
    val snr: Int,
    val ecl: Int,
    val pci: Int,
    val rsrq: Int,
    val earFcn: Int,
    val totalTxData: Int,
    val totalRxData: Int,
    val lastSuccessfulRegistrationTimestamp: Date,
    val registrationStatus: RegistrationStatus,
)

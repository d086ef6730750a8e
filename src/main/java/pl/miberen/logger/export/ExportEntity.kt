package pl.miberen.logger.export

import org.threeten.bp.LocalDateTime
import pl.miberen.logger.domain.model.SensorData
import pl.miberen.logger.domain.statistics.StatsType

/**
 * Model used to store data and metadata required for export in single object.
 */
data class ExportEntity(
    val data: SensorData,
    val types: List<StatsType>,
    val from: LocalDateTime,
    val to: LocalDateTime,
    val name: String,
    val address: String,
    val format: ExportService.ExportFormat,
    val locationInformation: LocationInformation?,
    val isBatteryOk: Boolean,
) {
    // Id derived from the content hash; a zero hash is replaced by 1.
    val id: Int = data.hashCode().takeIf { it != 0 } ?: 1

    /**
     * Period comes from the sensor details of the exported data, so it follows whatever sensor
     * produced the data.
     */
    val period = data.sensorDetails.period

    /**
     * Address may be null while coordinates are always present.
     */
    data class LocationInformation(
        val address: String?,
        val longitude: Double,
        val latitude: Double,
    ) {
        /**
         * Negative latitude means south of the equator; a latitude of exactly zero counts as
         * northern.
         */
        val isSouthernHemisphere get() = latitude < 0
    }
}

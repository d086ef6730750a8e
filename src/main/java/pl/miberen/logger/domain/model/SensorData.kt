/*
 * Groups a sensor's details, its measurement bundles and aggregate statistics into one value.
 */
package pl.miberen.logger.domain.model

import pl.miberen.logger.domain.statistics.AggregateResults

data class SensorData(
    val sensorDetails: SensorDetails,
    val records: List<MeasurementBundle>,
    val statistics: AggregateResults
)

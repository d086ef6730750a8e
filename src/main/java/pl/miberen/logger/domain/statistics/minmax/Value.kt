/*
 * One extreme reading, with its type and its bundle's timestamp.
 */
package pl.miberen.logger.domain.statistics.minmax

import pl.miberen.logger.domain.model.Measurement

data class Value(
    val measurement: Number,
    val type: Measurement.Type,
    val timestamp: Long
)

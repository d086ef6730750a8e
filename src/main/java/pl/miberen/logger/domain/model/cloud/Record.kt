/*
 * Holds one cloud record: measured and received times plus measurements keyed by integer.
 */
package pl.miberen.logger.domain.model.cloud

import java.util.Date

import pl.miberen.logger.domain.model.Measurement

data class Record(
    val measuredAtTimestamp: Date,
    val receivedAtTimestamp: Date,
    val measurements: Map<Int, Measurement<*>>
)

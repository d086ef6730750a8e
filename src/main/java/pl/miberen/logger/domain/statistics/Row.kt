/*
 * Maps each slot to its measurement type and value range.
 */
package pl.miberen.logger.domain.statistics

import pl.miberen.logger.domain.model.Measurement

data class Row(val slots: Map<Int, Pair<Measurement.Type, RangeEntity>>)

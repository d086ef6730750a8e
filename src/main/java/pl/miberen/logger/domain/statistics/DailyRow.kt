/*
 * One day's readings per slot, with the day as a Long; the second constructor wraps a raw slot map
 * in Row.
 */
package pl.miberen.logger.domain.statistics

import pl.miberen.logger.domain.model.Measurement

data class DailyRow(
    val day: Long,
    val row: Row,
) {
    constructor(
        day: Long,
        slots: Map<Int, Pair<Measurement.Type, RangeEntity>>,
    ) : this(day, Row(slots))
}

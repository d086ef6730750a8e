/*
 * Ties a Row to a YearMonth, and the secondary constructor wraps a slot map into that Row.
 */
package pl.miberen.logger.domain.statistics

import org.threeten.bp.YearMonth
import pl.miberen.logger.domain.model.Measurement

data class MonthlyRow(
    val month: YearMonth,
    val row: Row
) {
    constructor(month: YearMonth, slots: Map<Int, Pair<Measurement.Type, RangeEntity>>) : this(
        month = month,
        row = Row(slots = slots)
    )
}

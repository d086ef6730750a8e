/*
 * Running totals for one month: average-based and min/max-based sums, and counted days.
 */
package pl.miberen.logger.domain.statistics

import org.threeten.bp.YearMonth

data class Sat(var month: YearMonth, val average: SatValue = SatValue(), val minmax: SatValue = SatValue(), var days: Int = 0)

/*
 * Holds the daily, monthly, min/max and per-channel seasonal outputs of one aggregation.
 */
package pl.miberen.logger.domain.statistics

import pl.miberen.logger.domain.statistics.minmax.MinMaxResult

data class AggregateResults(
    val daily: DailyStatistics,
    val monthly: MonthlyStatistics,
    val minMax: MinMaxResult,
    val seasonal: Map<Int, List<Season>>
)

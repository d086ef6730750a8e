/*
 * Fans each incoming bundle out to the daily, monthly and min/max calculators. On calculate it
 * derives sat, ci and hi seasonal figures from the daily results in the system default zone, then
 * merges them per channel and year. Results cover only records passed to next before calculate.
 */
package pl.miberen.logger.domain.statistics

import org.threeten.bp.ZoneId
import pl.miberen.logger.domain.model.MeasurementBundle
import pl.miberen.logger.domain.statistics.minmax.MaxMinCalculator

class AggregateCalculator(
    val period: Int
) : Calculator<AggregateResults> {

    private val daily = DailyStatisticCalculator()
    private val monthly = MonthlyStatisticCalculator()
    private val maxMin = MaxMinCalculator()

    private val calculators: List<Calculator<*>> = listOf(
        daily,
        monthly,
        maxMin
    )

    /**
     * Merges per-channel season lists from several sources. Seasons of the same year collapse into
     * one, each field taken from the first source with a non-null value: sat from the sat list, ci
     * from the ci list.
     */
    private fun aggregateSeasonalStats(statList: List<Map<Int, List<Season>>>): Map<Int, List<Season>> {
        // A channel present in several maps repeats here, but toMap keeps a single entry, built
        // identically each time.
        val keys = statList.flatMap { it.keys }
        return keys.map { channelIndex ->
            channelIndex to statList.mapNotNull { it[channelIndex] }
                .flatten()
                .groupBy { it.year }
                .map { (year, seasons) ->
                    Season(
                        year,
                        seasons.firstNotNullOfOrNull { it.sat },
                        seasons.firstNotNullOfOrNull { it.ci },
                        seasons.firstNotNullOfOrNull { it.hi }
                    )
                }
        }.toMap()
    }

    override fun next(record: MeasurementBundle) {
        calculators.forEach { it.next(record) }
    }

    override fun calculate(): AggregateResults {
        val dailyStatistics = daily.calculate()
        val satStatistics = SatCalculator(ZoneId.systemDefault()).calculate(dailyStatistics)
        val ciStatistics = CiCalculator(ZoneId.systemDefault()).calculate(dailyStatistics)
        val hiStatistics = HiCalculator(ZoneId.systemDefault()).calculate(dailyStatistics)

        val seasonal = aggregateSeasonalStats(listOf(satStatistics, ciStatistics, hiStatistics))
        val monthlyStatistics = monthly.calculate()
        val minMax = maxMin.calculate()
        return AggregateResults(
            dailyStatistics,
            monthlyStatistics,
            minMax,
            seasonal
        )
    }
}

/*
 * Computes a per-slot, per-season index from daily rows. calculate keeps the slots whose type
 * VINEYARD supports. calculateOnSlot sorts each day into a season year and hemisphere half, and a
 * TempStatsHemisphere keeps a count and sum for each half. Each non-zero sum becomes a
 * HiHemisphereSeason, flagged when its day count differs from the calendar length of that half.
 */
package pl.miberen.logger.domain.statistics

import org.threeten.bp.YearMonth
import org.threeten.bp.ZoneId
import pl.miberen.logger.domain.toZonedDateTime

class HiCalculator(val zoneId: ZoneId) {
    fun calculate(data: DailyStatistics): Map<Int, List<Season>> {

        // A slot's type comes from the first row holding it, so later rows giving another type for
        // the same slot do not change whether it is kept.
        val slotsWithColumnTypes = data.slots
            .mapNotNull { slot ->
                // type of the slot taken from the first row that contains it
                val type = data.statistics.firstOrNull { it.row.slots.containsKey(slot) }
                    ?.row?.slots?.get(slot)?.first
                slot to type
            }
            .filter { (_, type) ->
                // include slots only with supported type
                type != null && StatsType.VINEYARD.isSupportedBy(type)
            }
            .map { (slot) -> slot }
            .toList()

        val statistics = mutableMapOf<Int, List<Season>>()

        slotsWithColumnTypes.forEach { slot ->
            statistics[slot] = calculateOnSlot(data, slot)
        }

        return statistics
    }

    private fun calculateOnSlot(data: DailyStatistics, slot: Int): List<Season> {
        val seasons = mutableMapOf<Int, TempStats>()

        // Rows without this slot are skipped, and each remaining day is converted with zoneId
        // before its month is read.
        data.statistics
            .asSequence()
            .mapNotNull { it.row.slots[slot]?.run { it.day.toZonedDateTime(zoneId) to second } }
            .forEach { (dateOfStats, avgMinMax) ->
                val seasonYear = if (dateOfStats.monthValue < 4) dateOfStats.year - 1 else dateOfStats.year
                // Months 4 to 9 feed the northern half and October to March the southern half.
                // January to March count toward the previous year, so February 2021 lands in
                // southern season 2020.
                val isOnNorthernHemisphere = dateOfStats.monthValue in 4..9
                seasons.getYearStats(seasonYear).let { stats ->
                    if (isOnNorthernHemisphere) stats.northernHemisphere else stats.southernHemisphere
                }.addTemperatures(
                    meanTemperature = avgMinMax.average,
                    maxTemperature = avgMinMax.max.value,
                )
            }


        // Seasons come out in the order their years were first met. A half whose sum is exactly
        // 0.0, including one with no readings, becomes null.
        return seasons.map { (year, stats) ->
            val hiNorth = stats.northernHemisphere.takeIf { it.sum != 0.0 }?.let { hem ->
                HiHemisphereSeason(
                    hiRaw = hem.sum,
                    missingMeasurements = hem.numberOfMeasurements != getExpectedNumberOfMeasurements(
                        year = year,
                        isNorthernHemisphere = true
                    )
                )
            }

            val hiSouth = stats.southernHemisphere.takeIf { it.sum != 0.0 }?.let { hem ->
                HiHemisphereSeason(
                    hiRaw = hem.sum,
                    missingMeasurements = hem.numberOfMeasurements != getExpectedNumberOfMeasurements(
                        year = year,
                        isNorthernHemisphere = false
                    )
                )
            }
            Season(year = year, hi = HiSeason(hiNorth, hiSouth))
        }
    }

    /**
     * Northern April to September spans 183 days, and southern October to March spans 182, or 183
     * with a leap February, so season 2023 expects 183.
     */
    private fun getExpectedNumberOfMeasurements(year: Int, isNorthernHemisphere: Boolean) = when {
        isNorthernHemisphere -> 183
        // Checks the February inside the southern season, which falls in the year after it starts.
        YearMonth.of(year + 1, 2).isLeapYear -> 183
        else -> 182
    }

    private fun MutableMap<Int, TempStats>.getYearStats(year: Int) = computeIfAbsent(year) { TempStats() }

    private data class TempStats(
        val northernHemisphere: TempStatsHemisphere = TempStatsHemisphere(),
        val southernHemisphere: TempStatsHemisphere = TempStatsHemisphere()
    )

    private data class TempStatsHemisphere(
        var numberOfMeasurements: Int = 0,
        var sum: Double = 0.0,
    ) {
        fun addTemperatures(meanTemperature: Double, maxTemperature: Double) {
            // Each day adds the average of mean minus 10 and max minus 10, so mean 18 and max 26
            // add (8 + 16) / 2 = 12, and days below 10 lower the sum.
            numberOfMeasurements++
            sum += (meanTemperature - 10 + (maxTemperature - 10)) / 2
        }
    }
}

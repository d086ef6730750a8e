/*
 * Finds, for each slot whose type VINEYARD supports, the lowest daily minimum temperature per year
 * in September (northern) and March (southern). calculate picks the slots, and calculateOnSlot
 * puts each row's value for that slot into a per-year TempStats. It then builds one Season for
 * each year that has readings.
 */
package pl.miberen.logger.domain.statistics

import org.threeten.bp.Month
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import pl.miberen.logger.domain.toZonedDateTime

class CiCalculator(val zoneId: ZoneId) {

    fun calculate(data: DailyStatistics): Map<Int, List<Season>> =
        mutableListOf<Int>().apply {
            // A slot's type comes only from the first row that has it. Slots that appear in no row
            // are dropped.
            for (slot in data.slots) {
                val type = data.statistics
                    .firstOrNull { it.row.slots.containsKey(slot) }
                    ?.row?.slots?.get(slot)?.first
                if (type != null && StatsType.VINEYARD.isSupportedBy(type)) add(slot)
            }
        }.associateWith { slot -> calculateOnSlot(data, slot) }


    private fun calculateOnSlot(data: DailyStatistics, slot: Int): List<Season> {
        val seasonMap: MutableMap<Int, TempStats> = mutableMapOf()
        data
            .statistics
            .asSequence()
            .mapNotNull { dailyRow ->
                dailyRow.row.slots[slot]?.let {
                    // Month and year are taken in zoneId, so a reading near midnight can fall into
                    // a different month or year depending on the zone.
                    dailyRow.day.toZonedDateTime(zoneId) to it.second
                }
            }.forEach { (day, measurement) ->
                // September belongs to the northern season, March to the southern one
                if (day.month == Month.SEPTEMBER) {
                    getYearStats(seasonMap, day).northernHemisphere.compareMinTemperature(measurement.min.value)
                } else if (day.month == Month.MARCH) {
                    getYearStats(seasonMap, day).southernHemisphere.compareMinTemperature(measurement.min.value)
                }
            }

        // a season is complete only with one measurement per day of its month
        return seasonMap.map { (year, stats) ->
            Season(
                year = year,
                ci = CiSeason(
                    northernHemisphere = stats.northernHemisphere.takeIf { it.rawMinTemperature != Double.MAX_VALUE }?.let {
                        // This is null when the month had no readings, because the max-value
                        // sentinel is still there. September needs exactly 30 readings, so 29
                        // readings, or 31 from a repeated day, set the flag.
                        CiHemisphereSeason(
                            ci = it.minTemperature,
                            missingMeasurements = it.numberOfMeasurements != 30
                        )
                    },
                    southernHemisphere = stats.southernHemisphere.takeIf { it.rawMinTemperature != Double.MAX_VALUE }?.let {
                        CiHemisphereSeason(
                            ci = it.minTemperature,
                            missingMeasurements = it.numberOfMeasurements != 31
                        )
                    }
                )
            )
        }
    }

    /**
     * Creates the year's entry on first use, so getValue cannot fail.
     */
    private fun getYearStats(seasonMap: MutableMap<Int, TempStats>, day: ZonedDateTime): TempStats {
        if (!seasonMap.containsKey(day.year)) {
            seasonMap[day.year] = TempStats()
        }
        return seasonMap.getValue(day.year)
    }

    private data class TempStats(
        val northernHemisphere: TempStatsHemisphere = TempStatsHemisphere(),
        val southernHemisphere: TempStatsHemisphere = TempStatsHemisphere(),
    )

    private data class TempStatsHemisphere(
        var rawMinTemperature: Double = Double.MAX_VALUE,
        var numberOfMeasurements: Int = 0,
    ) {
        /**
         * Gives 0.0 when nothing was recorded. calculateOnSlot checks the raw value first, so this
         * 0.0 never reaches a Season.
         */
        val minTemperature get() = if (rawMinTemperature == Double.MAX_VALUE) 0.0 else rawMinTemperature
        fun compareMinTemperature(temperature: Double) {
            if (temperature < rawMinTemperature) {
                rawMinTemperature = temperature
            }
            // Counted on every call, even when the minimum does not change.
            numberOfMeasurements += 1
        }
    }
}

/*
 * For each slot whose type supports vineyard statistics, groups that slot's daily ranges by month
 * in zoneId and accumulates each month into a Sat. A year's months are then added together into
 * one Season. The result maps each qualifying slot to its seasons, one per year that has daily
 * data for the slot.
 */
package pl.miberen.logger.domain.statistics

import org.threeten.bp.YearMonth
import org.threeten.bp.ZoneId
import pl.miberen.logger.domain.toZonedDateTime

internal class SatCalculator(val zoneId: ZoneId) {

    // Only values above the base of 10 contribute; a day counts if either average qualifies
    private fun add(sat: Sat, entity: RangeEntity) {
        var add = false
        // An average of 14 adds 14 to sat and 4 to gddc.
        if (entity.average > 10) {
            add = true
            sat.average.sat += entity.average
            sat.average.gddc += (entity.average - 10)
        }
        // Midpoint of the day's extremes: min 8 and max 16 give 12, which counts.
        val minmaxaverage = (entity.max.value + entity.min.value) / 2
        if (minmaxaverage > 10) {
            add = true
            sat.minmax.sat += minmaxaverage
            sat.minmax.gddc += (minmaxaverage - 10)
        }
        if (add) {
            sat.days += 1
        }
    }

    private fun calculateOnSlot(rows: DailyStatistics, slot: Int): List<Season> {
        val list = rows.statistics
            .asSequence()
            .mapNotNull { r -> r.row.slots[slot]?.let { YearMonth.from(r.day.toZonedDateTime(zoneId)) to it.second } }
            .groupBy { (month) -> month }
            .map { (month, pairs) ->
                val sat = Sat(month)
                pairs.forEach { (_, range) -> add(sat, range) }
                sat
            }

        return list.groupBy { it.month.year }.map { (year, v) ->
            val average = SatValue()
            val minmax = SatValue()
            var days = 0
            v.forEach { sat ->
                average.sat += sat.average.sat
                average.gddc += sat.average.gddc
                minmax.sat += sat.minmax.sat
                minmax.gddc += sat.minmax.gddc
                days += sat.days
            }
            // The monthly Sat list goes into the season, so per-month detail survives next to the
            // yearly totals.
            Season(year, SatSeason(average, minmax, days, v), null, null)
        }.toList()
    }

    /**
     * The type comes from the first daily row holding the slot, and slots absent from every row
     * are dropped.
     */
    fun calculate(data: DailyStatistics) = data.slots
        .mapNotNull { slot -> data.statistics.find { it.row.slots.contains(slot) }?.row?.slots?.get(slot)?.first?.let { slot to it } }
        .filter { (_, type) -> StatsType.VINEYARD.isSupportedBy(type) }
        .associate { (slot) -> slot to calculateOnSlot(data, slot) }
}

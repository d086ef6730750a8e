/*
 * Splits measurement bundles into calendar months by timestamp. Each slot's valid,
 * monthly-supported values collect in the open Row, which becomes a MonthlyRow of average, min and
 * max once the month changes. Bundles of one month must arrive together, or that month yields
 * several rows; calculate closes the last month.
 */
package pl.miberen.logger.domain.statistics

import java.util.Calendar
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import pl.miberen.logger.domain.model.Measurement
import pl.miberen.logger.domain.model.MeasurementBundle

internal class MonthlyStatisticCalculator : Calculator<MonthlyStatistics> {
    private val results = mutableListOf<MonthlyRow>()

    // Placeholder month used until the first record arrives
    private val default = YearMonth.from(LocalDate.of(1970, 1, 1))
    private var row = Row(default)

    private fun next(month: YearMonth): Row {
        calculateRow()
        return Row(month)
    }

    private fun calculateRow() {
        val slots = row.slots
            .mapValues { (slot, avg) ->
                val type = row.types.getValue(slot)
                val average = RangeEntity(avg.average(), avg.min(), avg.max())
                type to average
            }
        results.add(MonthlyRow(row.month, slots))
    }

    private fun getOrCreateRow(slot: Int): Avg = row.slots[slot] ?: Avg()

    /**
     * Uses the JVM's default time zone, so month boundaries follow that zone.
     */
    private val calendar = Calendar.getInstance()

    override fun next(record: MeasurementBundle) {
        calendar.timeInMillis = record.timestamp
        // Calendar months are zero-based, so March reads as 2 and becomes YearMonth month 3.
        val month = YearMonth.of(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1)
        row = when (row.month) {
            default -> Row(month)
            month -> row
            else -> next(month)
        }
        // Types are taken per month from the first bundle that carries each slot, including slots
        // whose values are invalid.
        if (!row.types.keys.containsAll(record.measurements.keys)) {
            // The right-hand map wins on shared keys, so known slots keep their first type and
            // only new slots are added.
            row.types = record.measurements.mapValues { (_, m) -> m.type } + row.types
        }
        val map = record.measurements
            .filter { (_, m) -> m.isValid && StatsType.MONTHLY.isSupportedBy(m.type) }
        map.forEach { (slot, measurement) ->
            val avg = getOrCreateRow(slot)
            avg.add(measurement.doubleValue, record.timestamp)
            // Stored back because getOrCreateRow hands out a new Avg without inserting it.
            row.slots[slot] = avg
        }
    }

    override fun calculate(): MonthlyStatistics {
        // Flushes the open month, if a record opened one; calling this twice would add it again.
        if (row.month != default) calculateRow()
        return MonthlyStatistics(results)
    }

    private class Row(val month: YearMonth, var slots: MutableMap<Int, Avg> = mutableMapOf(), var types: Map<Int, Measurement.Type> = emptyMap())
}

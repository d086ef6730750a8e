package pl.miberen.logger.domain.statistics

import java.util.concurrent.TimeUnit
import org.threeten.bp.ZonedDateTime
import pl.miberen.logger.domain.model.Measurement
import pl.miberen.logger.domain.model.MeasurementBundle

class DailyStatisticCalculator : Calculator<DailyStatistics> {

    /**
     * The offset is taken once at construction, so every record is bucketed with the offset in
     * force at that moment, even across a daylight-saving change.
     */
    private val zoneOffsetMillis = ZonedDateTime.now().offset.totalSeconds * 1000L
    private val dayMillis = TimeUnit.DAYS.toMillis(1L)
    private val results = mutableListOf<DailyRow>()
    /**
     * Day 0 marks an unstarted row, so a record whose local day starts exactly at the epoch would
     * be taken as the first row again.
     */
    private var row = Row(day = 0L) // 0 signals that row was not initialized yet

    private fun calculateRow() {
        val row = this.row.slots
            .mapValues { (slot, avg) ->
                this.row.types.getValue(slot) to RangeEntity(
                    average = avg.average(),
                    min = avg.min(),
                    max = avg.max()
                )
            }
        results += DailyRow(
            day = this.row.day,
            slots = row
        )
    }

    private fun getOrCreateRow(slot: Int): Avg {
        return row.slots[slot] ?: Avg()
    }

    override fun next(record: MeasurementBundle) {
        val timestamp = record.timestamp
        // start of the local day the record belongs to
        val day = timestamp - (timestamp + zoneOffsetMillis) % dayMillis

        // Records must arrive in time order: a return to an earlier day closes the current row and
        // opens a second row for that day.
        row = when {
            row.day == 0L -> Row(day) // initial row
            row.day == day -> row // append to existing row
            else -> next(day) // there is a new day in the stream, create new row
        }

        // Types come from the first record of each day that carries a given slot; slots first
        // seen later in the day are added when they appear.
        if (!row.types.keys.containsAll(record.measurements.keys)) {
            row.types = record.measurements.mapValues { it.value.type } + row.types
        }

        record.measurements
            .filterValues { it.isValid && StatsType.DAILY.isSupportedBy(it.type) }
            .forEach { (slot, measurement) ->
                val slotRow = getOrCreateRow(slot)
                slotRow.add(measurement.doubleValue, record.timestamp)
                row.slots[slot] = slotRow
            }
    }

    override fun calculate(): DailyStatistics {
        // Flushes the last open row, if a record opened one; calling calculate twice appends it again.
        if (row.day != 0L) calculateRow()
        return DailyStatistics(results)
    }

    private fun next(timestamp: Long): Row {
        calculateRow()
        return Row(timestamp)
    }

    private class Row(
        val day: Long = 0L,
        var slots: MutableMap<Int, Avg> = mutableMapOf(),
        var types: Map<Int, Measurement.Type> = mapOf(),
    )
}

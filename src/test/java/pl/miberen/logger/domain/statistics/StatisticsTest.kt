/*
 * Checks AggregateCalculator, which takes records one at a time through next and then, from
 * calculate, gives daily, monthly and seasonal statistics per slot. Each slot's statistics pair
 * its measurement type with an average and a minimum and maximum that carry their times. Tests run
 * in UTC and restore the zone after, since day and month borders follow the default zone.
 */
package pl.miberen.logger.domain.statistics

import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.threeten.bp.LocalDateTime
import org.threeten.bp.YearMonth
import org.threeten.bp.ZoneOffset
import pl.miberen.logger.domain.model.Accuracy
import pl.miberen.logger.domain.model.Measurement
import pl.miberen.logger.domain.model.MeasurementBundle
import pl.miberen.logger.domain.model.Temperature

class StatisticsTest {
    private val zone = TimeZone.getDefault()

    @Before
    fun utc() = TimeZone.setDefault(TimeZone.getTimeZone("UTC"))

    @After
    fun restore() = TimeZone.setDefault(zone)

    private fun at(month: Int, day: Int, hour: Int) =
        LocalDateTime.of(2021, month, day, hour, 0).toInstant(ZoneOffset.UTC).toEpochMilli()

    /**
     * The bundle itself is always valid; the valid flag goes to the reading, so the tests check
     * validity per reading.
     */
    private fun record(time: Long, value: Double, valid: Boolean = true) = MeasurementBundle(
        true, time, mapOf(0 to Temperature(value, Measurement.Status.VALID, Accuracy.HIGH_ACCURACY, valid))
    )

    /**
     * Takes slot 0's pair of type and range and compares the average and the timed extremes.
     */
    private fun check(row: Row, average: Double, min: TimeValue, max: TimeValue) {
        val (type, range) = row.slots.getValue(0)
        assertEquals(Measurement.Type.TEMPERATURE, type)
        assertEquals(average, range.average, 1e-9)
        assertEquals(min, range.min)
        assertEquals(max, range.max)
    }

    @Test
    fun daysAndMonthsGetTheAverageAndTheTimedExtremesOfTheirValidReadings() {
        val records = listOf(
            record(at(1, 30, 14), 26.0), record(at(1, 31, 10), 20.0), record(at(1, 31, 12), 24.0),
            record(at(2, 1, 8), 18.0), record(at(2, 1, 9), 30.0, valid = false), record(at(2, 1, 10), 22.0),
        )
        val results = AggregateCalculator(60).apply { records.forEach(::next) }.calculate()

        val daily = results.daily.statistics
        // Each day is keyed by its midnight, in the order the records arrived.
        assertEquals(listOf(at(1, 30, 0), at(1, 31, 0), at(2, 1, 0)), daily.map { it.day })
        check(daily[0].row, 26.0, TimeValue(26.0, at(1, 30, 14)), TimeValue(26.0, at(1, 30, 14)))
        // 31 January: 20 and 24 give 22, with the minimum at 10:00 and the maximum at 12:00.
        check(daily[1].row, 22.0, TimeValue(20.0, at(1, 31, 10)), TimeValue(24.0, at(1, 31, 12)))
        // On 1 February the invalid 30 at 9:00 is left out, so 18 and 22 give 20, and the maximum
        // stays 22.
        check(daily[2].row, 20.0, TimeValue(18.0, at(2, 1, 8)), TimeValue(22.0, at(2, 1, 10)))

        val monthly = results.monthly.statistics
        assertEquals(listOf(YearMonth.of(2021, 1), YearMonth.of(2021, 2)), monthly.map { it.month })
        // January holds 26, 20 and 24, so the average is 70/3, about 23.33, with the minimum on
        // the 31st and the maximum on the 30th.
        check(monthly[0].row, 70.0 / 3, TimeValue(20.0, at(1, 31, 10)), TimeValue(26.0, at(1, 30, 14)))
        check(monthly[1].row, 20.0, TimeValue(18.0, at(2, 1, 8)), TimeValue(22.0, at(2, 1, 10)))
    }

    @Test
    fun aSlotFirstSeenInALaterRecordOfTheDayAndMonthIsCounted() {
        // Slot 1 is added with the same reading to the second record only, so it first appears
        // after the day and month have begun.
        val withSecondSlot = record(at(1, 31, 12), 24.0).let {
            MeasurementBundle(true, it.timestamp, it.measurements + (1 to it.measurements.getValue(0)))
        }
        val results = AggregateCalculator(60).apply { listOf(record(at(1, 31, 10), 20.0), withSecondSlot).forEach(::next) }.calculate()

        // Slot 1's single reading of 24 is its whole average, so a slot missing from the day's
        // first record is still counted.
        assertEquals(24.0, results.daily.statistics.single().row.slots.getValue(1).second.average, 1e-9)
        assertEquals(24.0, results.monthly.statistics.single().row.slots.getValue(1).second.average, 1e-9)
    }

    @Test
    fun aSouthernSeasonWhoseFebruaryIsInALeapYearIsCompleteWith183Days() {
        val october = LocalDateTime.of(2023, 10, 1, 12, 0)
        // 183 daily readings from 1 October 2023 to 31 March 2024: 31 + 30 + 31 + 31 + 29 + 31
        // days, February 2024 having 29.
        val records = (0L until 183).map { record(october.plusDays(it).toInstant(ZoneOffset.UTC).toEpochMilli(), 20.0) }
        val seasons = AggregateCalculator(60).apply { records.forEach(::next) }.calculate().seasonal.getValue(0)

        assertFalse(seasons.single { it.year == 2023 }.hi!!.southernHemisphere!!.missingMeasurements)
    }
}

/*
 * Tests MeanKineticCalculator on five hand-made records of slot 0, one at noon on each chosen
 * January 2021 day. The default time zone is forced to UTC so each timestamp falls on its intended
 * day and ISO week. The test asserts the range's overall value, the weeks found, each week's value
 * and each week's day range.
 */
package pl.miberen.logger.domain.kinetic

import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import pl.miberen.logger.domain.YearWeek
import pl.miberen.logger.domain.model.Accuracy
import pl.miberen.logger.domain.model.Measurement
import pl.miberen.logger.domain.model.MeasurementBundle
import pl.miberen.logger.domain.model.Temperature

class MeanKineticCalculatorTest {
    /**
     * TimeZone.setDefault changes the whole JVM, so the zone found at construction is restored
     * after the test.
     */
    private val zone = TimeZone.getDefault()

    @Before
    fun utc() = TimeZone.setDefault(TimeZone.getTimeZone("UTC"))

    @After
    fun restore() = TimeZone.setDefault(zone)

    /**
     * The bundle's first argument is its validity flag; the reading is a valid Temperature in slot
     * 0.
     */
    private fun record(day: Int, value: Double, valid: Boolean = true) = MeasurementBundle(
        valid, LocalDate.of(2021, 1, day).atTime(12, 0).toInstant(ZoneOffset.UTC).toEpochMilli(),
        mapOf(0 to Temperature(value, Measurement.Status.VALID, Accuracy.HIGH_ACCURACY, true))
    )

    @Test
    fun eachIsoWeekOfTheRangeGetsItsOwnMeanKineticTemperature() {
        // newest first, as the device hands them over; the 7th is invalid and the 9th lies after the range
        val data = listOf(record(9, 40.0), record(7, 50.0, valid = false), record(6, 30.0), record(4, 10.0), record(3, 20.0))
        val model = MeanKineticCalculator(83.14472)
            .calculate(data, 0, LocalDateTime.of(2021, 1, 3, 0, 0), LocalDateTime.of(2021, 1, 8, 0, 0))!!

        // Only the 3rd, 4th and 6th count, with 20, 10 and 30 degrees: the 7th is invalid and the
        // 9th is after the range end.
        assertEquals(23.29022442501565, model.value, 1e-9)
        // 3 January 2021 is a Sunday and so belongs to ISO week 53 of 2020; Monday the 4th starts
        // week 1.
        assertEquals(listOf(YearWeek(2020, 53), YearWeek(2021, 1)), model.weeks.map { it.first })
        // Week 53 holds the single sample of 20 degrees, and one sample's mean kinetic temperature
        // is itself.
        assertEquals(20.0, model.weeks[0].second, 1e-9)
        assertEquals(24.58186180361855, model.weeks[1].second, 1e-9)
        assertEquals(LocalDate.of(2021, 1, 3) to LocalDate.of(2021, 1, 3), model.getDateRange(0))
        // The second week ends on the 6th, its last counted sample, not on the range end of the
        // 8th or on the week's Sunday.
        assertEquals(LocalDate.of(2021, 1, 4) to LocalDate.of(2021, 1, 6), model.getDateRange(1))
    }
}

/*
 * Names an ISO week, converts it to the date of a chosen weekday, and orders weeks by year then
 * week.
 */
package pl.miberen.logger.domain

import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.IsoFields

/**
 * An ISO week of a week-based year (weeks start on Monday).
 */
data class YearWeek(val year: Int, val week: Int) : Comparable<YearWeek> {

    /**
     * January 4 always lies in ISO week 1, so moving from it by week number stays in the right
     * week-based year.
     */
    fun atDay(dayOfWeek: DayOfWeek): LocalDate = LocalDate.of(year, 1, 4)
        .with(IsoFields.WEEK_OF_WEEK_BASED_YEAR, week.toLong())
        .with(dayOfWeek)

    override fun compareTo(other: YearWeek) = compareValuesBy(this, other, { it.year }, { it.week })

    companion object {
        fun from(date: LocalDate) =
            YearWeek(date.get(IsoFields.WEEK_BASED_YEAR), date.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR))
    }
}

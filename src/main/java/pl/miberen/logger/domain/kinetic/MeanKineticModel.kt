/*
 * Holds the overall and per-week mean kinetic temperatures, and the dates each week position
 * covers.
 */
package pl.miberen.logger.domain.kinetic

import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import pl.miberen.logger.domain.YearWeek

data class MeanKineticModel(
    val value: Double,
    val weeks: List<Pair<YearWeek, Double>>,
    private val first: LocalDate,
    private val last: LocalDate
) {

    /**
     * The first week starts at the first sample date and the last week ends at the last one; the
     * others span Monday to Sunday.
     */
    fun getDateRange(position: Int): Pair<LocalDate, LocalDate> {
        val week = weeks[position]
        val weekIndex = weeks.lastIndex
        val weekNumber = week.first
        return when (position) {
            0 -> first to weekNumber.atDay(DayOfWeek.SUNDAY)
            weekIndex -> weekNumber.atDay(DayOfWeek.MONDAY) to last
            else -> weekNumber.atDay(DayOfWeek.MONDAY) to weekNumber.atDay(DayOfWeek.SUNDAY)
        }
    }
}

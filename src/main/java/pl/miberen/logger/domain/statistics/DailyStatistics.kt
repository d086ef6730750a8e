/*
 * Wraps the list of daily rows and derives the distinct slot numbers they contain.
 */
package pl.miberen.logger.domain.statistics

data class DailyStatistics(
    val statistics: List<DailyRow>
) {

    val slots: List<Int>
        get() = statistics.map { it.row.slots.keys }.flatten().distinct()
}

/*
 * Holds shared ThreeTen formatters, built once: day.month.year dates, 24-hour times, and 24-hour
 * times with seconds.
 */
package pl.miberen.logger.utils

import org.threeten.bp.format.DateTimeFormatter

object DateTimeFormatters {
    val date = asFormatter(pattern = "dd.MM.yyyy")
    val time = asFormatter("HH:mm")
    val timeWithSeconds = asFormatter("HH:mm:ss")

    private fun asFormatter(pattern: String): DateTimeFormatter = DateTimeFormatter.ofPattern(pattern)
}

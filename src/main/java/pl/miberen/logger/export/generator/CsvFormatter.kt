/*
 * Shared threetenbp formatter patterns for the exporters. DateTimeFormatter instances are
 * immutable, so one set can serve every export.
 */
package pl.miberen.logger.export.generator

import org.threeten.bp.format.DateTimeFormatter

/**
 * Dates in CSV rows, file names and PDF tables; the date and month forms hold no "/" or ":", so
 * they fit in file names.
 */
object CsvFormatter {
    val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    /**
     * HH is the hour from 00 to 23, so times need no AM/PM field.
     */
    val dateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm:ss")
    val monthFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM")
}

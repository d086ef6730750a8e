/*
 * Turns an ExportEntity into one daily statistics CSV. Records in the entity's time range go one
 * by one into an AggregateCalculator, and its daily rows are rendered by row(). The header and the
 * rows both follow the measurementTypes map, so their columns line up. Failing to create the file
 * throws IOException, while errors during writing are logged and return an empty list.
 */
package pl.miberen.logger.export.generator

import android.content.Context

import com.opencsv.CSVWriter

import java.io.File
import java.io.FileWriter
import java.io.IOException

import org.threeten.bp.ZoneId

import pl.miberen.logger.R
import pl.miberen.logger.domain.toRoundString
import pl.miberen.logger.domain.toZonedDateTime
import pl.miberen.logger.domain.toZonedMillis
import pl.miberen.logger.domain.statistics.AggregateCalculator
import pl.miberen.logger.domain.statistics.DailyRow
import pl.miberen.logger.export.ExportEntity
import pl.miberen.logger.utils.MeasurementVisual
import pl.miberen.logger.utils.removeColons

import timber.log.Timber

/**
 * Writes daily average, min and max (with their times) for each measurement type into one
 * semicolon-separated CSV file, newest day first; a day without a type gets "-" in its columns.
 */
class DailyExporter(private val context: Context) : Exporter {
    /**
     * Read once when the exporter is built, so every day and time it writes uses that zone.
     */
    private val zoneId = ZoneId.systemDefault()
    /**
     * Holds five label ids per measurement slot, used for the header names and for the number of
     * "-" placeholders.
     */
    private val columns = listOf(R.string.label_average, R.string.label_minimum, R.string.label_time, R.string.label_maximum, R.string.label_time)

    /**
     * Always yields 1 + 5 × slots.size cells, for example 11 for two types, whether or not the day
     * has data for a slot, so every row matches the header width.
     */
    private fun row(dailyRow: DailyRow, slots: Set<Int>): Array<String> =
        (listOf(dailyRow.day.toZonedDateTime(zoneId).format(CsvFormatter.dateFormatter)) + slots.flatMap { slot ->
            dailyRow.row.slots[slot]?.let { (type, stats) ->
                val scale = MeasurementVisual.of(type).valuePrecision
                listOf(
                    stats.average.toRoundString(scale),
                    stats.min.value.toRoundString(scale),
                    stats.min.timestamp.toZonedDateTime(zoneId).format(CsvFormatter.timeFormatter),
                    stats.max.value.toRoundString(scale),
                    stats.max.timestamp.toZonedDateTime(zoneId).format(CsvFormatter.timeFormatter),
                )
            } ?: columns.map { "-" }
        }).toTypedArray()

    @Throws(IOException::class)
    override fun export(dest: File, entity: ExportEntity): List<File> {
        Timber.i("Daily export for: %s", entity.address)

        val from = entity.from.toZonedMillis()
        val to = entity.to.toZonedMillis()
        val aggregateCalculator = AggregateCalculator(entity.period)
        // The from..to range includes both ends. Every record must be passed to next() before
        // calculate() is called.
        entity.data.records.filter { it.timestamp in from..to }.forEach { aggregateCalculator.next(it) }
        val dailyRows = aggregateCalculator.calculate().daily.statistics
        val types = entity.data.sensorDetails.measurementTypes

        // As in the monthly export, an empty range throws NoSuchElementException here.
        val endDate = dailyRows.last().day.toZonedDateTime(zoneId).format(CsvFormatter.dateFormatter)
        val startDate = dailyRows.first().day.toZonedDateTime(zoneId).format(CsvFormatter.dateFormatter)
        val fileName = "Daily stats ${entity.name} (${entity.address.removeColons()}) $endDate - $startDate"
        val exportFile = File(dest, "$fileName.csv")

        val csv = CSVWriter(FileWriter(exportFile), ';', '\u0000', '\u0000', "\n")

        return try {
            csv.writeNext(arrayOf(fileName))
            csv.writeNext((listOf(context.getString(R.string.label_date)) + types.values.flatMap { type ->
                val name = context.getString(MeasurementVisual.of(type).nameId)
                columns.map { "$name ${context.getString(it)}" }
            }).toTypedArray())
            // asReversed is a reversed view, so the list is not copied.
            dailyRows.asReversed().forEach { csv.writeNext(row(it, types.keys)) }

            listOf(exportFile)
        } catch (ex: Exception) {
            Timber.e(ex)
            emptyList()
        } finally {
            // Runs on both paths to flush and close the file. An exception thrown by close itself
            // is not caught here.
            csv.close()
        }
    }
}

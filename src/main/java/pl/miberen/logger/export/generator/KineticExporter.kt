/*
 * Writes kinetic statistics as semicolon-separated CSV files, one per measurement slot whose type
 * supports the kinetic statistic. The public export keeps those slots from the entity's
 * measurement types and calls the private export for each, joining the lists it returns. For one
 * slot, MeanKineticCalculator computes the mean kinetic temperature over the entity's from–to
 * range. The file then gets a title row, the activation energy, that mean, a header and one row
 * per week. An error while writing rows is logged and gives no file for that slot, and the writer
 * is closed in every case.
 */
package pl.miberen.logger.export.generator

import android.content.Context

import com.opencsv.CSVWriter

import java.io.File
import java.io.FileWriter
import java.io.IOException

import pl.miberen.logger.R
import pl.miberen.logger.domain.max
import pl.miberen.logger.domain.min
import pl.miberen.logger.domain.toRoundString
import pl.miberen.logger.domain.kinetic.MeanKineticCalculator
import pl.miberen.logger.domain.statistics.StatsType
import pl.miberen.logger.export.ExportEntity
import pl.miberen.logger.utils.removeColons

import timber.log.Timber

/**
 * Writes, for each slot that supports kinetic statistics, one CSV file with the activation energy,
 * the mean kinetic temperature of the range and one row per week, its days clamped to the range.
 */
class KineticExporter(private val context: Context, private val activationEnergy: Double) : Exporter {

    /**
     * Slots for which the calculator returns null, or whose rows fail to write, add nothing, so
     * the list can be shorter than the number of supported slots, or empty.
     */
    @Throws(IOException::class)
    override fun export(dest: File, entity: ExportEntity): List<File> {
        Timber.i("Kinetic export for: %s", entity.address)
        return entity.data.sensorDetails.measurementTypes
            .filter { (_, type) -> StatsType.KINETIC.isSupportedBy(type) }
            .keys.flatMap { slot -> export(dest, entity, slot) }
    }

    private fun export(dest: File, entity: ExportEntity, slot: Int): List<File> {
        // A slot with no valid sample in the range gives no file.
        val mean = MeanKineticCalculator(activationEnergy).calculate(entity.data.records, slot, entity.from, entity.to)
            ?: return emptyList()
        val from = entity.from.format(CsvFormatter.dateFormatter)
        val to = entity.to.format(CsvFormatter.dateFormatter)
        val fileName = "Kinetic ${entity.name} (${entity.address.removeColons()}) $from - $to Slot $slot"
        val exportFile = File(dest, "$fileName.csv")

        // The FileWriter is opened before the try, so a file that cannot be created throws
        // IOException out of export, as declared, instead of being logged. The quote and escape
        // characters are opencsv's "none" value, so fields are written as they are, unquoted, with
        // a bare newline after each row.
        val csv = CSVWriter(FileWriter(exportFile), ';', '\u0000', '\u0000', "\n")

        return try {
            csv.writeNext(arrayOf(fileName))
            // The activation energy is printed to five decimals; the mean uses toRoundString's
            // default rounding.
            csv.writeNext(arrayOf(context.getString(R.string.fragment_settings_general_activation_energy_title), activationEnergy.toRoundString(5)))
            csv.writeNext(arrayOf(context.getString(R.string.all_mean_kinetic_temperature), mean.value.toRoundString()))
            csv.writeNext(
                listOf(R.string.label_week, R.string.label_first_day, R.string.label_last_day, R.string.label_mkt)
                    .map { context.getString(it) }.toTypedArray()
            )
            // The index ties each week's value to its day range from getDateRange.
            mean.weeks.forEachIndexed { index, (yearWeek, value) ->
                val (first, last) = mean.getDateRange(index)
                csv.writeNext(
                    arrayOf(
                        context.getString(R.string.view_kinetic_item_week).format(yearWeek.week),
                        max(first, entity.from.toLocalDate()).format(CsvFormatter.dateFormatter),
                        min(last, entity.to.toLocalDate()).format(CsvFormatter.dateFormatter),
                        value.toRoundString(),
                    )
                )
            }

            listOf(exportFile)
        } catch (ex: Exception) {
            Timber.e(ex)
            emptyList()
        } finally {
            // Closing also flushes the rows to the file, on success and after a logged failure
            // alike.
            csv.close()
        }
    }
}

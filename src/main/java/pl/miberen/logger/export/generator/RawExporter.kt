/*
 * Writes a semicolon-separated CSV with one line per measurement record. export builds the file
 * name and writes a title line and a header. It then walks the records in reverse order, keeps
 * those inside the window and passes each one to row. row formats the timestamp in the zone
 * captured at construction and writes one cell for each measurement type. Each cell holds the
 * value from toCsvFormattedString or a localized invalid marker. Failures while writing are
 * logged, an empty list is returned, and the writer is always closed.
 */
package pl.miberen.logger.export.generator

import android.content.Context

import com.opencsv.CSVWriter

import java.io.File
import java.io.FileWriter
import java.io.IOException

import org.threeten.bp.ZoneId

import pl.miberen.logger.R
import pl.miberen.logger.domain.toZonedDateTime
import pl.miberen.logger.domain.toZonedMillis
import pl.miberen.logger.domain.model.Alarm
import pl.miberen.logger.domain.model.AmbientLight
import pl.miberen.logger.domain.model.CarbonMonoxide
import pl.miberen.logger.domain.model.DifferentialPressure
import pl.miberen.logger.domain.model.ElectricityUsageInWattHours
import pl.miberen.logger.domain.model.ElectricityUsageInWatts
import pl.miberen.logger.domain.model.Humidity
import pl.miberen.logger.domain.model.HydrogenSulfide
import pl.miberen.logger.domain.model.InternalAirQuality
import pl.miberen.logger.domain.model.Leakage
import pl.miberen.logger.domain.model.Measurement
import pl.miberen.logger.domain.model.MeasurementBundle
import pl.miberen.logger.domain.model.NitrogenDioxide
import pl.miberen.logger.domain.model.ParticulateMatter1
import pl.miberen.logger.domain.model.ParticulateMatter10
import pl.miberen.logger.domain.model.ParticulateMatter2_5
import pl.miberen.logger.domain.model.Pressure
import pl.miberen.logger.domain.model.PulseCount
import pl.miberen.logger.domain.model.SoilWaterTension
import pl.miberen.logger.domain.model.Temperature
import pl.miberen.logger.domain.model.WaterUsage
import pl.miberen.logger.export.ExportEntity
import pl.miberen.logger.utils.MeasurementVisual

import timber.log.Timber

class RawExporter(private val context: Context) : Exporter {
    /**
     * The zone is read once, when the exporter is created, so a later change to the system zone
     * does not affect this instance.
     */
    private val zoneId = ZoneId.systemDefault()

    /**
     * The columns are the date label followed by each type's localized display name, in the order
     * of measurementTypes.values.
     */
    private fun header(writer: CSVWriter, types: List<Measurement.Type>) {
        var typesList = arrayOf(context.getString(R.string.csv_raw_header_date))
        types.forEach { type ->
            typesList += context.getString(MeasurementVisual.of(type).nameId)
        }
        writer.writeNext(typesList)
    }

    private fun row(writer: CSVWriter, record: MeasurementBundle, types: List<Measurement.Type>) {
        val date = record.timestamp.toZonedDateTime(zoneId).format(CsvFormatter.dateTimeFormatter)
        // An invalid record still gets one cell per type, so its line keeps the header's column
        // count.
        val result: Array<String> = if (record.isValid) {
            val valueToReturn = mutableListOf<String>().apply {
                add(date)
            }

            // Values are matched to types by position: the i-th type takes the i-th entry of
            // record.measurements. So the record must hold at least as many measurements as there
            // are types, in the same order; otherwise the lookup throws, and export catches it.
            types.forEachIndexed { index, _ ->
                val value = record.measurements.values.toList()[index]
                if (value.isValid) {
                    valueToReturn += value.toCsvFormattedString()
                } else {
                    valueToReturn += context.getString(R.string.csv_raw_row_invalid)
                }
            }
            valueToReturn.toTypedArray()
        } else {
            val invalidResult = mutableListOf<String>().apply {
                add(date)
            }

            (1..types.size).forEach { _ ->
                invalidResult.add(context.getString(R.string.csv_raw_row_invalid))
            }
            invalidResult.toTypedArray()
        }

        writer.writeNext(result)
    }

    /**
     * A when used as an expression with no else must be exhaustive, so these branches cover every
     * Measurement subtype. Boolean alarm and leakage values become localized words, and all others
     * go through format().
     */
    private fun <T> Measurement<T>.toCsvFormattedString(): String = when (this) {
        is Alarm -> if (value) {
            context.getString(R.string.all_ok_alarm_value_alarm)
        } else {
            context.getString(R.string.all_ok_alarm_value_ok)
        }
        is Leakage -> if (value) {
            context.getString(R.string.all_leakage_value_leakage)
        } else {
            context.getString(R.string.all_leakage_value_ok)
        }
        is Temperature -> format()
        is Humidity -> format()
        is SoilWaterTension -> format()
        is DifferentialPressure -> format()
        is Pressure -> format()
        is InternalAirQuality -> format()
        is PulseCount -> format()
        is ElectricityUsageInWattHours -> format()
        is WaterUsage -> format()
        is ElectricityUsageInWatts -> format()
        is CarbonMonoxide -> format()
        is HydrogenSulfide -> format()
        is NitrogenDioxide -> format()
        is AmbientLight -> format()
        is ParticulateMatter1 -> format()
        is ParticulateMatter2_5 -> format()
        is ParticulateMatter10 -> format()
    }

    @Throws(IOException::class)
    override fun export(dest: File, entity: ExportEntity): List<File> {
        Timber.i("Raw export for: %s", entity.address)

        // Colons are stripped from the address: "AA:BB" becomes "AABB". The name also carries the
        // from and to dates.
        val fileName = "Data ${entity.name} (${entity.address.replace(":","")})" +
            " ${entity.from.format(CsvFormatter.dateFormatter)} - ${entity.to.format(CsvFormatter.dateFormatter)}"
        val exportFile = File(dest, "$fileName.csv")

        val measurementBundles = entity.data.records
        val nameTypes = entity.data.sensorDetails.measurementTypes.values

        val from = entity.from.toZonedMillis()
        val to = entity.to.toZonedMillis()

        // This uses the same unquoted, semicolon-separated writer setup as the monthly export, and
        // opening the file can throw IOException to the caller.
        val csv = CSVWriter(FileWriter(exportFile), ';', '\u0000', '\u0000', "\n")

        return try {
            csv.writeNext(arrayOf(fileName))
            header(csv, nameTypes.toList())
            // Reversing before filtering keeps the reversed order in the output. The filter is
            // inclusive at both ends of the window, so a record exactly at from or at to is kept.
            measurementBundles.asReversed().filter { !(from > it.timestamp || to < it.timestamp) }
                .forEach { record ->
                    row(csv, record, nameTypes.toList())
                }

            // The returned list holds only this file, and only when every line was written without
            // an exception.
            listOf(exportFile)
        } catch (ex: Exception) {
            Timber.e(ex)
            emptyList()
        } finally {
            csv.close()
        }
    }
}

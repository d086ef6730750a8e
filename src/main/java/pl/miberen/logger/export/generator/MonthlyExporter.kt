/*
 * Writes a semicolon-separated CSV of monthly statistics for one export request. export keeps the
 * records inside the from–to window and feeds them one by one into an AggregateCalculator. It then
 * takes the calculator's monthly rows and writes three parts: a title line holding the file name,
 * a header from appendHeader, and one line per month from appendRow. The header and the rows both
 * walk the same types map, so their columns match only while each type's header string splits into
 * exactly three names, one for each of the average, min and max that toStrings yields.
 */
package pl.miberen.logger.export.generator

import android.content.Context

import com.opencsv.CSVWriter

import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.util.Date

import pl.miberen.logger.R
import pl.miberen.logger.domain.toRoundString
import pl.miberen.logger.domain.toZonedMillis
import pl.miberen.logger.domain.model.Measurement
import pl.miberen.logger.domain.statistics.AggregateCalculator
import pl.miberen.logger.domain.statistics.MonthlyRow
import pl.miberen.logger.domain.statistics.RangeEntity
import pl.miberen.logger.export.ExportEntity
import pl.miberen.logger.utils.MeasurementVisual
import pl.miberen.logger.utils.removeColons

import timber.log.Timber

class MonthlyExporter(private val context: Context) : Exporter {

    /**
     * The first column is the date label, and each type then adds the names its localized header
     * string splits into on commas.
     */
    private fun appendHeader(writer: CSVWriter, types: Map<Int, Measurement.Type>) {
        var resultArray = arrayOf<String>(context.getString(R.string.csv_month_header_date))

        // a single header string may hold several comma-separated column names
        val listString: List<String> = types.values.map { type ->
            context.getString(getHeaderStringId(type))
        }.flatMap { it.split(",") }

        // The header follows types.values order, which is the same order appendRow gets from
        // types.keys of the same map.
        resultArray = resultArray + listString

        writer.writeNext(resultArray)
    }

    private fun appendRow(writer: CSVWriter, monthlyRow: MonthlyRow, types: Map<Int, Measurement.Type>) {
        val monthAsString = monthlyRow.month.format(CsvFormatter.monthFormatter)
        val rowFromSensorGate = monthlyRow.row

        var resultArray = arrayOf(monthAsString)

        types.keys.forEach { key ->
            // a month missing any slot is skipped entirely
            val slot = rowFromSensorGate.slots[key] ?: return
            val (type, stats) = slot

            // Each value is rounded to the precision defined for its type, so every type can use a
            // different number of decimals.
            val listString = toStrings(stats, MeasurementVisual.of(type).valuePrecision)

            resultArray = resultArray + listString
        }

        writer.writeNext(resultArray)
    }

    /**
     * ALARM and LEAKAGE throw IllegalStateException here, so an export whose types include either
     * one fails while writing the header; export catches this and returns an empty list.
     */
    private fun getHeaderStringId(type: Measurement.Type): Int = when (type) {
        Measurement.Type.TEMPERATURE -> R.string.csv_month_header_temperature
        Measurement.Type.HUMIDITY -> R.string.csv_month_header_humidity
        Measurement.Type.PRESSURE -> R.string.csv_month_header_pressure
        Measurement.Type.DIFFERENTIAL_PRESSURE -> R.string.csv_month_header_differential_pressure
        Measurement.Type.INTERNAL_AIR_QUALITY -> R.string.csv_month_header_internal_air_quality
        Measurement.Type.PULSE_COUNT -> R.string.csv_month_header_pulse_count
        Measurement.Type.ELECTRICITY_USAGE_IN_WATT_HOURS -> R.string.csv_month_header_electricity_usage_in_watt_hours
        Measurement.Type.WATER_USAGE -> R.string.csv_month_header_water_usage
        Measurement.Type.SOIL_WATER_TENSION -> R.string.csv_month_header_soil_water_tension
        Measurement.Type.ELECTRICITY_USAGE_IN_WATTS -> R.string.csv_month_header_electricity_usage_in_watts
        Measurement.Type.CARBON_MONOXIDE -> R.string.csv_month_header_carbon_monoxide
        Measurement.Type.NITROGEN_DIOXIDE -> R.string.csv_month_header_nitrogen_dioxide
        Measurement.Type.HYDROGEN_SULFIDE -> R.string.csv_month_header_hydrogen_sulfide
        Measurement.Type.AMBIENT_LIGHT -> R.string.csv_month_header_ambient_light
        Measurement.Type.PM1 -> R.string.csv_month_header_particulate_matter_1
        Measurement.Type.PM2_5 -> R.string.csv_month_header_particulate_matter_2_5
        Measurement.Type.PM10 -> R.string.csv_month_header_particulate_matter_10
        Measurement.Type.ALARM,
        Measurement.Type.LEAKAGE -> error("Sensor with type $type does not support monthly stats")
    }

    /**
     * The order here must stay average, min, max to match the three header names given for each
     * type.
     */
    private fun toStrings(entity: RangeEntity, scale: Int): List<String> = mutableListOf(
        toRoundString(entity.average, scale),
        toRoundString(entity.min.value, scale),
        toRoundString(entity.max.value, scale),
    )

    @Throws(IOException::class)
    override fun export(dest: File, entity: ExportEntity): List<File> {
        Timber.i("Monthly export for: %s", entity.address)

        // Wrapping the value in Date and reading .time gives back the same epoch millis.
        val to = Date(entity.to.toZonedMillis()).time
        val from = Date(entity.from.toZonedMillis()).time

        // The window is inclusive at both ends: with from=1000 and to=2000, a record at 2000 is
        // kept and one at 2001 is dropped.
        val filteredBundles = entity.data.records.filter { !(from > it.timestamp || to < it.timestamp) }

        // Every record must be passed to next before calculate is called.
        val aggregateCalculator = AggregateCalculator(entity.period)
        // add bundles to calculate statistics
        filteredBundles.forEach { aggregateCalculator.next(it) }

        val statisticsBundles = aggregateCalculator.calculate()

        val monthlyRows = statisticsBundles.monthly.statistics

        val types = entity.data.sensorDetails.measurementTypes

        // first() and last() throw when there are no monthly rows, and this happens before the
        // try, so the exception reaches the caller. The name puts the last month first.
        val endDate = monthlyRows.last().month.format(CsvFormatter.monthFormatter)
        val startDate = monthlyRows.first().month.format(CsvFormatter.monthFormatter)

        val fileName = "Monthly stats ${entity.name} (${entity.address.removeColons()}) $endDate - $startDate"
        val exportFile = File(dest, "$fileName.csv")

        val csv = CSVWriter(FileWriter(exportFile), ';', '\u0000', '\u0000', "\n")

        // Any failure while writing is logged and turned into an empty result, and finally always
        // closes the writer and the file under it.
        return try {
            csv.writeNext(arrayOf(fileName))
            appendHeader(csv, types)
            // Months are written in the reverse of the order the calculator returned them.
            monthlyRows.asReversed().forEach { measurementBundle ->
                appendRow(csv, measurementBundle, types)
            }

            listOf(exportFile)
        } catch (ex: Exception) {
            Timber.e(ex)
            emptyList()
        } finally {
            csv.close()
        }
    }
}

/*
 * Writes two semicolon-separated CSV reports for each seasonal slot of an export entity, one with
 * min/max figures and one with averages. The public export takes every slot key, runs the private
 * export for it and joins the file pairs into one list. For each slot, the private export writes
 * the CI/HI season blocks into both files, then a SAT GDDC section in which headerSat writes each
 * season's summary ahead of its monthly rows. The entity's location information chooses the
 * hemisphere values and the season header format. Both writers are closed after every attempt, and
 * a failure logs the error and returns no files for that slot.
 */
package pl.miberen.logger.export.generator

import android.content.Context

import com.opencsv.CSVWriter

import java.io.File
import java.io.FileWriter

import pl.miberen.logger.R
import pl.miberen.logger.domain.toRoundString
import pl.miberen.logger.domain.statistics.CiHemisphereSeason
import pl.miberen.logger.domain.statistics.HiHemisphereSeason
import pl.miberen.logger.domain.statistics.SatSeason
import pl.miberen.logger.export.ExportEntity

import timber.log.Timber

class VineyardExporter(private val context: Context) : Exporter {

    override fun export(
        dest: File,
        entity: ExportEntity,
    ): List<File> {
        Timber.i("Sat export for: %s", entity.address)
        // A slot whose export fails adds nothing to the result, so the list can hold fewer than
        // two files per key.
        return entity.data.statistics.seasonal.keys.flatMap { slot ->
            export(
                dest = dest,
                entity = entity,
                slot = slot,
            )
        }
    }

    private fun export(
        dest: File,
        entity: ExportEntity,
        slot: Int,
    ): List<File> {
        // If the key has no entry in the map, that slot produces no files. An empty season list
        // makes last() throw here, before any writer is opened.
        val seasons = entity.data.statistics.seasonal[slot] ?: return emptyList()
        val year1 = seasons.last().year
        val year2 = seasons.first().year
        // A span is written with the last element's year first: a last year of 2021 and a first
        // year of 2023 give "2021 - 2023", and equal years give just "2021".
        val yearsSuffix = if (year1 == year2) "$year1" else "$year1 - $year2"
        val fileName =
            "${entity.name} (${entity.address.replace(":", "")}) $yearsSuffix Slot $slot"
        val minMaxFileName = "Vineyard (min_max) $fileName"
        val medianFileName = "Vineyard (average) $fileName"
        val minMaxFile = File(dest, "$minMaxFileName.csv")
        val medianFile = File(dest, "$medianFileName.csv")

        val writerMinMax = CSVWriter(FileWriter(minMaxFile), ';', '\u0000', '\u0000', "\n")
        val writerMedian = CSVWriter(FileWriter(medianFile), ';', '\u0000', '\u0000', "\n")

        try {
            // Both files get the same CI/HI blocks, because these values have no min/max or
            // average variant.
            listOf(writerMedian, writerMinMax).forEach { writer ->
                // CiHi for current Season header.
                seasons.filter { it.ci != null || it.hi != null }.forEach { season ->
                    // Use a common season header for CI and HI metrics.
                    val ci =
                        if (entity.locationInformation?.isSouthernHemisphere == true) season.ci?.southernHemisphere else season.ci?.northernHemisphere
                    // HI is set to null without location information, because writeHi needs the
                    // latitude.
                    val hi =
                        (if (entity.locationInformation?.isSouthernHemisphere == true) season.hi?.southernHemisphere else season.hi?.northernHemisphere)
                            ?.takeIf { entity.locationInformation != null }
                    if (hi == null && ci == null) return@forEach
                    // A southern-hemisphere season spans two calendar years, so 2022 gives the
                    // header "2022/2023".
                    val header = if (entity.locationInformation?.isSouthernHemisphere == true) "${season.year}/${season.year + 1}" else "${season.year}"
                    writer.writeNext(arrayOf(context.getString(R.string.csv_ci_hi_season_title_row).format("$header")))
                    ci?.let { writeCi(hemisphere = ci, writer = writer) }
                    // HI needs the latitude, so without location information it is left out above.
                    hi?.let { writeHi(latitude = entity.locationInformation!!.latitude, hemisphere = hi, writer = writer) }
                }
            }
            writerMedian.writeNext(
                arrayOf(
                    "SAT GDDC (average)",
                ),
            )
            writerMinMax.writeNext(
                arrayOf(
                    "SAT GDDC (min_max)",
                ),
            )
            // Only the first SAT season in list order (index 0) is flagged as incomplete to
            // headerSat. Each season is labelled with its own file name, then gets its header and
            // its month rows in reversed list order.
            seasons.filter { it.sat != null }.map { it.year to it.sat!! }.forEachIndexed { indexSeason, (year, satSeason) ->
                writerMinMax.writeNext(
                    arrayOf(
                        "$minMaxFileName",
                    ),
                )
                writerMedian.writeNext(
                    arrayOf(
                        "$medianFileName",
                    ),
                )
                headerSat(
                    writerMinMax,
                    year,
                    satSeason,
                    true,
                    indexSeason == 0,
                )
                headerSat(
                    writerMedian,
                    year,
                    satSeason,
                    false,
                    indexSeason == 0,
                )
                // then print data
                satSeason.season.reversed().forEachIndexed { _, row ->
                    writerMinMax.writeNext(
                        arrayOf(
                            "${row.month.month.value}",
                            // SAT
                            row.minmax.sat.toRoundString(0),
                            // GDDC
                            row.minmax.gddc.toRoundString(0),
                            row.days.toString(),
                        ),
                    )
                    // Each month row holds the month number, the rounded SAT and GDDC values and
                    // the day count. The average file uses row.average where the other file uses
                    // row.minmax.
                    writerMedian.writeNext(
                        arrayOf(
                            "${row.month.month.value}",
                            // SAT
                            row.average.sat.toRoundString(0),
                            // GDDC
                            row.average.gddc.toRoundString(0),
                            row.days.toString(),
                        ),
                    )
                }
            }

            // Both files are returned only after every row has been written. An exception returns
            // an empty list instead.
            return listOf(
                minMaxFile,
                medianFile,
            )
        } catch (e: Exception) {
            Timber.e(e)
            return emptyList()
        } finally {
            // Both writers are closed on success and on failure, so their file handles are
            // released either way.
            writerMinMax.close()
            writerMedian.close()
        }
    }

    private fun headerSat(
        writer: CSVWriter,
        year: Int,
        season: SatSeason,
        minmax: Boolean,
        isIncompleteSeason: Boolean,
    ) {
        // minmax selects which aggregate fills the SAT and GDDC summary rows. The day count comes
        // from the season itself.
        val data = if (minmax) season.minmax else season.average
        if (isIncompleteSeason) writer.writeNext(arrayOf(context.getString(R.string.csv_sat_season_title_row_incomplete).format(year)))
        else writer.writeNext(arrayOf(context.getString(R.string.csv_sat_season_title_row).format(year)))
        writer.writeNext(arrayOf(context.getString(R.string.csv_sat_season_sat_row), "${data.sat.toRoundString(0)}"))
        writer.writeNext(arrayOf(context.getString(R.string.csv_sat_season_gddc_row), "${data.gddc.toRoundString(0)}"))
        writer.writeNext(arrayOf(context.getString(R.string.csv_sat_season_days_row), "${season.days}"))
        // The empty row separates the season summary from the month table that follows.
        writer.writeNext(arrayOf<String>())
        // The month column header comes from one comma-separated string resource, which is split
        // into separate CSV cells.
        writer.writeNext(context.getString(R.string.csv_sat_month_header).split(",").toTypedArray())
    }

    private fun writeCi(writer: CSVWriter, hemisphere: CiHemisphereSeason) {
        // Seasons with missing measurements get the localized "incomplete" note inside the CI
        // label.
        val ciHeaderString = if (hemisphere.missingMeasurements) "CI (${context.getString(R.string.csv_ci_hi_season_incomplete)})"
        else "CI"
        writer.writeNext(
            arrayOf(
                ciHeaderString,
                "%.1f".format(hemisphere.ci),
            ),
        )
    }

    /**
     * The HI value is computed from the given latitude, and is written with one decimal in the
     * default locale's number format.
     */
    private fun writeHi(writer: CSVWriter, hemisphere: HiHemisphereSeason, latitude: Double) {
        val hiHeaderString = if (hemisphere.missingMeasurements) "HI (${context.getString(R.string.csv_ci_hi_season_incomplete)})"
        else "HI"
        writer.writeNext(
            arrayOf(
                hiHeaderString,
                "%.1f".format(hemisphere.hi(latitude)),
            ),
        )
    }
}

/*
 * Turns an export request into PDF report pages and writes them to a file. createPdfPages keeps
 * only the records inside the entity's from..to range and, when RAW is requested, computes average
 * and extra statistics over them. It then builds pages for each measurement channel, in the order
 * the channel map yields them. createPdfFile takes those pages, renders them through the report
 * SDK, and writes the result under dest. Within one createPdfPages call, every channel shares one
 * aggregate result held in the aggregateResults field, which is cleared at the start of each call.
 */
package pl.miberen.logger.export

import android.print.pdf.PrintedPdfDocument
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.runBlocking
import pl.miberen.logger.Application
import pl.miberen.logger.domain.max
import pl.miberen.logger.domain.min
import pl.miberen.logger.domain.toZonedMillis
import pl.miberen.logger.domain.app.PersistenceManager
import pl.miberen.logger.domain.kinetic.MeanKineticCalculator
import pl.miberen.logger.domain.model.Measurement
import pl.miberen.logger.domain.model.MeasurementBundle
import pl.miberen.logger.domain.statistics.AggregateCalculator
import pl.miberen.logger.domain.statistics.AggregateResults
import pl.miberen.logger.domain.statistics.AverageCalculator
import pl.miberen.logger.domain.statistics.AverageSlotStatistics
import pl.miberen.logger.domain.statistics.AverageStatistics
import pl.miberen.logger.domain.statistics.ExtraCalculator
import pl.miberen.logger.domain.statistics.ExtraSlotStatistics
import pl.miberen.logger.domain.statistics.ExtraStatistics
import pl.miberen.logger.domain.statistics.StatsType
import pl.miberen.logger.export.generator.CsvFormatter
import pl.miberen.logger.export.pdf.pages.statistics.daily.DailyStatsAdapter
import pl.miberen.logger.export.pdf.pages.statistics.daily.DailyStatsPage
import pl.miberen.logger.export.pdf.pages.statistics.hi.HiCiStatsPage
import pl.miberen.logger.export.pdf.pages.statistics.kinetic.KineticStatsAdapter
import pl.miberen.logger.export.pdf.pages.statistics.kinetic.KineticStatsPage
import pl.miberen.logger.export.pdf.pages.statistics.monthly.MonthlyStatsAdapter
import pl.miberen.logger.export.pdf.pages.statistics.monthly.MonthlyStatsPage
import pl.miberen.logger.export.pdf.pages.statistics.sat.SatStatsAdapter
import pl.miberen.logger.export.pdf.pages.statistics.sat.SatStatsPage
import pl.miberen.logger.export.pdf.pages.summary.SummaryPage
import pl.miberen.report.sdk.pdf.PDFDocument
import pl.miberen.report.sdk.pdf.PdfPage
import pl.miberen.report.sdk.pdf.buildPdf

/**
 * The Application is passed to every page and adapter constructor, and PersistenceManager supplies
 * the activation energy used for the kinetic mean.
 */
class ExportPDFHelper @Inject constructor(
    val context: Application,
    val persistenceManager: PersistenceManager,
) {
    /**
     * Cache for getAggregateResults. It is null until the first page that needs aggregates asks
     * for them, and createPdfPages resets it so one export never reuses another's aggregates.
     */
    private var aggregateResults: AggregateResults? = null

    /**
     * Blocks the calling thread until the SDK hands back the rendered document. It then writes the
     * file and closes the document before the stream.
     */
    fun createPdfFile(pages: List<PdfPage>, entity: ExportEntity, dest: File): File {
        val pdfDocument = PDFDocument(context)

        // suspendCoroutine turns the callback of buildPdf into a return value; resuming the
        // continuation a second time would throw IllegalStateException.
        val printedPdfDocument = runBlocking {
            suspendCoroutine<PrintedPdfDocument> { continuation ->
                pdfDocument.buildPdf(pages) { document ->
                    continuation.resume(document)
                }
            }
        }

        val sensorName = entity.name
        val mac = entity.address.replace(":", "")
        val from = entity.from.format(CsvFormatter.dateFormatter)
        val to = entity.to.format(CsvFormatter.dateFormatter)
        // For a name of "Probe" and an address of "AA:BB:CC:DD:EE:FF", this gives "Data Probe
        // (AABBCCDDEEFF) <from> - <to>", with both ends formatted by CsvFormatter.dateFormatter.
        val fileName = "Data $sensorName ($mac) $from - $to"
        val file = File(dest, "$fileName.pdf")
        // FileOutputStream without append truncates an existing file of the same name, so a
        // repeated export of the same range replaces the earlier PDF.
        val fileOutputStream = FileOutputStream(file)
        printedPdfDocument.writeTo(fileOutputStream)
        printedPdfDocument.close()
        fileOutputStream.close()

        return file
    }

    fun createPdfPages(entity: ExportEntity): List<PdfPage> {
        // Must happen before any page is built; otherwise getAggregateResults would return
        // aggregates from the previous entity.
        aggregateResults = null

        // Wrapping in Date and reading .time yields the same epoch millis toZonedMillis returned,
        // so both bounds are plain longs.
        val to = Date(entity.to.toZonedMillis()).time
        val from = Date(entity.from.toZonedMillis()).time

        val measurements = entity.data.records
        // The range is inclusive at both ends, so a record stamped exactly at the to millis is
        // kept.
        val filteredRecords = measurements.filter { it.timestamp in from..to }

        val raw = if (StatsType.RAW in entity.types) {
            val averageStatisticsCalculator = AverageCalculator()
            filteredRecords.forEach(averageStatisticsCalculator::next)
            averageStatisticsCalculator.calculate()
        } else {
            null
        }
        // ExtraCalculator needs the finished averages, so it makes a second pass over the same
        // records. checkNotNull cannot fail because raw was computed under the same condition.
        val extra = if (StatsType.RAW in entity.types) {
            val averageStatistics = checkNotNull(raw)
            val extraStatisticsCalculator = ExtraCalculator(averageStatistics)
            filteredRecords.forEach(extraStatisticsCalculator::next)
            extraStatisticsCalculator.calculate()
        } else {
            null
        }

        return getSensorPages(entity, filteredRecords, raw, extra)
    }

    private fun getSensorPages(
        entity: ExportEntity,
        filteredRecords: List<MeasurementBundle>,
        raw: AverageStatistics?,
        extra: ExtraStatistics?,
    ): MutableList<PdfPage> = entity.data.sensorDetails.measurementTypes.entries.toList()
        .filter { (_, type) ->
            when (type) {
                // Both branches return true, so every channel passes the filter. The when has no
                // else, so any new Measurement.Type value must be placed in one of these groups
                // before this compiles.
                Measurement.Type.TEMPERATURE,
                Measurement.Type.HUMIDITY,
                Measurement.Type.PRESSURE,
                Measurement.Type.LEAKAGE,
                Measurement.Type.DIFFERENTIAL_PRESSURE,
                Measurement.Type.ALARM,
                Measurement.Type.INTERNAL_AIR_QUALITY,
                Measurement.Type.SOIL_WATER_TENSION, -> true

                Measurement.Type.PULSE_COUNT,
                Measurement.Type.ELECTRICITY_USAGE_IN_WATT_HOURS,
                Measurement.Type.WATER_USAGE,
                Measurement.Type.ELECTRICITY_USAGE_IN_WATTS,
                Measurement.Type.CARBON_MONOXIDE,
                Measurement.Type.NITROGEN_DIOXIDE,
                Measurement.Type.HYDROGEN_SULFIDE,
                Measurement.Type.AMBIENT_LIGHT,
                Measurement.Type.PM1,
                Measurement.Type.PM2_5,
                Measurement.Type.PM10,
                -> true
            }
        }.map { (channelNumber, type) ->
            val invalid = lazy {
                // True when some in-range record carries an invalid measurement on this channel.
                // Being lazy, the scan runs at most once per channel, and only if a page asks for
                // it.
                filteredRecords.any {
                    val measurement = it.getMeasurement(channelNumber)
                    measurement != null && !measurement.isValid
                }
            }
            // True when some in-range record has a valid measurement on this channel. Each page
            // below except the summary is skipped when this is false.
            val valid = lazy {
                filteredRecords.any {
                    val measurement = it.getMeasurement(channelNumber)
                    measurement != null && measurement.isValid
                }
            }

            // Pages for one channel are added in a fixed order: summary, daily, monthly, kinetic,
            // then the two SAT pages, then HI/CI.
            val sensorPages = mutableListOf<PdfPage>().apply {
                if (StatsType.RAW in entity.types && StatsType.RAW.isSupportedBy(type)) {
                    // The kinetic mean is given all records plus the from/to bounds, not the
                    // filtered list. A null result from the calculator leaves mean null while
                    // threshold is still set.
                    val (threshold, mean) = if (StatsType.KINETIC.isSupportedBy(type)) {
                        val threshold = persistenceManager.activationEnergy

                        val kinetic = MeanKineticCalculator(threshold).calculate(
                            entity.data.records,
                            channelNumber,
                            entity.from,
                            entity.to,
                        )

                        threshold to kinetic?.value
                    } else {
                        null to null
                    }
                    // The summary receives a copy whose records are the filtered ones and whose
                    // statistics are the cached aggregates. The vineyard pages further down still
                    // read statistics from the original entity.
                    val items = entity.copy(data = entity.data.copy(
                        records = filteredRecords,
                        statistics = getAggregateResults(filteredRecords, entity.period)
                    ))
                    // raw and extra are null when RAW is not requested, and get(channelNumber) is
                    // null for a channel they hold nothing for; the summary page gets those nulls
                    // as they are.
                    add(createSummaryPage(items, raw?.stats?.get(channelNumber), extra?.stats?.get(channelNumber), threshold, mean, channelNumber, invalid.value))
                }

                // Daily, monthly and summary pages all read the same cached AggregateResults, so
                // aggregation runs at most once per export.
                if (StatsType.DAILY in entity.types && StatsType.DAILY.isSupportedBy(type)) {
                    if (valid.value) {
                        add(
                            createDailyStatsPage(
                                getAggregateResults(filteredRecords, entity.period),
                                channelNumber,
                                entity,
                                invalid.value
                            )
                        )
                    }
                }

                if (StatsType.MONTHLY in entity.types && StatsType.MONTHLY.isSupportedBy(type)) {
                    if (valid.value) {
                        add(
                            createMonthlyStatsPage(
                                getAggregateResults(filteredRecords, entity.period),
                                channelNumber,
                                entity,
                                invalid.value
                            )
                        )
                    }
                }

                if (StatsType.KINETIC in entity.types && StatsType.KINETIC.isSupportedBy(type)) {
                    if (valid.value) {
                        add(createKineticStatsPage(channelNumber, entity, invalid.value))
                    }
                }

                if (StatsType.VINEYARD in entity.types && StatsType.VINEYARD.isSupportedBy(type)) {
                    if (valid.value) {
                        addAll(createSatPages(channelNumber, entity, invalid.value))

                        // the HI/CI page is added only when some season has HI or CI values
                        val seasonalStatistics = entity.data.statistics.seasonal[channelNumber]
                        val hasHiComponent = seasonalStatistics?.any { it.hi != null || it.ci != null }
                        // ?.any yields null when the channel has no seasonal entry, and comparing
                        // with true treats that null as false.
                        if (hasHiComponent == true) {
                            add(createCiHiStatsPage(channelNumber, entity, invalid.value))
                        }
                    }
                }
            }
            sensorPages
        }.flatten().toMutableList()

    /**
     * Memoizes the first result. Later calls ignore their arguments, which is only correct because
     * every call in one createPdfPages run passes the same records and period.
     */
    private fun getAggregateResults(
        filteredRecords: List<MeasurementBundle>,
        period: Int,
    ): AggregateResults {
        var results = aggregateResults
        if (results == null) {
            results = computeAggregateResults(filteredRecords, period)
            aggregateResults = results
        }
        return results
    }

    /**
     * A single pass of AggregateCalculator over the records, grouped by period, produces the daily
     * and monthly statistics read by the pages.
     */
    private fun computeAggregateResults(
        filteredRecords: List<MeasurementBundle>,
        period: Int,
    ): AggregateResults {
        val aggregateStatisticsCalculator = AggregateCalculator(period)
        filteredRecords.forEach(aggregateStatisticsCalculator::next)
        return aggregateStatisticsCalculator.calculate()
    }

    /**
     * The page reads its HI and CI values from the entity's seasonal statistics for this channel.
     */
    private fun createCiHiStatsPage(
        channelNumber: Int,
        entity: ExportEntity,
        invalid: Boolean,
    ): HiCiStatsPage = HiCiStatsPage(context).apply { bind(entity, channelNumber, invalid) }

    private fun createDailyStatsPage(
        aggregateResults: AggregateResults,
        channelNumber: Int,
        entity: ExportEntity,
        invalid: Boolean,
    ): DailyStatsPage = DailyStatsPage(context).apply {
        val dailyStatsAdapter = DailyStatsAdapter(context).apply {
            // asReversed gives a reversed view rather than a copy, so rows come out in the
            // opposite order from the one AggregateCalculator produced.
            replaceAll(aggregateResults.daily.statistics.asReversed(), channelNumber)
        }
        bind(entity, dailyStatsAdapter, channelNumber, invalid)
    }

    private fun createMonthlyStatsPage(
        aggregateResults: AggregateResults,
        channelNumber: Int,
        entity: ExportEntity,
        invalid: Boolean,
    ): MonthlyStatsPage = MonthlyStatsPage(context).apply {
        val monthlyStatsAdapter = MonthlyStatsAdapter(context).apply {
            // Same reversal as the daily page, applied to the monthly statistics.
            replaceAll(aggregateResults.monthly.statistics.asReversed(), channelNumber)
        }
        bind(entity, monthlyStatsAdapter, channelNumber, invalid)
    }

    private fun createKineticStatsPage(
        channelNumber: Int,
        entity: ExportEntity,
        invalid: Boolean,
    ): KineticStatsPage = KineticStatsPage(context).apply {
        val kineticStatsAdapter = KineticStatsAdapter(context)
        // The threshold is read from persistence again rather than passed in from the summary
        // step.
        val threshold = persistenceManager.activationEnergy

        val measurements = entity.data.records
        // The kinetic mean is calculated again here for the weekly breakdown, using the same
        // inputs as the summary page. The page is only made for a channel with a valid
        // measurement in range, so there is a mean.
        val mean = MeanKineticCalculator(threshold).calculate(measurements, channelNumber, entity.from, entity.to)!!

        // Each week's range is clipped to the export range. A week spanning day 3 to day 9 in an
        // export starting on day 5 is listed as day 5 to day 9.
        val data = mean.weeks.mapIndexed { index, weekMean ->
            val dateRange = mean.getDateRange(index)
            KineticStatsAdapter.KineticItem(weekMean.first, weekMean.second, max(dateRange.first, entity.from.toLocalDate()), min(dateRange.second, entity.to.toLocalDate()))
        }
        kineticStatsAdapter.replaceAll(data, threshold)

        // The mean is handed over as the page's overall value, alongside the weekly rows fed to
        // the adapter.
        bind(entity, kineticStatsAdapter, invalid, channelNumber, mean.value)
    }

    /**
     * The nullable parameters default to null, so a summary can be built without raw, extra or
     * kinetic values.
     */
    private fun createSummaryPage(
        entity: ExportEntity,
        rawStatistics: AverageSlotStatistics? = null,
        extraStatistics: ExtraSlotStatistics? = null,
        threshold: Double? = null,
        mean: Double? = null,
        channelNumber: Int,
        invalid: Boolean,
    ): PdfPage = SummaryPage(context).apply {
        bind(
            entity,
            averageSlotStatistics = rawStatistics,
            extraSlotStatistics = extraStatistics,
            activationEnergy = threshold,
            meanKinetic = mean,
            slot = channelNumber,
            isDefective = invalid,
        )
    }

    /**
     * Returns an empty list when the channel has no seasonal statistics. Seasons without SAT data
     * are dropped before indexing, so index 0 means the first season that has SAT data.
     */
    private fun createSatPages(channelNumber: Int, entity: ExportEntity, invalid: Boolean): List<SatStatsPage> {
        val satPages = entity.data.statistics.seasonal[channelNumber]?.let { items ->
            val satMinMaxItems = mutableListOf<SatStatsAdapter.SatItem>()
            val satAverageItems = mutableListOf<SatStatsAdapter.SatItem>()
            val satMinMaxGroupItems = mutableListOf<SatStatsAdapter.SatGroupItem>()
            val satAverageGroupItems = mutableListOf<SatStatsAdapter.SatGroupItem>()

            items
                .filter { it.sat != null }
                .map { it.year to it.sat!! }
                .onEachIndexed { index, (year, seasonStat) ->
                    val seasonMinMax = seasonStat.minmax
                    // Each season adds one group row with its season totals and day count; the
                    // final flag is true only for the first group.
                    satMinMaxGroupItems.add(
                        SatStatsAdapter.SatGroupItem(
                            year,
                            seasonMinMax.sat,
                            seasonMinMax.gddc,
                            seasonStat.days,
                            index == 0
                        )
                    )
                    // The average group row repeats the same season with averaged values, so both
                    // adapters receive matching group structures.
                    val seasonAverage = seasonStat.average
                    satAverageGroupItems.add(
                        SatStatsAdapter.SatGroupItem(
                            year,
                            seasonAverage.sat,
                            seasonAverage.gddc,
                            seasonStat.days,
                            index == 0
                        )
                    )
                    // Each month of the season adds a row to both lists, walking the months in
                    // reverse and tagging each row with its year.
                    seasonStat.season.asReversed().map { monthStat ->
                        satMinMaxItems.add(
                            SatStatsAdapter.SatItem(
                                monthStat.month.monthValue,
                                monthStat.minmax.sat,
                                monthStat.minmax.gddc,
                                monthStat.days,
                                year
                            )
                        )
                        satAverageItems.add(
                            SatStatsAdapter.SatItem(
                                monthStat.month.monthValue,
                                monthStat.average.sat,
                                monthStat.average.gddc,
                                monthStat.days,
                                year
                            )
                        )
                    }
                }

            // Two separate page and adapter pairs are built, because each page shows a different
            // variant of the same seasons.
            val satMinMaxPage = SatStatsPage(context)
            val satAveragePage = SatStatsPage(context)
            val satMinMaxStatsAdapter = SatStatsAdapter(context)
            val satAverageStatsAdapter = SatStatsAdapter(context)

            // Each adapter gets its month rows and its season group rows together in one
            // replaceAll call.
            satMinMaxStatsAdapter.replaceAll(satMinMaxItems, satMinMaxGroupItems)
            satAverageStatsAdapter.replaceAll(satAverageItems, satAverageGroupItems)

            satMinMaxPage.bind(
                entity,
                satMinMaxStatsAdapter,
                SatStatsPage.SatType.MINMAX,
                channelNumber,
                invalid
            )
            satAveragePage.bind(
                entity,
                satAverageStatsAdapter,
                SatStatsPage.SatType.AVERAGE,
                channelNumber,
                invalid
            )
            // Always two pages, min/max first. The caller adds them in this order.
            listOf(satMinMaxPage, satAveragePage)
        } ?: emptyList()
        // The list is either empty or holds exactly two pages, which the caller adds with addAll.
        return satPages
    }
}

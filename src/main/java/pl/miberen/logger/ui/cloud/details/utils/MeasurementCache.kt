/*
 * Caches cloud records per day and turns a record list into chart line data sets. Each key is the
 * start-of-day LocalDateTime of the day it covers. getMinimumRangeToFetch reports which days are
 * still missing, storeMeasurements fills them with each day's list in reversed order, and
 * getMeasurementsBetween or getMeasurementsForDate read them back. getChartData is independent of
 * the cache: it charts one slot of the given records, one LineDataSet per run of valid
 * measurements, with x values in seconds after the first charted measurement.
 */
package pl.miberen.logger.ui.cloud.details.utils

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import pl.miberen.logger.domain.model.Accuracy
import pl.miberen.logger.domain.model.cloud.Record
import pl.miberen.logger.domain.toLocalDate
import pl.miberen.logger.utils.ChartDisplayType
import pl.miberen.logger.utils.getChartDisplayType
import pl.miberen.logger.utils.makeRectangular
import javax.inject.Inject

class MeasurementCache @Inject constructor() {

    /**
     * groupId grows on every validity change, so two valid runs split by an invalid one get
     * different keys and groupBy keeps them apart.
     */
    private data class GroupingKey(var groupId: Int, var representsValidRecords: Boolean) {
        fun nextWithValidityStateChanged() = GroupingKey(groupId + 1, !representsValidRecords)
    }

    /**
     * A key that is present, even with an empty list, counts as fetched for
     * getMinimumRangeToFetch.
     */
    var measurements: HashMap<LocalDateTime, List<Record>> = hashMapOf()

    fun clear() {
        measurements.clear()
    }

    suspend fun getChartData(measurements: List<Record>, slot: Int): Pair<List<Pair<Accuracy, LineDataSet>>, Long> {
        if (measurements.isEmpty()) return emptyList<Pair<Accuracy, LineDataSet>>() to -1L

        // Returns an empty result with -1 when no record has a measurement in this slot, since
        // there is nothing to chart.
        val firstRecord = measurements.firstOrNull { it.measurements[slot] != null }
            ?: return emptyList<Pair<Accuracy, LineDataSet>>() to -1L
        val firstMeasurement = firstRecord.measurements.getValue(slot)

        val chartDisplayType = firstMeasurement.type.getChartDisplayType()
        // The key starts with the opposite validity, so the first measurement always switches it
        // and the first run gets groupId 1.
        var groupingKey = GroupingKey(0, !firstMeasurement.isValid)
        // Stays -1 when no valid measurement exists; the result is then an empty list with -1.
        var initialTimestamp: Long = -1
        val preparedEntries: List<MutableList<Entry>> = withContext(Dispatchers.Default) {
            measurements
                .asSequence()
                .map { it.measuredAtTimestamp to it.measurements[slot] }
                .filter { (_, measurement) -> measurement != null }
                .map { it.first to checkNotNull(it.second) }
                // consecutive measurements with the same validity share a group; only valid groups are charted
                .groupBy { (_, measurement) ->
                    if ((groupingKey.representsValidRecords && !measurement.isValid) || (!groupingKey.representsValidRecords && measurement.isValid)) {
                        // This lambda changes captured state, so the keys depend on the sequence
                        // being grouped in order. Valid, valid, invalid, valid gives keys
                        // (1,true), (1,true), (2,false), (3,true), which makes two charted runs.
                        groupingKey = groupingKey.nextWithValidityStateChanged()
                    }
                    groupingKey
                }
                .filter { (key, _) -> key.representsValidRecords }
                .map { (_, timestampMeasurePairs) ->
                    timestampMeasurePairs.asSequence().map { (timestamp, measurement) ->
                        val timeRef = timestamp.time / 1000
                        // The base is taken from the first valid measurement, so leading invalid
                        // records never shift the x axis. For timestamps 1000000 ms and 1060000
                        // ms, x is 0 and 60.
                        if (initialTimestamp == -1L) initialTimestamp = timeRef
                        Entry((timeRef - initialTimestamp).toFloat(), measurement.doubleValue.toFloat())
                    }.toMutableList()
                }
        }

        // RECTANGULAR reshapes each run on its own, so separate runs are never joined into one
        // line.
        val transformedEntries = when (chartDisplayType) {
            ChartDisplayType.RECTANGULAR -> {
                preparedEntries.map { list ->
                    list.makeRectangular()
                }
            }
            ChartDisplayType.SMOOTH -> {
                preparedEntries
            }
        }

        return transformedEntries.map { entryList ->
            Accuracy.NOT_SUPPORTED to LineDataSet(entryList, "").apply {
                setDrawCircles(false)
                setDrawValues(false)
            }
        } to initialTimestamp
    }

    /**
     * Both ends are cut to day start, so whole days are returned inclusively. Uncached days are
     * skipped, and toDate before from yields an empty list.
     */
    fun getMeasurementsBetween(from: LocalDateTime, toDate: LocalDateTime): List<Record> {
        val startOfDay = from.toLocalDate().atStartOfDay()
        val endOfDay = toDate.toLocalDate().atStartOfDay()
        val result = mutableListOf<Record>()
        var iterator = startOfDay
        while (iterator <= endOfDay) {
            measurements[iterator]?.let { result.addAll(it) }
            iterator = iterator.plusDays(1)
        }
        return result
    }

    fun getMeasurementsForDate(date: LocalDateTime): List<Record>? {
        return measurements[date.toLocalDate().atStartOfDay()]
    }

    /**
     * Get minimum range of dates to be fetched from cloud for given date range.
     * Returns null when every day of the range is already cached.
     */
    fun getMinimumRangeToFetch(fromDate: LocalDateTime, toDate: LocalDateTime): Pair<LocalDateTime, LocalDateTime>? {
        // With Monday to Friday requested and Monday, Tuesday and Friday cached, the result is
        // Wednesday to Thursday. Cached days inside that gap are still refetched.
        var startOfPeriod = fromDate.toLocalDate().atStartOfDay()
        var endOfPeriod = toDate.toLocalDate().atStartOfDay()

        // skip leading days that are already cached
        while (startOfPeriod <= endOfPeriod && measurements[startOfPeriod] != null) {
            startOfPeriod = startOfPeriod.plusDays(1)
        }

        // every day is already cached, so there is no need to fetch from cloud
        if (startOfPeriod > endOfPeriod) return null

        // skip trailing days that are already cached
        while (startOfPeriod <= endOfPeriod && measurements[endOfPeriod] != null) {
            endOfPeriod = endOfPeriod.minusDays(1)
        }

        return startOfPeriod to endOfPeriod
    }

    /**
     * Adds provided measurements to cache for given date
     */
    fun storeMeasurements(newDate: LocalDateTime, fetchedMeasurements: List<Record>) {
        // Replaces any list already stored for that day.
        val reversedList: List<Record> = fetchedMeasurements.asReversed()
        measurements[newDate.toLocalDate().atStartOfDay()] = reversedList
    }

    /**
     * Adds provided measurements to cache for given period
     */
    fun storeMeasurements(from: LocalDateTime, to: LocalDateTime, fetchedMeasurements: List<Record>) {
        var startOfPeriod = from.toLocalDate().atStartOfDay()
        val endOfPeriod = to.toLocalDate().atStartOfDay()
        val zoneId = ZoneId.systemDefault()

        // Every day in the range gets an entry, even an empty one, so days with no records are not
        // fetched again.
        while (startOfPeriod <= endOfPeriod) {
            val dayRecords = fetchedMeasurements
                .filter {
                    // A record's day comes from the system default zone. Records outside from to
                    // are dropped, and the whole list is scanned once per day.
                    it.measuredAtTimestamp.time.toLocalDate(zoneId).atStartOfDay() == startOfPeriod
                }.asReversed()

            measurements[startOfPeriod] = dayRecords

            startOfPeriod = startOfPeriod.plusDays(1)
        }
    }
}

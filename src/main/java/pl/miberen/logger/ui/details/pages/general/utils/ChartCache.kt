/*
 * Builds chart lines for each slot from a sensor's records and caches them until reset.
 * saveChartData groups the records, in reversed list order and off the main thread, into runs
 * split at a power loss, a validity flip or an accuracy change. Each valid run becomes one
 * LineDataSet tagged with its accuracy, and the getters read these back together with the base
 * timestamp.
 */
package pl.miberen.logger.ui.details.pages.general.utils

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.miberen.logger.domain.model.Accuracy
import pl.miberen.logger.domain.model.SensorData
import pl.miberen.logger.utils.ChartDisplayType
import pl.miberen.logger.utils.getChartDisplayType
import pl.miberen.logger.utils.makeRectangular
import timber.log.Timber

class ChartCache {

    init {
        Timber.i("ChartCache initialized")
    }

    /**
     * Maps a slot to its accuracy-tagged data sets and first timestamp in seconds; the timestamp
     * is -1 if no entry was built.
     */
    private var slotCharts = mutableMapOf<Int, Pair<List<Pair<Accuracy, LineDataSet>>, Long>>()

    /**
     * An uncached slot gives an empty list here and null from getChartFirstTimestamp.
     */
    fun getChartDataSets(slot: Int) = slotCharts[slot]?.first ?: listOf()

    fun getChartFirstTimestamp(slot: Int) = slotCharts[slot]?.second

    fun reset() {
        slotCharts.clear()
        Timber.i("ChartCache reset")
    }

    suspend fun saveChartData(slot: Int, sensorData: SensorData, from: Long? = null, to: Long? = null) {
        // A cached slot is never rebuilt, even for a different from/to range, until reset clears
        // it.
        if (slotCharts.containsKey(slot)) return
        val powerLost = sensorData.sensorDetails.powerLost
        val records = sensorData.records
        // Starts as an invalid group, so the first valid measurement opens a valid run.
        var key = GroupingKey(0, false, Accuracy.NOT_SUPPORTED)
        val type = sensorData.sensorDetails.measurementTypes.getValue(slot).getChartDisplayType()

        var lastTimeStamp: Long = 0L
        var firstTimestamp = -1L

        val rawChartData = withContext(Dispatchers.Default) {
            records
                .asReversed()
                .filter { from == null || to == null || from <= it.timestamp && to >= it.timestamp }
                .groupBy { record ->
                    // A power loss between records starts a new group
                    if (powerLost.isOccurred && lastTimeStamp <= powerLost.powerLostTimestamp && record.timestamp >= powerLost.powerBackTimestamp) {
                        /**
                         * Fires once the first record at or after power return follows one at or
                         * before the loss.
                         */
                        key = key.next()
                    }
                    // Records without a measurement for this slot keep the current key and are
                    // dropped later by mapNotNull.
                    record.getMeasurement(slot)?.let { measurement ->
                        val accuracy = measurement.accuracy
                        if (key.representsValidRecords && (!record.isValid || !measurement.isValid)) {
                            key = key.nextInvalid()
                        } else if (!key.representsValidRecords && record.isValid && measurement.isValid) {
                            key = key.nextValid(accuracy)
                        } else if (key.representsValidRecords && (record.isValid || measurement.isValid) && key.accuracy != accuracy) {
                            key = key.nextValid(accuracy)
                        }
                    }
                    lastTimeStamp = record.timestamp
                    key
                }
                .filterKeys { it.representsValidRecords }
                .map { (key, value) ->
                    key.accuracy to value.mapNotNull {
                        it.getMeasurement(slot)?.let { measurement ->
                            val timestamp = it.timestamp / 1000
                            if (firstTimestamp == -1L) {
                                firstTimestamp = timestamp
                            }
                            // x is seconds since the first entry, so 1700000060000 ms against a
                            // first 1700000000000 ms gives 60, which keeps values small enough for
                            // Float.
                            Entry((timestamp - firstTimestamp).toFloat(), measurement.doubleValue.toFloat())
                        }
                    }.toMutableList()
                }
        }

        val chartData = when (type) {
            ChartDisplayType.SMOOTH -> rawChartData
            // Applied to each run on its own, so no point from one run is mixed into another.
            ChartDisplayType.RECTANGULAR -> rawChartData.map { it.first to it.second.makeRectangular() }
        }.map {
            it.first to LineDataSet(it.second, "").apply {
                setDrawCircles(false)
                setDrawValues(false)
            }
        }

        slotCharts[slot] = chartData to firstTimestamp
        Timber.i("Cached chart values for slot $slot")
    }

    /**
     * Helper class that represents group identifier while grouping records.
     */
    private data class GroupingKey(
        var groupId: Int,
        var representsValidRecords: Boolean,
        var accuracy: Accuracy
    ) {
        /**
         * Only the id changes, which keeps validity and accuracy but still forces a new group.
         */
        fun next() = GroupingKey(groupId + 1, representsValidRecords, accuracy)
        fun nextInvalid() = GroupingKey(groupId + 1, false, Accuracy.NOT_SUPPORTED)
        fun nextValid(accuracy: Accuracy) = GroupingKey(groupId + 1, true, accuracy)
    }
}

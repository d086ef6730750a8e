/*
 * Keeps running per-channel sums and counts of accepted measurements, and turns them into
 * per-channel means on demand.
 */
package pl.miberen.logger.domain.statistics

import pl.miberen.logger.domain.model.MeasurementBundle

class AverageCalculator : Calculator<AverageStatistics> {
    private val sumPerChannel: MutableMap<Int, Double> = mutableMapOf()
    private val countPerChannel: MutableMap<Int, Int> = mutableMapOf()

    override fun next(record: MeasurementBundle) {
        // Invalid values and types that GLOBAL does not support are skipped, so they affect
        // neither sum nor count.
        record.measurements.filter {
            it.value.isValid && StatsType.GLOBAL.isSupportedBy(it.value.type)
        }.forEach {
            sumPerChannel[it.key] = (sumPerChannel[it.key] ?: 0.0) + it.value.doubleValue
            countPerChannel[it.key] = (countPerChannel[it.key] ?: 0) + 1
        }
    }

    override fun calculate(): AverageStatistics {
        return AverageStatistics(
            sumPerChannel.mapNotNull { entry ->
                countPerChannel[entry.key]?.let { count ->
                    entry.key to AverageSlotStatistics(entry.value / count)
                }
            }.toMap()
        )
    }
}

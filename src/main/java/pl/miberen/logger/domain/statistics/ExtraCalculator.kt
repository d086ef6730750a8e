/*
 * Accumulates, per slot, the squared differences between valid globally supported measurements and
 * that slot's known average, then reports the population standard deviation. Each next call adds
 * to the shared deviations and counts maps, and calculate only reads them, so every record should
 * be fed in before calculate.
 */
package pl.miberen.logger.domain.statistics

import kotlin.math.pow
import kotlin.math.sqrt
import pl.miberen.logger.domain.model.MeasurementBundle

class ExtraCalculator(private val averageStatistics: AverageStatistics) : Calculator<ExtraStatistics> {

    private val deviations = mutableMapOf<Int, Double>()
    private val counts = mutableMapOf<Int, Int>()

    override fun next(record: MeasurementBundle) {
        val measurements = record.measurements
            .filter { it.value.isValid && StatsType.GLOBAL.isSupportedBy(it.value.type) && averageStatistics.stats.containsKey(it.key) }

        measurements.forEach { (slot, measurement) ->
            deviations[slot] = (deviations[slot] ?: 0.0) + (measurement.doubleValue - checkNotNull(averageStatistics.stats[slot]).average).pow(2.0)
            counts[slot] = (counts[slot] ?: 0) + 1
        }
    }

    override fun calculate(): ExtraStatistics =
        ExtraStatistics(
            deviations
                .mapNotNull { (slot, sumOfSquares) ->
                    val count = counts[slot] ?: return@mapNotNull null
                    // Divides by n, not n-1: with an average of 5, readings 4 and 8 give a sum of
                    // 10, so the result is sqrt(5) ≈ 2.24.
                    val standardDeviation = sqrt(sumOfSquares / count)
                    slot to ExtraSlotStatistics(standardDeviation = standardDeviation)
                }.toMap()
        )
}

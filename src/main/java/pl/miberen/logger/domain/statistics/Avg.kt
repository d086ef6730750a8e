/*
 * Accumulates a running sum and count plus the smallest and largest values with their timestamps.
 * average returns 0.0 when nothing was added.
 */
package pl.miberen.logger.domain.statistics

class Avg(
    private var sum: Double = 0.0,
    private var count: Int = 0,
    private val min: TimeValue = TimeValue(Double.MAX_VALUE),
    private val max: TimeValue = TimeValue(-Double.MAX_VALUE)
) {
    fun add(value: Int, timestamp: Long) {
        add(value.toDouble(), timestamp)
    }

    fun average(): Double {
        return if (count > 0) sum / count else 0.0
    }

    fun max() = max

    fun min() = min

    fun add(value: Double, timestamp: Long) {
        sum += value
        count++

        if (min.value > value) {
            min.value = value
            min.timestamp = timestamp
        }

        if (max.value < value) {
            max.value = value
            max.timestamp = timestamp
        }
    }
}

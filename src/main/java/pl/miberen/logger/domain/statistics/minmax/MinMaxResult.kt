/*
 * Wraps the calculator's per-slot extremes and time span, reading them back as floats.
 */
package pl.miberen.logger.domain.statistics.minmax

data class MinMaxResult(
    val minValues: HashMap<Int, Value>,
    val maxValues: HashMap<Int, Value>,
    val firstMeasurement: Long?,
    val lastMeasurement: Long?
) {

    /**
     * Slots are taken from minValues once, at construction.
     */
    val list = minValues.keys.toMutableList()

    /**
     * An unknown slot reads as 0f.
     */
    fun getMaxValueForSlot(slot: Int): Float {
        return maxValues[slot]?.measurement?.toFloat() ?: 0f
    }

    fun getMinValueForSlot(slot: Int): Float {
        return minValues[slot]?.measurement?.toFloat() ?: 0f
    }

    fun size(): Int {
        return list.size
    }
}

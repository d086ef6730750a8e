/*
 * Carries a sensor's recording metadata: capacity, memory use, remaining measurement time,
 * power-loss and reset flags, and the measurement type for each Int key.
 */
package pl.miberen.logger.domain.model

class SensorDetails(
    val period: Int,
    val capacity: Int,
    val memoryUsage: Double,
    val measurementTimeLeft: Long,
    val powerLost: PowerLost,
    val isReset: Boolean,
    val hasInvalidSample: Boolean,
    val isMemoryFull: Boolean,
    val measurementTypes: Map<Int, Measurement.Type>,
    val commitId: String?,
    val softwareVersion: SoftwareVersion
) {

    /**
     * An empty map returns false, just as a single key does.
     */
    fun hasMultipleSlots(): Boolean {
        return measurementTypes.size > 1
    }

    data class PowerLost(val isOccurred: Boolean, val powerLostTimestamp: Long, val powerBackTimestamp: Long)
}

/*
 * Readings keyed by slot with a timestamp; missing slots give null.
 */
package pl.miberen.logger.domain.model

class MeasurementBundle(private val valid: Boolean, val timestamp: Long, val measurements: Map<Int, Measurement<*>>) {
    fun getMeasurement(slot: Int) = measurements[slot]
    val isValid get() = valid
}

/*
 * Threshold with optional low and high bounds; low is read via getLow().
 */
package pl.miberen.logger.domain.model

sealed class LowHighThreshold<T>(low: T?, high: T?) : Threshold() {

    private val low: T?
    val high: T?

    init {
        this.low = low
        this.high = high
    }

    fun getLow(): T? = low

}

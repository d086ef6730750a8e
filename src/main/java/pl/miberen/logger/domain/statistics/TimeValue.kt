/*
 * Mutable reading that pairs a value with a timestamp defaulting to zero.
 */
package pl.miberen.logger.domain.statistics

data class TimeValue(var value: Double, var timestamp: Long = 0) {

}

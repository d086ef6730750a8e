/*
 * Same Int-bounded differential low/high threshold, typed separately for pressure limits.
 */
package pl.miberen.logger.domain.model

class PressureThreshold(
    min: Int?,
    max: Int?,
    differential: Differential<Int>?
) : DifferentialLowHighThreshold<Int>(min, max, differential)

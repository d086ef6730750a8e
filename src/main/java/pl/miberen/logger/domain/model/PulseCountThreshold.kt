/*
 * Int-bounded differential low/high threshold, typed separately for pulse counts.
 */
package pl.miberen.logger.domain.model

class PulseCountThreshold(
    min: Int?,
    max: Int?,
    differential: Differential<Int>?
) : DifferentialLowHighThreshold<Int>(min, max, differential)

/*
 * Integer low and high bounds and a differential, each nullable, passed unchanged to the base.
 */
package pl.miberen.logger.domain.model

class CarbonMonoxideThreshold(
    min: Int?, max: Int?,
    differential: Differential<Int>?
) : DifferentialLowHighThreshold<Int>(min, max, differential)

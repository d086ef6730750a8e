/*
 * Optional Int min, max and differential limits for humidity, passed straight to the base class.
 */
package pl.miberen.logger.domain.model

class HumidityThreshold(
    min: Int?,
    max: Int?,
    differential: Differential<Int>?,
) : DifferentialLowHighThreshold<Int>(
    min = min,
    max = max,
    differential = differential,
)

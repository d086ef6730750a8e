/*
 * Optional Int min, max and differential limits for internal air quality, passed straight to the
 * base class.
 */
package pl.miberen.logger.domain.model

class InternalAirQualityThreshold(
    min: Int?,
    max: Int?,
    differential: Differential<Int>?,
) : DifferentialLowHighThreshold<Int>(
    min = min,
    max = max,
    differential = differential,
)

/*
 * Optional Double min, max and differential limits for electricity usage, passed straight to the
 * base class.
 */
package pl.miberen.logger.domain.model

class ElectricityUsageInWattsThreshold(
    min: Double?,
    max: Double?,
    differential: Differential<Double>?,
) : DifferentialLowHighThreshold<Double>(
    min = min,
    max = max,
    differential = differential,
)

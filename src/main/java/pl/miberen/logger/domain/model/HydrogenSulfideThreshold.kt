/*
 * Optional Double min, max and differential limits for hydrogen sulfide, passed straight to the
 * base class.
 */
package pl.miberen.logger.domain.model

class HydrogenSulfideThreshold(
    min: Double?,
    max: Double?,
    differential: Differential<Double>?,
) : DifferentialLowHighThreshold<Double>(
    min = min,
    max = max,
    differential = differential,
)

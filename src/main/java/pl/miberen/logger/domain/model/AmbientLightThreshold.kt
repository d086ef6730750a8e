/*
 * Ambient light limits, where the optional min, max and differential are passed unchanged to
 * DifferentialLowHighThreshold.
 */
package pl.miberen.logger.domain.model

class AmbientLightThreshold(
    min: Double?,
    max: Double?,
    differential: Differential<Double>?,
) : DifferentialLowHighThreshold<Double>(min, max, differential)
